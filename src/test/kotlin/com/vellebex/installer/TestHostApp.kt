package com.vellebex.installer

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * The host's part of a start under Robolectric: Android runs FirebaseInitProvider before the
 * activity; Robolectric does not, so the application does it (afresh for every test).
 */
class TestHostApp : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
    }
}
