package io.zaltalia.rdr2map.data.store

/**
 * The whole state of MapStore: one part for each module.
 */
data class AppState(
    val config: ConfigState,
    val map: MapState,
    val user: UserState,
)
