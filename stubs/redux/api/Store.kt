/*
 * Stand-in for the redux library's Store and createStore, which no served package provides.
 */
package redux.api

/**
 * Holds the current state; dispatch runs the reducer on it and keeps the result.
 */
interface Store<S> {
    val state: S

    fun dispatch(action: Any)
}

fun <S> createStore(reducer: Reducer<S>, initialState: S): Store<S> = object : Store<S> {
    override var state: S = initialState
        private set

    override fun dispatch(action: Any) {
        state = reducer.reduce(state, action)
    }
}
