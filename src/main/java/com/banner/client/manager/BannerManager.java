/*
 * Builds a GET request to the home server's banners path with the device, category and language as
 * query parameters. It sends the request asynchronously on one OkHttp client held by the shared
 * singleton. The outcome becomes exactly one BannerCallback call, with either the parsed list or
 * an error text.
 */
package com.banner.client.manager;

import android.content.Context;

import com.banner.client.BannerCallback;
import com.bravalia.hindicalender.dailyshare.network.ServerConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hindicalendar.banner_lib.model.BannerData;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Client of the banner API: the banners for a device and language, answered on a network thread. */
public class BannerManager {
    private static final BannerManager INSTANCE = new BannerManager();
    private final OkHttpClient client = new OkHttpClient();

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    public void fetchBanners(Context context, String deviceId, String category, String lang, BannerCallback callback) {
        // HttpUrl.get throws IllegalArgumentException if the base text is not an http or https
        // URL; addQueryParameter percent-encodes each value, so an id or category with spaces or
        // '&' stays one parameter.
        HttpUrl url = HttpUrl.get(ServerConfig.HOME_BASE_URL + "banners").newBuilder()
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("category", category)
                .addQueryParameter("lang", lang).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null; String.valueOf turns that into the text "null", so
                // onError never receives a null reference.
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, so a non-2xx reply hands its
                // raw body text to onError.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    callback.onError(body);
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic List<BannerData> type for
                // Gson; a body that is the JSON literal null yields a null list.
                callback.onSuccess(new Gson().fromJson(body, new TypeToken<List<BannerData>>() {
                }.getType()));
            }
        });
    }
}
