/*
 * Defines the closed set of user actions that UserModule's reducer matches by type, each carrying
 * only the id, flag, note or location list its branch needs.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.Location
import io.zaltalia.rdr2map.model.Note
import io.zaltalia.rdr2map.model.User

sealed class UserAction {
    class SetUser(val user: User?) : UserAction()
    /**
     * found picks between adding and removing the id, which is filed under the current map at
     * reduce time.
     */
    class MarkLocationFound(val locationId: Int, val found: Boolean) : UserAction()
    class UnmarkLocationsFound(val locations: List<Location>) : UserAction()
    class AddTrackedCategory(val categoryId: Int) : UserAction()
    class RemoveTrackedCategory(val categoryId: Int) : UserAction()
    class AddNote(val note: Note) : UserAction()
    class EditNote(val note: Note) : UserAction()
    class DeleteNote(val note: Note) : UserAction()
}
