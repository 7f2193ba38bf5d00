package io.zaltalia.rdr2map

import android.app.Application

import io.zaltalia.rdr2map.data.store.MapStore
import io.zaltalia.rdr2map.model.GameData
import io.zaltalia.rdr2map.utils.MoshiProvider
import io.zaltalia.rdr2map.utils.Preferences

/**
 * Started by Android from the manifest: sets up the preferences and builds the store from the
 * bundled game data.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Preferences.init(this)

        val json = assets.open("game_data.json").bufferedReader().use { it.readText() }
        val gameData = MoshiProvider.moshi.adapter(GameData::class.java).fromJson(json)!!
        MapStore.init(gameData)
    }
}
