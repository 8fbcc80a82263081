/*
 * A Room row holding a yearly timestamp, which is also its own primary key.
 */
package com.hindicalender.horoscope_lib.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "yearly_timestamp")
public class YearlyTimestamp {
    @PrimaryKey
    public long timestamp;
}
