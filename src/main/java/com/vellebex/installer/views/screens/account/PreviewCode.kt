/*
 * Builds an android.resource URI for a bundled drawable, for previews.
 */
package com.vellebex.installer.views.screens.account

import android.content.ContentResolver
import android.net.Uri
import com.vellebex.installer.BuildConfig
import com.vellebex.installer.R

/**
 * Sample images for the account previews.
 */
class Preview_Code() {
    /**
     * The path holds the drawable's numeric id, not its type and entry name as ResourceUriHandler
     * builds them.
     */
    fun getAccountImages(): Uri {
        return Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(BuildConfig.APPLICATION_ID)
            .appendPath(R.drawable.jefferson.toString())
            .build()
    }
}
