package com.vellebex.installer.viewModels

import android.net.Uri

/**
 * orientation is the rotation in degrees reported with the photo, or null when unknown.
 */
data class ImageUriAndSensorOrientation(
    val uri: Uri,
    val orientation: Int?
)
