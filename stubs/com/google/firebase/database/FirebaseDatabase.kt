// Stand-in for the Firebase Realtime Database (firebase-database is not served here, nor its server): a
// small in-process store. It keeps the values written under each path, ordered by their push keys (which
// sort in the order they were made), and tells the queries that listen on a path, on the main thread as
// the real client does.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap

class FirebaseDatabase private constructor() {
    internal val children = HashMap<String, TreeMap<String, Any?>>()
    internal val listeners = HashMap<String, MutableList<() -> Unit>>()
    internal var pushCount = 0L

    fun getReference(path: String) = DatabaseReference(this, path)

    internal fun tell(path: String) {
        listeners[path]?.forEach { Handler(Looper.getMainLooper()).post(it) }
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

open class Query internal constructor(internal val database: FirebaseDatabase, internal val path: String, private val last: Int) {
    /**
     * This stub does no check, whereas Firebase throws for a limit of zero or less.
     */
    fun limitToLast(limit: Int) = Query(database, path, limit)

    /** The values under this path, in key order, at most the last [last]. */
    internal fun values(): List<Any?> = database.children[path]?.values?.toList().orEmpty().takeLast(last)

    /** Calls [listener] now (on the main thread) and whenever a value under this path changes. */
    internal fun listen(listener: () -> Unit) {
        database.listeners.getOrPut(path) { mutableListOf() }.add(listener)
        Handler(Looper.getMainLooper()).post(listener)
    }
}

class DatabaseReference internal constructor(database: FirebaseDatabase, path: String) : Query(database, path, Int.MAX_VALUE) {
    /**
     * Firebase push keys mix a timestamp with random characters, but this stub counts up, so keys
     * are unique only within one process.
     */
    fun push() = DatabaseReference(database, "$path/" + "-%019d".format(++database.pushCount))

    fun setValue(value: Any?): Task<Void> {
        val parent = path.substringBeforeLast('/')
        database.children.getOrPut(parent) { TreeMap() }[path.substringAfterLast('/')] = value
        database.tell(parent)
        return Tasks.forResult(null)
    }
}
