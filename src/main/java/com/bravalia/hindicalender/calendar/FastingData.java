package com.bravalia.hindicalender.calendar;

/** A fasting day (vrat) of one date. */
public class FastingData {
    public String name;

    public FastingData(String name) {
        this.name = name;
    }
}
