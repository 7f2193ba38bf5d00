package io.zaltalia.rdr2map.model

/**
 * The signed-in user: found location ids across all maps, tracked category ids and notes.
 */
class User(
    val foundLocationIds: List<Long>,
    val trackedCategories: Set<Int>,
    val notes: List<Note>,
)
