// Stand-in for Firebase Auth (FirebaseAuth, FirebaseUser, GetTokenResult): the firebase-auth library
// and its sign-in service cannot be had here; the signed-in user is set by the stand-in
// FirebaseAuthUIActivityResultContract from the result the run gives the sign-in intent.
package com.google.firebase.auth

import android.net.ConnectivityManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseNetworkException

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        internal set

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser(val email: String?) {
    val uid: String = "uid-$email"

    /**
     * The token is derived from the email; the backend replacement accepts any non-blank token. A
     * forced refresh asks the token service, so it fails when the device has no network.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val connectivity = FirebaseApp.getInstance().applicationContext.getSystemService(ConnectivityManager::class.java)!!
        return if (forceRefresh && connectivity.activeNetwork == null) {
            Tasks.forException(FirebaseNetworkException("A network error has occurred"))
        } else {
            Tasks.forResult(GetTokenResult("idtoken-$email"))
        }
    }
}

class GetTokenResult(val token: String?)
