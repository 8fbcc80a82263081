/*
 * Reads the whole calendar asset once, when the singleton is first made, into a map keyed by date.
 * Panchang, fasting, holiday and chogadiya queries each look up that date's split line, so a date
 * outside the data gives blank or empty results. Chogadiya times are computed from the line's
 * sunrise and sunset fields. Menu and promotion go through one generic get helper that parses the
 * reply with Gson and delivers success and failure through a shared Handler.
 */
package com.bravalia.hindicalender;

import android.os.Handler;
import android.os.Looper;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingData;
import com.bravalia.hindicalender.calendar.HolidayData;
import com.bravalia.hindicalender.chogadiya.ChogadiyaItem;
import com.bravalia.hindicalender.dailyshare.network.ServerConfig;
import com.bravalia.hindicalender.menu.MenuData;
import com.bravalia.hindicalender.menu.MenuDataListener;
import com.bravalia.hindicalender.panchang.PanchangBeen;
import com.google.gson.Gson;
import com.promotion_lib.model.PromotionResponseData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calendar data by date from the asset calendar.txt (one line a date: date|paksha|tithi|nakshatra|
 * yoga|karana|sunrise|sunset|fastings|holidays, lists ';'-separated), the chogadiya computed from
 * it, and the home menu and promotion from the home server (answered on the main thread).
 */
public class CalendarRepository {
    /**
     * The order the chogadiya walk steps through; index 0 is Sunday's first day period, and every
     * index wraps modulo 7.
     */
    private static final String[] CHOGADIYA = {"Udveg", "Char", "Labh", "Amrit", "Kaal", "Shubh", "Rog"};
    /**
     * Made lazily by getInstance; the constructor reads the asset through CalendarApplication's
     * context, so the first call must come after the application's onCreate has run.
     */
    private static CalendarRepository instance;
    /**
     * Each key is a line's first field and each value is that line's full split, so indexes 1 to 9
     * match the fields named on the class; a repeated date keeps the last line read.
     */
    private final Map<String, String[]> days = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper; get posts both outcomes through it.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface PromotionListener {
        void onPromotionReceived(PromotionResponseData promotionResponseData);
    }

    /**
     * Synchronized so concurrent first calls build one instance and read the asset only once.
     */
    public static synchronized CalendarRepository getInstance() {
        if (instance == null) {
            instance = new CalendarRepository();
        }
        return instance;
    }

