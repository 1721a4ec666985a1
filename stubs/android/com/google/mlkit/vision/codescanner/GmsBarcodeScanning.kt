// Stand-in for the ML Kit code scanner (GmsBarcodeScanning, GmsBarcodeScanner, GmsBarcodeScannerOptions):
// the scanner runs inside the Google Play services host app, which cannot be had here. A scan gives the
// text of system property SCANNER_RESULT_PROPERTY ("scanner.result"); unset or empty, the scan is
// cancelled. It is an optional module of the real play-services-base; what the host app answers for it
// comes from the run (the test host).
package com.google.mlkit.vision.codescanner

import android.content.Context
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode

object GmsBarcodeScanning {
    /** System property holding the text the next scan gives. */
    const val SCANNER_RESULT_PROPERTY = "scanner.result"

    @JvmStatic
    fun getClient(context: Context, options: GmsBarcodeScannerOptions): GmsBarcodeScanner = GmsBarcodeScanner()
}

class GmsBarcodeScanner internal constructor() : OptionalModuleApi {
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()

    fun startScan(): Task<Barcode> {
        val text = System.getProperty(GmsBarcodeScanning.SCANNER_RESULT_PROPERTY)
        return if (text.isNullOrEmpty()) Tasks.forCanceled() else Tasks.forResult(Barcode(text))
    }
}

class GmsBarcodeScannerOptions private constructor() {
    class Builder {
        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder = this

        fun build(): GmsBarcodeScannerOptions = GmsBarcodeScannerOptions()
    }
}
