package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.Note
import io.zaltalia.rdr2map.model.User

/**
 * maps holds the found location ids of each map, keyed by map id.
 */
data class UserState(
    val user: User?,
    val maps: Map<Int, Set<Int>>,
    val trackedCategories: Set<Int>,
    val notes: List<Note>,
)
