/*
 * Replacement of the app's backend for runs and tests on this machine: starts the gRPC britevan.Assets
 * replacement (AssetsBackend) and the update host (UpdateHost) on localhost.
 * main(args): gRPC port = args[0] or -Dbackend.port (default 7001), HTTP port = args[1] or -Dupdate.port (default 8080).
 * gRPC is served over TLS with the key in the PKCS12 file -Dbackend.keystore (default build/backend-tls.p12,
 * made by prebuild.sh), password -Dbackend.keystore.password (default backend-tls).
 */
package com.vellebex.stubs.backend

import io.grpc.Server
import io.grpc.TlsServerCredentials
import io.grpc.okhttp.OkHttpServerBuilder
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory

object BackendServers {
    class Running(val backend: AssetsBackend, val updateHost: UpdateHost, private val grpc: Server) {
        val grpcPort: Int get() = grpc.port
        val httpPort: Int get() = updateHost.port

        fun stop() {
            grpc.shutdownNow()
            updateHost.stop()
        }

        fun awaitTermination() = grpc.awaitTermination()
    }

    fun start(
        grpcPort: Int = 0,
        httpPort: Int = 0,
        backend: AssetsBackend = AssetsBackend(),
        updateHost: UpdateHost = UpdateHost()
    ): Running {
        val grpc = OkHttpServerBuilder
            .forPort(InetSocketAddress(InetAddress.getLoopbackAddress(), grpcPort), tlsCredentials())
            .addService(backend)
            .build()
            .start()
        try {
            updateHost.start(httpPort)
        } catch (e: Exception) {
            grpc.shutdownNow()
            throw e
        }
        return Running(backend, updateHost, grpc)
    }

    private fun tlsCredentials(): TlsServerCredentials {
        val password = System.getProperty("backend.keystore.password", "backend-tls").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        File(System.getProperty("backend.keystore", "build/backend-tls.p12")).inputStream().use { keyStore.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }.keyManagers
        return TlsServerCredentials.newBuilder().keyManager(*keyManagers).build() as TlsServerCredentials
    }
}

fun main(args: Array<String>) {
    val grpcPort = args.getOrNull(0)?.toInt() ?: System.getProperty("backend.port", "7001").toInt()
    val httpPort = args.getOrNull(1)?.toInt() ?: System.getProperty("update.port", "8080").toInt()
    val running = BackendServers.start(grpcPort, httpPort)
    println("gRPC backend on localhost:${running.grpcPort}, update host on http://localhost:${running.httpPort}/output-metadata.json")
    Runtime.getRuntime().addShutdownHook(Thread { running.stop() })
    running.awaitTermination()
}
