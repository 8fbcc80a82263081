/*
 * Stand-in for the horoscope API: GET horoscope/?day=|month=|year=<date>&language=<LANG>, key in the
 * "x-api-key" header. Builds the answer (the 12 signs, plus "EN" for other languages) from
 * data/horoscope.json (a day names, sign by sign, which of the pool's texts it gets); a date or language it
 * has no text for gets a body without "Date".
 */
package stubserver;

import com.bravalia.hindicalender.dailyshare.network.ServerConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HoroscopeHandler implements HttpHandler {
    private static final String[] SIGNS = {"ARIES", "TAURUS", "GEMINI", "CANCER", "LEO", "VIRGO",
            "LIBRA", "SCORPIO", "SAGITTARIUS", "CAPRICORN", "AQUARIUS", "PISCES"};
    /** Requests received, for tests of the app's cache. */
    public static final AtomicInteger requests = new AtomicInteger();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        if (!ServerConfig.HOROSCOPE_API_KEY.equals(ex.getRequestHeaders().getFirst("x-api-key"))) {
            StubHttp.send(ex, 401, "{\"error\":\"invalid api key\"}");
            return;
        }
        Map<String, String> q = StubHttp.query(ex);
        String kind = q.containsKey("day") ? "day" : q.containsKey("month") ? "month" : "year";
        String date = q.get(kind), lang = q.getOrDefault("language", "");
        JsonObject all = StubHttp.GSON.fromJson(StubHttp.data("horoscope.json"), JsonObject.class);
        JsonElement entry = date == null ? null : all.getAsJsonObject(kind).get(date);
        JsonObject byLang = entry != null && entry.isJsonPrimitive()
                ? fromPool(all.getAsJsonObject("pool"), entry.getAsString()) : (JsonObject) entry;
        JsonObject out = new JsonObject();
        if (byLang != null && byLang.has(lang)) {
            out.addProperty("Date", date);
            signs(out, byLang.getAsJsonArray(lang));
            if (!lang.equals("EN") && byLang.has("EN")) {
                out.add("EN", signs(new JsonObject(), byLang.getAsJsonArray("EN")));
            }
        }
        StubHttp.send(ex, 200, out);
    }

    /** The texts of a day: for each sign, the pool text at the hex digit of that sign. */
    private static JsonObject fromPool(JsonObject pool, String picks) {
        JsonObject byLang = new JsonObject();
        for (String lang : pool.keySet()) {
            JsonArray texts = new JsonArray();
            for (char pick : picks.toCharArray()) {
                texts.add(pool.getAsJsonArray(lang).get(Character.digit(pick, 16)));
            }
            byLang.add(lang, texts);
        }
        return byLang;
    }

    private static JsonObject signs(JsonObject out, JsonArray texts) {
        for (int i = 0; i < SIGNS.length; i++) {
            out.add(SIGNS[i], texts.get(i));
        }
        return out;
    }
}
