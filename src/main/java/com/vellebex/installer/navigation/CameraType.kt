package com.vellebex.installer.navigation

/**
 * Internal, so LoginRouting can refer to these values.
 */
internal enum class CameraType {
    SELFIE, ID, BADGE
}
