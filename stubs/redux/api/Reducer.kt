/*
 * Stand-in for the redux library's Reducer, which no served package provides.
 */
package redux.api

/**
 * Returns the next state for an action; actions it does not handle return the state unchanged.
 */
interface Reducer<S> {
    fun reduce(state: S, action: Any): S
}