    private CalendarRepository() {
        // A missing or unreadable asset is only logged, leaving the map empty or holding the lines
        // read before the error, and lookups of the absent dates then return null.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CalendarApplication.getContext().getAssets().open("calendar.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // The -1 limit keeps trailing empty fields, so a line ending in "||" still has
                // indexes 8 and 9 as empty strings; without it those fields would be dropped and
                // f[8] would throw.
                String[] f = line.split("\\|", -1);
                days.put(f[0], f);
            }
        } catch (IOException e) {
            LogUtil.error("CalendarRepository", e.getMessage());
        }
    }

    /**
     * Formats the calendar's moment in the default time zone as yyyy-MM-dd and returns that date's
     * fields, or null when the data has no such date.
     */
    private String[] day(Calendar calendar) {
        return days.get(Utils.getStringByCalendar(calendar, "yyyy-MM-dd"));
    }

    /**
     * For a date not in the data the fields are left unset; CalendarFragment.describe treats a
     * null tithi as that case.
     */
    public PanchangBeen getPanchang(Calendar calendar) {
        PanchangBeen p = new PanchangBeen();
        String[] f = day(calendar);
        if (f != null) {
            p.paksha = f[1];
            p.tithi = f[2];
            p.nakshatra = f[3];
            p.yoga = f[4];
            p.karana = f[5];
            p.sunrise = f[6];
            p.sunset = f[7];
        }
        return p;
    }

    public List<FastingData> getFastings(Calendar calendar) {
        List<FastingData> list = new ArrayList<>();
        String[] f = day(calendar);
        // An empty field must give no entries, because "".split(";") returns one empty string,
        // which would become a nameless fasting.
        for (String name : f == null || f[8].isEmpty() ? new String[0] : f[8].split(";")) {
            list.add(new FastingData(name));
        }
        return list;
    }

    /** Element 0, present when the date has any, is the list of that date's holidays. */
    public List<List<HolidayData>> getHolidays(Calendar calendar) {
        List<HolidayData> holidays = new ArrayList<>();
        String[] f = day(calendar);
        for (String name : f == null || f[9].isEmpty() ? new String[0] : f[9].split(";")) {
            holidays.add(new HolidayData(name));
        }
        List<List<HolidayData>> list = new ArrayList<>();
        // Only a non-empty list is wrapped, so a date without holidays gives an empty outer list
        // rather than a list holding an empty list.
        if (!holidays.isEmpty()) {
            list.add(holidays);
        }
        return list;
    }

    public ArrayList<ChogadiyaItem> getChogadiya() {
        // Uses the current moment, so the periods are today's in the default time zone.
        return getChogadiya(Calendar.getInstance());
    }

    /**
     * Eight equal periods from sunrise to sunset and eight from sunset to the next sunrise. The
     * day starts with the period of the weekday's lord, each next is the following in CHOGADIYA;
     * the night starts five after the day's first and steps five at a time.
     */
    public ArrayList<ChogadiyaItem> getChogadiya(Calendar calendar) {
        ArrayList<ChogadiyaItem> list = new ArrayList<>();
        String[] f = day(calendar);
        if (f == null) {
            return list;
        }
        // Sunrise and sunset as minutes after midnight, e.g. "06:12" gives 372.
        double rise = minutes(f[6]), set = minutes(f[7]);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each weekday starts three names
        // after the previous one: Monday gives 3 (Amrit), and Saturday gives 18, which wraps to 4
        // (Kaal).
        int first = 3 * (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        for (int i = 0; i < 16; i++) {
            boolean night = i >= 8;
            // Day periods split sunrise to sunset; night periods split the span from sunset over
            // midnight to this date's sunrise. With rise 360 and set 1080, a day period is
            // (1080-360)/8 = 90 minutes and a night period is (1440-1080+360)/8 = 90.
            double length = (night ? 1440 - set + rise : set - rise) / 8;
            // i % 8 restarts the count for the night, so period 8 begins exactly at sunset.
            double start = (night ? set : rise) + (i % 8) * length;
            // Night names start five places after the day's first and step five each period. On
            // Sunday (first 0), period 8 gets index 5 (Shubh) and period 9 gets 10 mod 7 = 3
            // (Amrit).
            String name = CHOGADIYA[(first + (night ? 5 + 5 * (i - 8) : i)) % 7];
            // Udveg, Kaal and Rog are marked bad, and the other four names good.
            String kind = name.equals("Udveg") || name.equals("Kaal") || name.equals("Rog") ? "bad" : "good";
            list.add(new ChogadiyaItem(name, kind, time(start), time(start + length)));
        }
        return list;
    }

    /**
     * Expects "H:mm" or "HH:mm"; text without a colon throws ArrayIndexOutOfBoundsException, and
     * non-digits throw NumberFormatException.
     */
    private static double minutes(String hhmm) {
        String[] t = hhmm.split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    private static String time(double minutes) {
        // Rounds to the nearest minute and wraps past midnight, so 1530 minutes, a night period
        // ending after midnight, prints as "01:30".
        int m = (int) Math.round(minutes) % 1440;
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }

    public void fetchMenuData(MenuDataListener listener) {
        get("menu", MenuData.class, listener::onMenuDataReceived, listener::onFailure);
    }

    /** A failed request hands the listener null. */
    public void fetchMenuPromotion(PromotionListener listener) {
        get("promotion", PromotionResponseData.class, listener::onPromotionReceived, msg -> listener.onPromotionReceived(null));
    }

    private <T> void get(String path, Class<T> type, Consumer<T> onSuccess, Consumer<String> onFailure) {
        // getLanguageForServer(0) always gives "hi", so every request here asks for Hindi; the
        // path picks the home-server resource.
        String url = ServerConfig.HOME_BASE_URL + path + "?lang=" + Utils.getLanguageForServer(0);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The transport error reaches the failure consumer as its message text, or "null"
                // when it has none.
                main.post(() -> onFailure.accept(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, where reading may block, and only the
                // finished text is posted; a non-2xx reply passes that raw text to the failure
                // consumer.
                String body = response.body().string();
                main.post(() -> {
                    if (response.isSuccessful()) {
                        // A new Gson parses each reply; a body that is the JSON literal null gives
                        // the success consumer null.
                        onSuccess.accept(new Gson().fromJson(body, type));
                    } else {
                        onFailure.accept(body);
                    }
                });
            }
        });
    }
}
