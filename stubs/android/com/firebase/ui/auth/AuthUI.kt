// Stand-in for FirebaseUI Auth (AuthUI): the firebase-ui-auth library and its sign-in service cannot be
// had here; the sign-in intent names an activity that need not exist, and the run answers it with a
// result (see FirebaseAuthUIActivityResultContract).
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {

    class IdpConfig private constructor() {
        class MicrosoftBuilder {
            fun build(): IdpConfig = IdpConfig()
        }
    }

    class SignInIntentBuilder internal constructor() {
        fun setAvailableProviders(providers: List<IdpConfig>): SignInIntentBuilder = this

        fun build(): Intent = Intent().setClassName(SIGN_IN_PACKAGE, SIGN_IN_ACTIVITY)
    }

    fun createSignInIntentBuilder(): SignInIntentBuilder = SignInIntentBuilder()

    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().currentUser = null
        return Tasks.forResult(null)
    }

    companion object {
        /** Package and class of the (absent) sign-in activity that the sign-in intent names. */
        const val SIGN_IN_PACKAGE = "com.firebase.ui.auth"
        const val SIGN_IN_ACTIVITY = "com.firebase.ui.auth.KickoffActivity"

        private val instance = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = instance
    }
}
