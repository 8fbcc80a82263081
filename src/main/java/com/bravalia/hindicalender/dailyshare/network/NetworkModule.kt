/*
 * Each call builds a new Retrofit instance and service with Gson conversion against the REST base
 * URL; a new main-looper Handler is made for every callback it posts.
 */
package com.bravalia.hindicalender.dailyshare.network

import android.os.Handler
import android.os.Looper
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    /** The REST service; its answers are delivered on the main thread. */
    @JvmStatic
    fun providesNetworkService(): NetworkService = Retrofit.Builder()
        .baseUrl(ServerConfig.REST_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(NetworkService::class.java)
}
