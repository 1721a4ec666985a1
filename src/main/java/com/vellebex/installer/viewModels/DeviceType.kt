/*
 * Lists the two device kinds and maps each to its unit-number string resource.
 */
package com.vellebex.installer.viewModels

import com.vellebex.installer.R

enum class DeviceType {
    INSTRUMENT,
    COMMUNICATION;

    fun getStateStringResId(): Int {
        return when (this) {
            INSTRUMENT -> R.string.instrument_unit_number
            COMMUNICATION -> R.string.communication_unit_number
        }
    }
}
