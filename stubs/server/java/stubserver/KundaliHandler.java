/*
 * Stand-in for the kundali API's one-profile reports (POST …/kundali/<report>, form fields day, month, year, hour,
 * min, name, …). Each answer is worked out with plain arithmetic from the birth details sent, in place of real
 * astrology; a date that does not exist answers 400.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KundaliHandler implements HttpHandler {
    private static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    private static final String[] GEMS = {"Red Coral", "Diamond", "Emerald", "Pearl", "Ruby", "Emerald", "Diamond",
            "Red Coral", "Yellow Sapphire", "Blue Sapphire", "Blue Sapphire", "Yellow Sapphire"};

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : StubHttp.bodyText(ex).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) f.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        LocalDate date;
        int hour;
        try {
            date = LocalDate.of(Integer.parseInt(f.get("year")), Integer.parseInt(f.get("month")),
                    Integer.parseInt(f.get("day")));
            hour = Integer.parseInt(f.get("hour"));
        } catch (RuntimeException e) {
            StubHttp.send(ex, 400, Map.of("message", "Invalid birth details"));
            return;
        }
        String name = f.getOrDefault("name", "");
        int day = date.getDayOfMonth();
        int asc = (date.getMonthValue() - 1 + hour / 2) % 12;
        int moon = (int) (date.toEpochDay() / 2 % 12 + 12) % 12;
        int saturn = LocalDate.now().getYear() * 2 / 5 % 12;
        boolean sadhesati = (moon - saturn + 13) % 12 < 3;
        int radical = root(day);
        int first = date.getYear() + (moon - date.getYear() * 2 / 5 % 12 + 23) % 12 * 5 / 2;
        Object out = switch (ex.getRequestURI().getPath().substring("/kundali/".length())) {
            case "general_ascendant_report" -> Map.of("ascreport", SIGNS[asc] + ": " + name + " was born at "
                    + f.get("hour") + ":" + f.get("min") + " with " + SIGNS[asc] + " rising.");
            case "numero_table" -> Map.of("name", name, "radicalNumber", radical,
                    "destinyNumber", root(Integer.parseInt(date.toString().replace("-", ""))),
                    "nameNumber", root(name.toLowerCase().chars().filter(Character::isLetter).map(c -> c - 96).sum()));
            case "kalsarpa_details" -> dosha("Kalsarpa dosha", (day + hour) % 3 == 0, name);
            case "manglik" -> dosha("Manglik dosha", asc % 6 == 0 || asc == 3, name);
            case "pitra_dosha_report" -> dosha("Pitra dosha", date.getYear() % 9 == day % 9, name);
            case "sadhesati_current_status" -> List.of(tip("Sadhesati " + (sadhesati ? "running" : "not running"),
                    "Moon sign " + SIGNS[moon] + ", Saturn in " + SIGNS[saturn]));
            case "sadhesati_life_details" -> List.of(tip("Sadhesati periods", "From " + first + ", " + (first + 30)
                    + " and " + (first + 60)));
            case "puja_suggestion" -> List.of(tip("Navagraha Puja", "For " + SIGNS[moon] + " moon"),
                    tip(SIGNS[asc] + " Lagna Puja", "For " + SIGNS[asc] + " ascendant"));
            case "basic_gem_suggestion" -> List.of(tip("Life stone: " + GEMS[asc], "For " + SIGNS[asc] + " ascendant"));
            case "rudraksha_suggestion" -> List.of(tip(radical + " Mukhi Rudraksha", "For radical number " + radical));
            case "sadhesati_remedies" -> List.of(sadhesati ? tip("Shani Puja", "On Saturdays")
                    : tip("No remedy needed", "No sadhesati"));
            default -> null;
        };
        if (out == null) StubHttp.send(ex, 404, Map.of("message", "No such report"));
        else StubHttp.send(ex, 200, out);
    }

    private static int root(int n) {
        return 1 + (n - 1) % 9;
    }

    private static List<Map<String, String>> dosha(String dosha, boolean present, String name) {
        return List.of(tip(dosha + (present ? " present" : " not present"), "In the chart of " + name));
    }

    private static Map<String, String> tip(String title, String summary) {
        return Map.of("title", title, "summary", summary);
    }
}
