/*
 * Holds only the game id, which requests send as the X-Game-ID header.
 */
package io.zaltalia.rdr2map.model

class GameConfig(val gameId: Int)
