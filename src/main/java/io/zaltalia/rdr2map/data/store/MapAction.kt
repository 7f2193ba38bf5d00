package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.MapConfig

/**
 * Actions that relate to the management of overlays on the map
 *
 */
sealed class MapAction {
    class SwitchMap(val mapConfig: MapConfig) : MapAction()

    /**
     * Each Set action carries the wanted value rather than a toggle.
     */
    class SetCategoryVisible(val categoryId: Int, val visible: Boolean) : MapAction()

    class SetNotesVisible(val notesVisible: Boolean) : MapAction()

    class SetFoundLocationsVisible(val foundLocationsVisible: Boolean) : MapAction()

    class SetTagFilters(val tagFilters: Map<Int, Int>, val modifiedCategoryIds: Collection<Int>) : MapAction()
}
