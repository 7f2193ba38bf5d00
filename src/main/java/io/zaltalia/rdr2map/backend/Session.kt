package io.zaltalia.rdr2map.backend

import io.zaltalia.rdr2map.model.User

/**
 * The one session of the app; user is the signed-in user, null until set.
 */
class Session private constructor() {
    var user: User? = null

    companion object {
        private val session = Session()

        fun get(): Session = session
    }
}
