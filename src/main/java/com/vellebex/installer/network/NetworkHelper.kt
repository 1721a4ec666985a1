package com.vellebex.installer.network

import com.vellebex.installer.viewModels.OutputMetadata
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

/**
 * Each instance builds its own Moshi, Retrofit and OkHttpClient, so one shared instance avoids
 * duplicate connection pools.
 */
class NetworkHelper {
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Retrofit requires the base URL to end with a slash for the relative path to resolve. A run
     * points it at this machine with -Dinstaller.update.url.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("installer.update.url", "https://android-install.updates.example/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(OkHttpClient())
        .build()

    private val api = retrofit.create(UpdateCheckUrlApi::class.java)

    /**
     * HTTP errors and parse failures reach the caller as thrown exceptions.
     */
    suspend fun getResponseFromUrl(): OutputMetadata {
        return withContext(Dispatchers.IO) {
            api.getResponse()
        }
    }

    private interface UpdateCheckUrlApi {
        @GET("output-metadata.json")
        suspend fun getResponse(): OutputMetadata
    }
}
