package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.MapConfig
import redux.api.Reducer

/**
 * A module of Redux reducers for handling config state
 *
 */
class ConfigModule(private val maps: List<MapConfig>) : Reducer<ConfigState> {
    fun getInitialState() = ConfigState(maps)

    override fun reduce(state: ConfigState, action: Any): ConfigState {
        // Config never changes after creation, so every action returns the state unchanged.
        return state
    }
}
