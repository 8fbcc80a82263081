/*
 * A factory for Retrofit instances. Each call builds a new OkHttp client and a new Retrofit,
 * sharing nothing with earlier calls.
 */
package com.seltatix.util.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Retrofit for baseUrl with Gson; every request carries key in the "x-api-key" header.
     */
    public static Retrofit getClient(String baseUrl, final String key) {
        // The interceptor rebuilds each outgoing request with the key set through header(), which
        // replaces any x-api-key value already present.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("x-api-key", key).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
