package com.bravalia.hindicalender.calendar;

/** A festival holiday of one date. */
public class HolidayData {
    public String name;

    public HolidayData(String name) {
        this.name = name;
    }
}
