package com.bravalia.hindicalender.kundali.data.network.models.response;

/** Numerology table of one profile (Room stores it as JSON, so it is Java). */
public class NumeroTable {
    private String name;
    private int radicalNumber;
    private int destinyNumber;
    private int nameNumber;

    public String getName() { return name; }
    public int getRadicalNumber() { return radicalNumber; }
    public int getDestinyNumber() { return destinyNumber; }
    public int getNameNumber() { return nameNumber; }
}
