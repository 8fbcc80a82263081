/*
 * Stand-in for the kundali match API (POST …/kundali/match/<report>, body {"male": birth, "female": birth},
 * birth = name, date dd-MM-yyyy, time HH:mm, place, lat, lon, tzone). Each report is worked out plainly,
 * with simple arithmetic in place of real astrology, from the two birth details sent.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MatchHandler implements HttpHandler {
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    private static final String[] NAKSHATRAS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira", "Ardra",
            "Punarvasu", "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni", "Hasta", "Chitra",
            "Swati", "Vishakha", "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha", "Uttara Ashadha", "Shravana",
            "Dhanishta", "Shatabhisha", "Purva Bhadrapada", "Uttara Bhadrapada", "Revati"};
    private static final String[] PLANETS = {"Mars", "Saturn", "Sun", "Rahu"};
    private static final Set<Integer> PAPA_HOUSES = Set.of(1, 2, 4, 7, 8, 12);

    /** One partner's birth as sent, with a plain nakshatra index (0..26) derived from the birth day. */
    private static final class Birth {
        final String name;
        final LocalDate date;
        final LocalTime time;
        final int nakshatra;

        Birth(JsonObject o) {
            name = o.get("name").getAsString();
            date = LocalDate.parse(o.get("date").getAsString(), DATE);
            time = LocalTime.parse(o.get("time").getAsString());
            nakshatra = (int) Math.floorMod(date.toEpochDay(), 27L);
        }

        String weekday() {
            return date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        }

        String sign() {
            return SIGNS[nakshatra * 4 / 9];
        }

        int manglik() {
            return (time.getHour() * 60 + time.getMinute() + nakshatra) % 101;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String report = ex.getRequestURI().getPath().substring("/kundali/match/".length());
        JsonObject body = StubHttp.GSON.fromJson(StubHttp.bodyText(ex), JsonObject.class);
        String partner = StubHttp.query(ex).get("partner");
        Object out;
        try {
            Birth m = "female".equals(partner) ? null : new Birth(body.getAsJsonObject("male"));
            Birth f = "male".equals(partner) ? null : new Birth(body.getAsJsonObject("female"));
            out = partner != null ? papasamyam(m != null ? m : f) : report(report, m, f);
        } catch (RuntimeException e) {
            StubHttp.send(ex, 400, Map.of("message", "Invalid birth details: " + e.getMessage()));
            return;
        }
        if (out == null) StubHttp.send(ex, 404, Map.of("message", "No match report " + report));
        else StubHttp.send(ex, 200, out);
    }

    /** Four malefic planets in a plain house from each of ascendant, moon and venus; papa if in 1, 2, 4, 7, 8, 12. */
    private static Map<String, Object> papasamyam(Birth b) {
        Map<String, Object> out = new HashMap<>(Map.of("name", b.name));
        double total = 0;
        for (int r = 0; r < 3; r++) {
            List<Map<String, Object>> doshas = new ArrayList<>();
            for (int p = 0; p < PLANETS.length; p++) {
                int house = (b.nakshatra + r * 5 + p * 3 + b.time.getHour()) % 12 + 1;
                double units = PAPA_HOUSES.contains(house) ? 1 : 0;
                total += units;
                doshas.add(Map.of("planet", PLANETS[p], "doshaUnits", units, "position", house));
            }
            out.put(new String[]{"ascendant", "moon", "venus"}[r], Map.of("dosha", doshas));
        }
        out.put("total", total);
        return out;
    }

    private static Map<String, Object> report(String report, Birth m, Birth f) {
        int dist = Math.floorMod(f.nakshatra - m.nakshatra, 27);
        int ashta = 36 - dist * 7 % 25;
        int dash = 10 - dist * 3 % 11;
        String verdict = (ashta >= 18 ? "A good match: " : "A weak match: ") + ashta + " of 36 guna points.";
        String manglik = "Manglik match is " + ((m.manglik() > 50) == (f.manglik() > 50) ? "" : "not ") + "compatible.";
        switch (report) {
            case "birth_details":
                return Map.of("maleWeekday", m.weekday(), "femaleWeekday", f.weekday(),
                        "ageDifference", Math.abs(f.date.toEpochDay() - m.date.toEpochDay()));
            case "ashtakoot_points":
                return Map.of("totalPoints", ashta, "maxPoints", 36, "conclusion", verdict);
            case "dashakoot_points":
                return Map.of("totalPoints", dash, "maxPoints", 10, "conclusion", (dash >= 5 ? "A good" : "A weak") + " dashakoot match.");
            case "astro_details":
                return Map.of("maleSign", m.sign(), "maleNakshatra", NAKSHATRAS[m.nakshatra],
                        "femaleSign", f.sign(), "femaleNakshatra", NAKSHATRAS[f.nakshatra]);
            case "manglik_report":
                return Map.of("malePercentage", m.manglik(), "femalePercentage", f.manglik(), "conclusion", manglik);
            case "obstructions":
                return Map.of("isPresent", (m.nakshatra + f.nakshatra) % 9 == 0);
            case "making_report":
                return Map.of("ashtakootPoints", ashta, "conclusion", verdict + " " + manglik);
            case "simple_report":
                return Map.of("points", ashta, "report", m.name + " and " + f.name + ": " + verdict);
            case "detailed_report":
                return Map.of("ashtakootPoints", ashta, "dashkootPoints", dash,
                        "conclusion", verdict + " " + dash + " of 10 dashakoot points. " + manglik);
            case "partner_report":
                return Map.of("report", m.name + " (" + m.sign() + ", born on a " + m.weekday() + ") and " + f.name
                        + " (" + f.sign() + ", born on a " + f.weekday() + "): " + ashta * 100 / 36 + "% compatible.");
            case "match_percentage":
                return Map.of("percentage", ashta * 100 / 36, "report", verdict);
            default:
                return null;
        }
    }
}
