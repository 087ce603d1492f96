// Stand-in for Google Sign-In (the GoogleSignIn API is not in the play-services-auth served here, and no
// Google account service can be had): its account picker is this device's one local account. The sign-in
// intent carries that account; the picker hands the intent back as its result when the user picks it.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    private const val ACCOUNT_EXTRA = "googleSignInAccount"

    /** The one account on this device. */
    internal val localAccount = GoogleSignInAccount("local-user", "Local User", "local.user@localhost", "local-user-token")

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient()

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        if (data?.getStringExtra(ACCOUNT_EXTRA) == localAccount.id) Tasks.forResult(localAccount)
        else Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))

    internal fun signInIntent() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra(ACCOUNT_EXTRA, localAccount.id)
}

class GoogleSignInClient internal constructor() {
    fun getSignInIntent(): Intent = GoogleSignIn.signInIntent()

    /**
     * Completes at once without touching any account, whereas the real client signs out through
     * Play services.
     */
    fun signOut(): Task<Void> = Tasks.forResult(null)
}

class GoogleSignInOptions private constructor() {
    /**
     * The builder ignores the options passed in and requestEmail; build always returns a new
     * options object that holds nothing.
     */
    class Builder(options: GoogleSignInOptions) {
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInAccount internal constructor(val id: String, val displayName: String, val email: String, val idToken: String)
