/*
 * Reduces user actions into an immutable UserState holding the signed-in user, found location ids
 * grouped per map, tracked category ids and notes. getInitialState seeds this from the Session
 * user, and SetUser rebuilds it the same way. Each branch copies only the collection it changes
 * and returns a new state through copy, so earlier states are never mutated. Unknown actions
 * return the state unchanged. Marking a location found reads the current map from MapStore at
 * reduce time.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.backend.Session
import io.zaltalia.rdr2map.model.GameData
import io.zaltalia.rdr2map.model.User
import io.zaltalia.rdr2map.utils.replaceNote
import redux.api.Reducer

class UserModule(private val gameData: GameData, private val initialMapState: MapState) : Reducer<UserState>  {

    /**
     * Every map in gameData gets an entry, even an empty one, so getValue lookups for those maps
     * do not throw. Ids with no location in initialMapState are dropped. For example, id 42 whose
     * location has mapId 1 lands in result[1].
     */
    private fun splitFoundLocationsByMap(user: User?) : Map<Int, MutableSet<Int>> {
        val result = mutableMapOf<Int, MutableSet<Int>>()

        for (map in gameData.maps) {
            result[map.id] = mutableSetOf()
        }

        user?.foundLocationIds?.forEach { location ->
            val id = location.toInt()
            val locationData = initialMapState.locations[id]
            if (locationData != null) {
                result[locationData.mapId]?.add(id)
            }
        }

        return result
    }

    override fun reduce(state: UserState, action: Any): UserState {
        if (action is UserAction.SetUser) {
            val user = action.user
            return state.copy(
                user = user,
                maps = splitFoundLocationsByMap(user),
                trackedCategories = user?.trackedCategories ?: emptySet(),
                notes = user?.notes ?: emptyList()
            )
        } else if (action is UserAction.MarkLocationFound) {
            // The id goes under the map currently shown, not the location's own mapId. getValue
            // throws if that map has no entry.
            val mapId = MapStore.store.state.map.currentMap.id
            val locations = state.maps.getValue(mapId).toMutableSet()

            if (action.found) {
                locations.add(action.locationId)
            } else {
                locations.remove(action.locationId)
            }

            val maps = state.maps.toMutableMap()
            maps[mapId] = locations

            return state.copy(
                maps = maps
            )
        } else if (action is UserAction.UnmarkLocationsFound) {
            val ids = action.locations.map {
                it.id
            }

            return state.copy(
                maps = state.maps.mapValues {
                    val locationsForMap = it.value.toMutableSet()
                    locationsForMap.removeAll(ids)
                    locationsForMap
                }
            )
        } else if (action is UserAction.AddTrackedCategory) {
            return state.copy(
                trackedCategories = state.trackedCategories.toMutableSet().also { it.add(action.categoryId) }
            )
        } else if (action is UserAction.RemoveTrackedCategory) {
            return state.copy(
                trackedCategories = state.trackedCategories.toMutableSet().also { it.remove(action.categoryId) }
            )
        } else if (action is UserAction.AddNote) {
            return state.copy(
                notes = state.notes.toMutableList().also { it.add(action.note) }
            )
        } else if (action is UserAction.EditNote) {
            val notes = state.notes.toMutableList()

            // Notes are matched by id, so the edited note takes the place of the stored note with
            // the same id.
            notes.replaceNote(action.note) { existing, edited -> existing.id == edited.id }

            return state.copy(
                notes = notes
            )
        } else if (action is UserAction.DeleteNote) {
            val notes = state.notes.toMutableList()

            // Every note sharing the id is removed. An id that is not in the list leaves it
            // unchanged.
            notes.removeAll { it.id == action.note.id }

            return state.copy(
                notes = notes
            )
        }

        return state
    }

    fun getInitialState() : UserState {
        val user = Session.get().user

        return UserState(
            user,
            splitFoundLocationsByMap(user),
            user?.trackedCategories ?: emptySet(),
            user?.notes ?: emptyList()
        )
    }
}
