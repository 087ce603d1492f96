/*
 * Checks whether the main activity holds read or write external-storage permission and, when it
 * does not, asks the system for it and returns false at once. Each method reports only the current
 * grant state. The user's answer arrives later through the activity's permission-result callback,
 * where request code 3 marks read and 2 marks write.
 */
package `in`.co.obtato.common.support.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.app.ActivityCompat

import `in`.co.obtato.common.mainframe.MainActivity

class FCPermissionsFunctions(private val activity: MainActivity) {

    companion object {
        private const val TAG = "Main Activity"
    }

    @Suppress("PackageName")
    fun isReadStoragePermissionGranted(): Boolean {
        return if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            Log.v(TAG, "Permission is granted1")
            true
        } else {
            Log.v(TAG, "Permission is revoked1")
            // The request is asynchronous, so false means not granted yet rather than denied, and
            // callers must check again after the result comes back.
            ActivityCompat.requestPermissions(
                activity as Activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 3
            )
            false
        }
    }

    @Suppress("PackageName")
    fun isWriteStoragePermissionGranted(): Boolean {
        return if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            Log.v(TAG, "Permission is granted2")
            true
        } else {
            Log.v(TAG, "Permission is revoked2")
            ActivityCompat.requestPermissions(
                activity as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2
            )
            false
        }
    }

}
