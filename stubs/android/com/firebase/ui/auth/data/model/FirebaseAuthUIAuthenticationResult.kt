// Stand-in for FirebaseUI Auth (FirebaseAuthUIAuthenticationResult): the firebase-ui-auth library cannot
// be had here; made by the stand-in FirebaseAuthUIActivityResultContract.
package com.firebase.ui.auth.data.model

import com.firebase.ui.auth.IdpResponse

class FirebaseAuthUIAuthenticationResult(val resultCode: Int, val idpResponse: IdpResponse?)
