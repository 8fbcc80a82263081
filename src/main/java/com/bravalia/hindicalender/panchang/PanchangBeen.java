package com.bravalia.hindicalender.panchang;

/** The panchang of one date; all fields stay null for a date the calendar data does not cover. */
public class PanchangBeen {
    public String tithi;
    public String paksha;
    public String nakshatra;
    public String yoga;
    public String karana;
    public String sunrise;
    public String sunset;
}
