/*
 * Sealed, so a when over these actions can be exhaustive without else.
 */
package com.vellebex.installer.views.common

sealed class CameraUIAction{
    object OnCameraClick: CameraUIAction()
    object OnSwitchCameraClick : CameraUIAction()
}
