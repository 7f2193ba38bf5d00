/*
 * Builds the single store from game data and joins the three module reducers into one; init must
 * run before store is read, and a second call replaces the store.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.GameData
import redux.api.Reducer
import redux.api.Store
import redux.api.createStore

/**
 * The app's one store, built by init at startup. Every action is handed to all three modules.
 */
object MapStore {
    lateinit var store: Store<AppState>

    /**
     * Reading store before init throws, so code that may run earlier checks this first.
     */
    fun isReady(): Boolean = ::store.isInitialized

    fun init(gameData: GameData) {
        val configModule = ConfigModule(gameData.maps)
        val mapModule = MapModule(gameData)
        // Computed once: UserModule receives it and the store starts from it.
        val initialMapState = mapModule.getInitialState()
        val userModule = UserModule(gameData, initialMapState)

        val reducer = object : Reducer<AppState> {
            override fun reduce(state: AppState, action: Any) = AppState(
                config = configModule.reduce(state.config, action),
                map = mapModule.reduce(state.map, action),
                user = userModule.reduce(state.user, action)
            )
        }

        store = createStore(
            reducer,
            AppState(configModule.getInitialState(), initialMapState, userModule.getInitialState())
        )
    }
}
