/*
 * Collects account sign-up data across screens: a token, a badge number and photo, names, phone,
 * email, ID and selfie photos, a password and a supervisor. The public states can be read directly
 * by Compose, while the photo, password and supervisor states are private and reachable only
 * through accessor methods. Each photo getter is paired with a rotation getter. When nothing was
 * stored, the getter returns the framework camera icon and the rotation returns
 * Surface.ROTATION_0, so screens can draw a placeholder without null checks.
 */
package com.vellebex.installer.viewModels

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.view.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class CreateAccountViewModel : ViewModel() {

    val token: MutableState<String> = mutableStateOf("")
    val badgeNumber: MutableState<String> = mutableStateOf("")
    /**
     * Stays null until setBadgeImageUri runs; badgeImage and badgeRotation then return defaults.
     */
    private val badgeUri: MutableState<ImageUriAndSensorOrientation?> = mutableStateOf(null)
    val firstName: MutableState<String> = mutableStateOf("")
    val lastName: MutableState<String> = mutableStateOf("")
    val middleName: MutableState<String> = mutableStateOf("")
    val phone: MutableState<String> = mutableStateOf("")
    val email: MutableState<String> = mutableStateOf("")
    private val idUri: MutableState<ImageUriAndSensorOrientation?> = mutableStateOf(null)
    private val selfieUri: MutableState<ImageUriAndSensorOrientation?> = mutableStateOf(null)
    /**
     * Kept private; password() returns the stored value unchanged.
     */
    private val password: MutableState<String> = mutableStateOf("")
    /**
     * Stays null until setSupervisor runs; supervisor() substitutes a blank placeholder for null.
     */
    private val supervisor: MutableState<Supervisor?> = mutableStateOf(null)

    fun setToken(token: String) {
        this.token.value = token
    }

    fun setPassword(password: String) {
        this.password.value = password
    }

    fun setSelfieImageUri(uri: Uri, orientation: Int?) {
        this.selfieUri.value = ImageUriAndSensorOrientation(uri = uri, orientation = orientation)
    }

    fun setBadgeImageUri(uri: Uri, orientation: Int?) {
        this.badgeUri.value = ImageUriAndSensorOrientation(uri = uri, orientation = orientation)
    }

    fun setBadge(number: String) {
        this.badgeNumber.value = number
    }

    fun setIdImageUri(uri: Uri, orientation: Int?) {
        this.idUri.value = ImageUriAndSensorOrientation(uri = uri, orientation = orientation)
    }

    fun setSupervisor(supervisor: Supervisor) {
        this.supervisor.value = supervisor
    }

    fun setFirstName(name: String) {
        this.firstName.value = name
    }

    fun setLastName(name: String) {
        this.lastName.value = name
    }

    fun setMiddleName(name: String) {
        this.middleName.value = name
    }

    fun setPhone(phone: String) {
        this.phone.value = phone
    }

    fun setEmail(email: String) {
        this.email.value = email
    }

    /**
     * Falls back to the camera icon Uri when no badge photo was stored; idImage and selfieImage
     * below follow the same rule for their own states.
     */
    fun badgeImage(context: Context) = badgeUri.value?.uri ?: getDefaultImage(context)

    fun badgeRotation() = badgeUri.value?.orientation ?: Surface.ROTATION_0

    fun idImage(context: Context) = idUri.value?.uri ?: getDefaultImage(context)

    fun idRotation() = idUri.value?.orientation ?: Surface.ROTATION_0

    fun selfieImage(context: Context) = selfieUri.value?.uri ?: getDefaultImage(context)

    fun selfieRotation() = selfieUri.value?.orientation ?: Surface.ROTATION_0

    fun password() = password.value

    /**
     * Never returns null: before setSupervisor is called, each call builds a new Supervisor from
     * five empty strings.
     */
    fun supervisor(): Supervisor {
        return supervisor.value ?: Supervisor("", "", "", "", "")
    }

    /**
     * Builds the same android.resource URI for the framework camera icon that ContainerViewModel
     * uses as its placeholder.
     */
    private fun getDefaultImage(context: Context): Uri {
        val resources = context.resources
        return Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(android.R.drawable.ic_menu_camera))
            .appendPath(resources.getResourceTypeName(android.R.drawable.ic_menu_camera))
            .appendPath(resources.getResourceEntryName(android.R.drawable.ic_menu_camera))
            .build()
    }
}
