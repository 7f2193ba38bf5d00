package io.zaltalia.rdr2map.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * App settings kept in SharedPreferences. init must be called once at startup, before
 * getInstance.
 */
class Preferences private constructor(private val sharedPreferences: SharedPreferences) {

    fun hasApiToken(): Boolean = getApiToken() != null

    fun getApiToken(): String? = sharedPreferences.getString(KEY_API_TOKEN, null)

    /**
     * A null token removes the stored one.
     */
    fun setApiToken(token: String?) {
        sharedPreferences.edit().putString(KEY_API_TOKEN, token).apply()
    }

    companion object {
        private const val NAME = "preferences"
        private const val KEY_API_TOKEN = "api_token"

        private lateinit var instance: Preferences

        fun init(context: Context) {
            instance = Preferences(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))
        }

        fun getInstance(): Preferences = instance
    }
}
