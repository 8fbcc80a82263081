package com.bravalia.hindicalender.kundali.data.network.models.response;

/** General ascendant report of one profile (Room stores it as JSON, so it is Java). */
public class AscDataModel {
    private String ascreport;

    public String getAscreport() {
        return ascreport;
    }
}
