// Stand-in for Google Play services (OptionalModuleApi): the Play services host app cannot be had here;
// the type an optional module client (the stand-in GmsBarcodeScanner) is. It shadows the real one in
// play-services-base (on the class path through firebase-analytics), which only the module install
// classes that the stand-in ModuleInstall replaces use.
package com.google.android.gms.common.api

interface OptionalModuleApi
