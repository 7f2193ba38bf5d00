/*
 * Supplies header values: the game ID from the fixed config, and the current map ID, which is read
 * from MapStore on every call.
 */
package io.zaltalia.rdr2map.backend.api

import io.zaltalia.rdr2map.data.store.MapStore
import io.zaltalia.rdr2map.model.GameConfig

class GameConfigProvider(private val gameConfig: GameConfig) {

    fun getCurrentMapId(): Int? {
        if (MapStore.isReady()) {
            return MapStore.store.state.map.currentMap.id
        }

        return null
    }

    fun getGameId(): Int = gameConfig.gameId
}
