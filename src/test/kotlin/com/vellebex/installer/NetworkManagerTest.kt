package com.vellebex.installer

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import britevan.DpsAssets
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.Device
import com.vellebex.installer.viewModels.Supervisor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket

/** NetworkManager (the app's client of britevan.Assets) against the backend replacement. */
@RunWith(AndroidJUnit4::class)
class NetworkManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val networkManager = NetworkManager()

    @Test fun signInThenCreateAccountThenFetchProfile() = runBlocking {
        val email = "nm.profile@example.com"
        val auth = networkManager.getBearerToken(app, email, "idtoken-$email", "1.02")
        assertNull(auth.error)
        assertEquals(email, TestHostApp.servers.backend.emailOf(auth.token))

        // No account yet: no profile and no error, only the message.
        assertEquals(
            Triple(null, null, "No account user needs to create the account"),
            networkManager.fetchProfileUser(app, auth.token, email),
        )

        val selfie = File(app.cacheDir, "nm-selfie.jpg")
        File("stubs/android/placeholder.jpg").copyTo(selfie, overwrite = true)
        assertTrue(networkManager.uploadProfileAsync(app, auth.token, "Lee", "Q", "Ray", "5550001111", "B-9").first)
        assertTrue(networkManager.uploadRegisterImageToProfileAsync(
            app, auth.token, Uri.fromFile(selfie), 0, DpsAssets.InstallImageType.SELF_IMAGE_INSTALL).first)

        val (profile, error, _) = networkManager.fetchProfileUser(app, auth.token, email)
        assertNull(error)
        assertEquals("Lee Q Ray", profile!!.name)
        assertEquals(listOf(email, "5550001111", "B-9", "INSTALLER"),
            listOf(profile.email, profile.phoneNumber, profile.badgeNumber, profile.jobType))
        assertNotNull(profile.profilePhoto)
        assertEquals(Supervisor("Sam", "J", "Field", "5551230002", "sam.field@example.com"), profile.supervisor)
        networkManager.shutdown()
    }

    @Test fun unitsAndPairings() = runBlocking {
        val token = networkManager.getBearerToken(app, "nm.units@example.com", "idtoken", "1.02").token
        assertEquals(Pair(true, null), networkManager.validateInstrumentUnit(app, "IU-1001", token))
        assertEquals(Pair(false, null), networkManager.validateInstrumentUnit(app, "IU-9999", token))
        assertEquals(Pair(true, null), networkManager.validateCommunicationUnit(app, "CU-2001", token))

        assertTrue(networkManager.clearContainerRecords())
        val instrument = Device().apply { setNumber("IU-1001") }
        val communication = Device().apply { setNumber("CU-2001") }
        fun container(number: String) = ContainerViewModel().apply { setContainerNumber(number) }
        assertTrue(networkManager.pairDevicesToContainerAsync(app, communication, instrument, container("NM-C1"), token).second)
        // The same units on another container are refused.
        val (message, paired) = networkManager.pairDevicesToContainerAsync(app, communication, instrument, container("NM-C2"), token)
        assertFalse(paired)
        assertTrue(message, message.endsWith("unit already paired to container NM-C1"))
        assertTrue(networkManager.clearContainerRecords())
        networkManager.shutdown()
    }
}

/**
 * No server answers. NetworkManager takes its port from BuildConfig, which a sandbox reads once; the
 * extra instrumented package gives this class a sandbox of its own, whose BuildConfig is read after
 * the port is pointed at a closed one.
 */
@RunWith(AndroidJUnit4::class)
@Config(instrumentedPackages = ["com.vellebex.installer.network"])
class NetworkManagerNoServerTest {
    @Test fun unreachableServerGivesErrors() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val closedPort = ServerSocket(0).use { it.localPort }
        val port = System.getProperty("installer.backend.port")
        System.setProperty("installer.backend.port", closedPort.toString())
        val networkManager = try { NetworkManager() } finally { System.setProperty("installer.backend.port", port) }
        assertEquals(closedPort.toString(), BuildConfig.URL_PORT)

        val auth = networkManager.getBearerToken(app, "nm.offline@example.com", "idtoken", "1.02")
        assertEquals("", auth.token)
        assertEquals(DpsAssets.ReturnCode.UNKNOWN, auth.statusCode)
        assertEquals("Unable to reach server", auth.details)
        assertNotNull(auth.error)
        val (valid, error) = networkManager.validateInstrumentUnit(app, "IU-1001", "token")
        assertFalse(valid)
        assertNotNull(error)
        networkManager.shutdown()
    }
}
