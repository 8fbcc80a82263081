package com.bravalia.hindicalender.dailyshare.network;

/**
 * The one place that names the servers the app talks to. All of them point at this machine, where
 * the stand-in server of stubs/server answers; the port may be set with the system property stub.port.
 */
public final class ServerConfig {

    public static final String HOST = "http://127.0.0.1:" + System.getProperty("stub.port", "8089") + "/";

    /** Events, holidays, notes, checklists and file upload. */
    public static final String REST_BASE_URL = HOST + "api/";
    /** Horoscope API; its calls add "horoscope/". */
    public static final String HOROSCOPE_BASE_URL = HOST;
    public static final String HOROSCOPE_API_KEY = "horoscope-local";
    /** Banners, menu and promotion. */
    public static final String HOME_BASE_URL = HOST + "home/";
    /** Kundali (astrology) API; match reports live under its "match/". */
    public static final String KUNDALI_BASE_URL = HOST + "kundali/";
    /** Place search and time zones. */
    public static final String PLACE_BASE_URL = HOST + "place/";

    private ServerConfig() {
    }
}
