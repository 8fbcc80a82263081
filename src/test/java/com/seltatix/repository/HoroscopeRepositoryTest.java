/*
 * Tests HoroscopeRepository against StubServer's horoscope handler, whose static request counter
 * shows whether an answer came from the server or from the repository's store. fetch turns the
 * callback into a CompletableFuture, completed with the response on success and with the message
 * string on error, so callers tell the outcome by its type. The tests expect day, month and year
 * to be fetched once each, answered from the store afterwards, and fetched again after clearAll.
 * They also expect an unknown date or a wrong key to reach onError.
 */
package com.seltatix.repository;

import static com.bravalia.hindicalender.dailyshare.network.ServerConfig.HOROSCOPE_API_KEY;
import static com.bravalia.hindicalender.dailyshare.network.ServerConfig.HOROSCOPE_BASE_URL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hindicalender.horoscope_lib.model.HoroscopeResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubserver.HoroscopeHandler;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeRepositoryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The repository is one shared instance, so its store can carry over from earlier tests.
     */
    private final HoroscopeRepository repo = HoroscopeRepository.getInstance();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * The language is fixed to "hi"; a kind other than 'd', 'm' or 'y' calls nothing, and get then
     * throws TimeoutException after 10 seconds.
     */
    private Object fetch(char kind, String key, String date) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        HoroscopeCallback cb = new HoroscopeCallback() {
            public void onSuccess(HoroscopeResponse r) { result.complete(r); }
            public void onError(String message) { result.complete(message); }
        };
        if (kind == 'd') repo.fetchDaily(ctx, HOROSCOPE_BASE_URL, key, "hi", date, cb);
        if (kind == 'm') repo.fetchMonthly(ctx, HOROSCOPE_BASE_URL, key, "hi", date, cb);
        if (kind == 'y') repo.fetchYearly(ctx, HOROSCOPE_BASE_URL, key, "hi", date, cb);
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * The cast makes an error answer fail the test with ClassCastException; requests is the
     * expected running total of server hits.
     */
    private void assertSigns(char kind, String date, int enSigns, int requests) throws Exception {
        HoroscopeResponse r = (HoroscopeResponse) fetch(kind, HOROSCOPE_API_KEY, date);
        assertEquals(date, r.date);
        assertEquals(12, r.list.size());
        assertEquals(enSigns, r.en_list.size());
        assertEquals(requests, HoroscopeHandler.requests.get());
    }

    @Test
    public void fetchesOnceThenAnswersFromStoreUntilCleared() throws Exception {
        // Counts are taken relative to n because the counter is static and other tests may already
        // have raised it.
        int n = HoroscopeHandler.requests.get();
        assertSigns('d', "16-12-2026", 12, n + 1);
        assertSigns('m', "12-2026", 12, n + 2);
        // The yearly answer is expected to have no English list, so enSigns is 0.
        assertSigns('y', "2026", 0, n + 3);
        // Repeating each date adds no request, so these answers must come from the store.
        assertSigns('d', "16-12-2026", 12, n + 3);
        assertSigns('m', "12-2026", 12, n + 3);
        assertSigns('y', "2026", 0, n + 3);
        // After clearAll the daily date must reach the server again, making n + 4.
        repo.clearAll(ctx);
        assertSigns('d', "16-12-2026", 12, n + 4);
    }

    @Test
    public void unknownDateOrRefusedKeyReachOnError() throws Exception {
        // Both outcomes must arrive as a String, that is, through onError.
        assertTrue(fetch('d', HOROSCOPE_API_KEY, "01-01-1990") instanceof String);
        assertTrue(fetch('y', "wrong", "2026") instanceof String);
    }
}
