// Stand-in for FirebaseUI Auth (FirebaseAuthUIActivityResultContract, IdpResponse, FirebaseUiException):
// the firebase-ui-auth library and its sign-in service cannot be had here; the run plays the service by
// answering the sign-in intent: RESULT_OK with the extra EXTRA_EMAIL signs that account in, any other
// result leaves no user and passes its result code on.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class FirebaseAuthUIActivityResultContract : ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): FirebaseAuthUIAuthenticationResult {
        val email = intent?.getStringExtra(EXTRA_EMAIL)
        val signedIn = resultCode == Activity.RESULT_OK && !email.isNullOrEmpty()
        FirebaseAuth.getInstance().currentUser = if (signedIn) FirebaseUser(email) else null
        return FirebaseAuthUIAuthenticationResult(resultCode, if (signedIn) IdpResponse(null) else null)
    }

    companion object {
        /** Result extra naming the signed-in account's email. */
        const val EXTRA_EMAIL = "email"
    }
}

class IdpResponse(val error: FirebaseUiException?)

class FirebaseUiException(val errorCode: Int) : Exception()
