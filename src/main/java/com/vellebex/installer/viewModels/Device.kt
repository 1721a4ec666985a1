/*
 * Holds one unit's entered number and a validity flag as Compose state, changed in place by its
 * owning view model.
 */
package com.vellebex.installer.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class Device {
    private val isValid: MutableState<Boolean> = mutableStateOf(false)
    val number: MutableState<String> = mutableStateOf("")

    fun setNumber(number: String) {
        this.number.value = number
    }

    fun setIsValid(isValid: Boolean) {
        this.isValid.value = isValid
    }

    /**
     * Returns both fields to their initial values so the same Device can be reused.
     */
    fun clearDevice() {
        this.number.value = ""
        this.isValid.value = false
    }
}
