// Stand-in for ML Kit (Barcode): the code scanner runs inside the Google Play services host app, which
// cannot be had here; the stand-in GmsBarcodeScanner makes a Barcode from the text the run supplies.
package com.google.mlkit.vision.barcode.common

class Barcode(val displayValue: String?) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
