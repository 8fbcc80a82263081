/*
 * A Room row holding one daily timestamp, which is also its primary key.
 */
package com.hindicalender.horoscope_lib.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "daily_timestamp")
public class DailyTimestamp {
    @PrimaryKey
    public long timestamp;
}
