package com.vellebex.installer.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Holds the last scanned QR text until the device screen copies it. A state, so a scan recomposes
 * the reader.
 */
class BarcodeViewModel : ViewModel() {
    val scannedBarcode: MutableState<String?> = mutableStateOf(null)

    fun updateBarcodeData(barcode: String) {
        this.scannedBarcode.value = barcode
    }
}
