/*
 * One sign's reading: its number, name and description text.
 */
package com.hindicalender.horoscope_lib.model;

public class HoroscopeData {
    public int rashiNumber;
    public String rashiName;
    public String rashiDescription;
}
