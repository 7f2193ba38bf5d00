/*
 * App-wide game settings, fixed at game id 1 for every run.
 */
package io.zaltalia.rdr2map

import io.zaltalia.rdr2map.model.GameConfig

object AppConfig {
    val gameConfig = GameConfig(gameId = 1)
}
