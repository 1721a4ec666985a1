/*
 * Wraps FirebaseUI sign-in and sign-out for an activity. The caller launches the sign-in intent
 * through its own launcher, then hands the returned result to handleSignInResult, which reports
 * the current user or null. Failures are logged to Logcat and Crashlytics before the callback
 * runs.
 */
package com.vellebex.installer.network

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.crashlytics

class FirebaseAuthHandler(private val activity: Activity) {
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    fun createSignInIntent(
        signInLauncher: ActivityResultLauncher<Intent>
    ): Unit {

        // Only the Microsoft identity provider is offered.
        val providers = listOf(
            AuthUI.IdpConfig.MicrosoftBuilder().build()
        )

        val signInIntent = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(providers).build()

        signInLauncher.launch(signInIntent)
    }

    /**
     * completionHandler runs once sign-out finishes, whether it succeeded or failed.
     */
    fun signOut(completionHandler: () -> Unit) {
        AuthUI.getInstance()
            .signOut(activity)
            .addOnCompleteListener {
                completionHandler()
            }
    }

    fun handleSignInResult(
        result: FirebaseAuthUIAuthenticationResult,
        onSignInSuccess: (FirebaseUser?) -> Unit,
    ) {
        val response = result.idpResponse

        if (result.resultCode == Activity.RESULT_OK) {
            // The user comes from FirebaseAuth, not from the result, and may still be null.
            val user = auth.currentUser
            onSignInSuccess(user)

        } else {
            // The response and its error may be null, so both are read null-safely with a fallback
            // text.
            Log.e("FirebaseAuthHandler", "Sign In to Firebase Failed:  ${response?.error?.errorCode ?: "unknown error"}")

            Firebase.crashlytics.log(
                "Sign In to Firebase Failed:  ${
                    response?.error?.errorCode ?: "unknown error"
                }"
            )

            Firebase.crashlytics.log("Sign In to Firebase Failed resultCode:  ${result.resultCode}")

            Firebase.crashlytics.recordException(
                Exception(
                    "Firebase Error - ${response?.error}"
                )
            )

            // Failure reuses the success callback with null, so callers must treat null as a
            // failed sign-in.
            onSignInSuccess(null)
        }
    }
}
