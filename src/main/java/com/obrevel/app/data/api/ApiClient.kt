/*
 * Builds one shared Retrofit service for the backend. A lazily created OkHttpClient with request
 * logging and 30-second timeouts backs a lazily created ObreVelApiService, so neither is built
 * until apiService is first read.
 */
package com.obrevel.app.data.api

import android.util.Log
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private const val BASE_URL = "https://manga.example/"

    /**
     * The log level is fixed when the client is first built. Raising the OkHttp log level after
     * that has no effect until the process restarts.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = if (Log.isLoggable("OkHttp", Log.DEBUG)) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        }
        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    val apiService: ObreVelApiService by lazy {
        Retrofit.Builder()
            // The obrevel.baseUrl system property points the app at another server, such as stubs/.
            .baseUrl(System.getProperty("obrevel.baseUrl") ?: BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ObreVelApiService::class.java)
    }
}
