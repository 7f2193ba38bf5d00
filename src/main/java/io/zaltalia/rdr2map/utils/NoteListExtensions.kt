package io.zaltalia.rdr2map.utils

import io.zaltalia.rdr2map.model.Note

/**
 * Puts note in place of the first element that matches it; nothing happens when none matches.
 */
fun MutableList<Note>.replaceNote(note: Note, matches: (existing: Note, edited: Note) -> Boolean) {
    val index = indexOfFirst { matches(it, note) }
    if (index != -1) {
        this[index] = note
    }
}
