package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.GameData
import redux.api.Reducer

/**
 * A module of Redux reducers for handling the map and its overlays
 *
 */
class MapModule(private val gameData: GameData) : Reducer<MapState> {

    /**
     * The first map is current; no category is visible, notes and found locations are.
     */
    fun getInitialState() = MapState(
        currentMap = gameData.maps.first(),
        locations = gameData.locations.associateBy { it.id },
        visibleCategories = emptySet(),
        notesVisible = true,
        foundLocationsVisible = true,
        tagFilters = emptyMap()
    )

    override fun reduce(state: MapState, action: Any): MapState = when (action) {
        is MapAction.SwitchMap -> state.copy(currentMap = action.mapConfig)
        is MapAction.SetCategoryVisible -> state.copy(
            visibleCategories = if (action.visible) {
                state.visibleCategories + action.categoryId
            } else {
                state.visibleCategories - action.categoryId
            }
        )
        is MapAction.SetNotesVisible -> state.copy(notesVisible = action.notesVisible)
        is MapAction.SetFoundLocationsVisible -> state.copy(foundLocationsVisible = action.foundLocationsVisible)
        is MapAction.SetTagFilters -> state.copy(tagFilters = action.tagFilters)
        else -> state
    }
}
