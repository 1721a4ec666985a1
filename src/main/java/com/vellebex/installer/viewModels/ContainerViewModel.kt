/*
 * Holds the state of one container installation while the user moves through its screens. That
 * state is the container and selfie photos, the container number, two device units, their power,
 * placement and flash flags, a light flag, and the install type and process. Compose screens read
 * the MutableState fields directly and write them through the setters, while the install type is
 * exposed as LiveData for observers. When no photo has been stored, the image getters return a
 * default camera icon and zero rotation. clearContainer returns every field to its starting value,
 * so one view model can run another installation.
 */
package com.vellebex.installer.viewModels

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.view.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ContainerViewModel : ViewModel() {

    /**
     * The backing LiveData stays private, so only this class's methods can change the install
     * type; outside code observes it through installType.
     */
    private val _installType = MutableLiveData<InstallType>()
    val installType: LiveData<InstallType>
        get() = _installType
    /**
     * Both photo states start as null, meaning no photo has been taken; the image getters and
     * checkContainerImage rely on that.
     */
    private val imageUri: MutableState<ImageUriAndSensorOrientation?> = mutableStateOf(null)
    private val selfieUri: MutableState<ImageUriAndSensorOrientation?> = mutableStateOf(null)
    val number: MutableState<String> = mutableStateOf("")
    /**
     * Each Device object is created once and never replaced. The setters and clearContainer change
     * its inner state in place, so readers see updates through the Device's own state fields.
     */
    val instrumentUnit: MutableState<Device> = mutableStateOf(Device())
    val communicationUnit: MutableState<Device> = mutableStateOf(Device())
    val isCommunicationPowerOn: MutableState<Boolean> = mutableStateOf(false)
    val isInstrumentPowerOn: MutableState<Boolean> = mutableStateOf(false)
    val isInstrumentInContainer: MutableState<Boolean> = mutableStateOf(false)
    val isCommunicationInContainer: MutableState<Boolean> = mutableStateOf(false)
    val didInstrumentFlash: MutableState<Boolean> = mutableStateOf(false)
    val didCommunicationFlash: MutableState<Boolean> = mutableStateOf(false)
    val deviceLightGreen: MutableState<Boolean> = mutableStateOf(false)
    val installProcess: MutableState<InstallProcess> = mutableStateOf(InstallProcess.NONE)

    fun setInstallProcess(process: InstallProcess) {
        this.installProcess.value = process
    }

    /**
     * Only the first value after a reset is kept. For example, setInstallType(A) then
     * setInstallType(B) leaves A until clearInstallType or clearContainer sets it back to null.
     * Assigning a LiveData value must happen on the main thread.
     */
    fun setInstallType(installType: InstallType) {
        if (this._installType.value == null)
            this._installType.value = installType
    }

    fun clearInstallType() {
        this._installType.value = null
    }

    fun setContainerImageUri(uri: Uri, orientation: Int?) {
        this.imageUri.value = ImageUriAndSensorOrientation(uri = uri, orientation = orientation)
    }

    fun setSelfieImageUri(uri: Uri, orientation: Int?) {
        this.selfieUri.value = ImageUriAndSensorOrientation(uri = uri, orientation = orientation)
    }

    fun setContainerNumber(number: String) {
        this.number.value = number
    }

    /**
     * Mutates the existing Device instead of assigning a new one to the state. The validity flag
     * is written before the number.
     */
    fun setCommunicationDevice(number: String, isValid: Boolean) {
        this.communicationUnit.value.setIsValid(isValid)
        this.communicationUnit.value.setNumber(number)
    }

    fun setInstrumentDevice(number: String, isValid: Boolean) {
        this.instrumentUnit.value.setIsValid(isValid)
        this.instrumentUnit.value.setNumber(number)
    }

    fun setCommunicationPower(installed: Boolean) {
        this.isCommunicationPowerOn.value = installed
    }

    fun setInstrumentPower(installed: Boolean) {
        this.isInstrumentPowerOn.value = installed
    }

    fun setInstrumentInContainer(installed: Boolean) {
        this.isInstrumentInContainer.value = installed
    }

    fun setInstrumentFlash(flashed: Boolean) {
        this.didInstrumentFlash.value = flashed
    }

    fun setCommunicationFlash(flashed: Boolean) {
        this.didCommunicationFlash.value = flashed
    }

    fun setDevicesFullGreen(isOn: Boolean){
        this.deviceLightGreen.value = isOn
    }

    fun setCommunicationInContainer(installed: Boolean) {
        this.isCommunicationInContainer.value = installed
    }

    /**
     * Returns the stored photo's Uri, or the framework camera icon Uri when none was set.
     */
    fun containerImage(context: Context) = imageUri.value?.uri ?: getDefaultImage(context)

    /**
     * The stored orientation may be null even when a photo exists; both that case and a missing
     * photo fall back to Surface.ROTATION_0, which is 0.
     */
    fun containerImageRotation() = imageUri.value?.orientation ?: Surface.ROTATION_0

    /**
     * True only after setContainerImageUri has run since creation or the last clearContainer.
     */
    fun checkContainerImage() = imageUri.value != null

    fun selfieImage(context: Context) = selfieUri.value?.uri ?: getDefaultImage(context)

    fun selfieRotation() = selfieUri.value?.orientation ?: Surface.ROTATION_0

    /**
     * Resets every field to its declared initial value, including the install type and process, so
     * the next installation starts blank; the two Device objects are cleared, not replaced.
     */
    fun clearContainer() {
        this.imageUri.value = null
        this.selfieUri.value = null
        this.number.value = ""
        this.instrumentUnit.value.clearDevice()
        this.communicationUnit.value.clearDevice()
        this.isCommunicationPowerOn.value = false
        this.isInstrumentPowerOn.value = false
        this.isInstrumentInContainer.value = false
        this.isCommunicationInContainer.value = false
        this.didInstrumentFlash.value = false
        this.didCommunicationFlash.value = false
        this.deviceLightGreen.value = false
        this._installType.value = null
        this.installProcess.value = InstallProcess.NONE
    }

    private fun getDefaultImage(context: Context): Uri {
        val resources = context.resources
        return Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(android.R.drawable.ic_menu_camera))
            .appendPath(resources.getResourceTypeName(android.R.drawable.ic_menu_camera))
            .appendPath(resources.getResourceEntryName(android.R.drawable.ic_menu_camera))
            .build()
    }
}
