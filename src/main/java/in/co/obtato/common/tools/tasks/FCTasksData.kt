/*
 * Process-wide singleton holding the add/edit mode flag and the record to edit.
 */
package `in`.co.obtato.common.tools.tasks

object FCTasksData {
    internal var isEditMode = false
    internal var editTaskRecord = FCTaskRecord()
}
