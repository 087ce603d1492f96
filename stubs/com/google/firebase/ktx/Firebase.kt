// Stand-in for the Firebase Kotlin entry object (the firebase-common served with firebase-messaging 26
// no longer holds it); the Remote Config stand-in hangs its extension on it.
package com.google.firebase.ktx

object Firebase
