// Stand-in for Firebase Authentication (firebase-auth is not served here): it holds the account that the
// sign-in stand-in signs in on this device, and nothing else. A Google credential signs in only an account
// of this device (see the GoogleSignIn stand-in).
package com.google.firebase.auth

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        internal set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = GoogleSignIn.localAccount
        if (credential.idToken != account.idToken)
            return Tasks.forException(Exception("The credential names no account of this device."))
        // The uid here is the Google account id, whereas Firebase issues its own uid for each
        // user.
        val user = FirebaseUser(account.id, account.displayName, account.email)
        currentUser = user
        return Tasks.forResult(object : AuthResult { override val user = user })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser(val uid: String, val displayName: String?, val email: String?)

interface AuthResult {
    val user: FirebaseUser?
}

class AuthCredential internal constructor(internal val idToken: String?)

/**
 * In this stub the accessToken argument is ignored.
 */
object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken)
}
