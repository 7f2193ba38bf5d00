/*
 * Stand-in: the code keeps its API secret encoded, and no decoder is written here. decode returns
 * the value it is given unchanged.
 */
package io.zaltalia.rdr2map.utils

object StringDecoder {
    fun decode(value: String, key: Int): String = value
}
