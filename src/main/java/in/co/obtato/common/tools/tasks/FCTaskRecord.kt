/*
 * Mutable record of one task, with flags such as starred, taskDone and allDay stored as Int and
 * dates as Long.
 */
package `in`.co.obtato.common.tools.tasks

data class FCTaskRecord(
    var taskID: Int = 0,
    var taskCategory: String = "NA",
    var taskTitle: String = "This is a new task",
    var taskNote: String = "I love new tasks. God is great.",
    var starred: Int = 0,
    var creationDate: Long = 0,
    var dueDate: Long = 0,
    var taskDone: Int = 1,
    var allDay: Int = 1
)
