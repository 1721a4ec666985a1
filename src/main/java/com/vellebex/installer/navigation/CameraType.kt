package com.vellebex.installer.navigation

/**
 * Private, so only code in this file can refer to these values.
 */
private enum class CameraType {
    SELFIE, ID, BADGE
}
