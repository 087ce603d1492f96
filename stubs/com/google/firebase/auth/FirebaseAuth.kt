// Stand-in for Firebase Authentication (firebase-auth is not served here): it holds the account that the
// sign-in stand-in signs in on this device, and nothing else.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        internal set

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
