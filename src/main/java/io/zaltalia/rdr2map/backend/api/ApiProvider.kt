/*
 * Builds one Retrofit-backed Api on first request and reuses it afterwards. Each call goes through
 * an OkHttp client whose interceptors run in a fixed order: default headers, then the bearer token
 * when one is stored, then the game and map IDs, then logging. Responses are decoded with the
 * shared Moshi instance, and calls can return RxJava 2 types.
 */
package io.zaltalia.rdr2map.backend.api

import io.zaltalia.rdr2map.AppConfig
import io.zaltalia.rdr2map.utils.MoshiProvider
import io.zaltalia.rdr2map.utils.Preferences

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiProvider {

    /**
     * Stays null until the first getApi call, so the client and base URL are built only once.
     */
    private var api: Api? = null

    fun getApi(): Api {
        if (api == null) {
            api = getRetrofit(getOkHttpClient(), Api.API_URL).create(Api::class.java)
        }
        return api!!
    }

    private fun getRetrofit(okClient: OkHttpClient, url: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(url)
            .client(okClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi).asLenient())
            .build()


    private fun getLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

    private fun getOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(DefaultHeadersInterceptor())
            .addInterceptor(AuthHeaderInterceptor(Preferences.getInstance()))
            .addInterceptor(GameConfigInterceptor(GameConfigProvider(AppConfig.gameConfig)))
            .addInterceptor(getLoggingInterceptor())
            .build()
}
