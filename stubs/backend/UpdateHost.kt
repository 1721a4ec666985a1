/*
 * Replacement of the app's update host for runs and tests on this machine: serves output-metadata.json over
 * HTTP on localhost, read from a file on each request so that a run can swap it.
 */
package com.vellebex.stubs.backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class UpdateHost(
    @Volatile var metadataPath: String = System.getProperty("update.metadata", "stubs/backend/output-metadata.json")
) {
    private var server: HttpServer? = null

    val port: Int get() = server?.address?.port ?: -1

    fun start(port: Int = 0): UpdateHost {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/output-metadata.json") { exchange ->
            try {
                val file = File(metadataPath)
                val body = if (file.isFile) file.readBytes() else null
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    exchange.responseHeaders.add("Content-Type", "application/json")
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.write(body)
                }
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
