package com.vellebex.installer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import britevan.DpsAssets
import com.vellebex.installer.network.NetworkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.ServerSocket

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
