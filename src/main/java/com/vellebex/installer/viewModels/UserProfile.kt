/*
 * Immutable record of one user's contact details, job fields, profile photo and supervisor.
 */
package com.vellebex.installer.viewModels

import android.graphics.Bitmap

data class UserProfile(
    val name: String,
    val email: String,
    val phoneNumber: String,
    val badgeNumber: String,
    val jobType: String,
    val profilePhoto: Bitmap,
    val supervisor: Supervisor
)
