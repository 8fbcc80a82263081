/*
 * A Room row holding a monthly timestamp, which is also its own primary key.
 */
package com.hindicalender.horoscope_lib.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "monthly_timestamp")
public class MonthlyTimestamp {
    @PrimaryKey
    public long timestamp;
}
