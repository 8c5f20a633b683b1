// Stand-in for the licence (entitlement) server behind BuildConfig.MOBILE_ENTITLEMENT_API_ORIGIN:
// a local HTTP server on 127.0.0.1 that refuses every request (challenges, challenge polls,
// activation by code, lease renewal) with HTTP 403 and the error "refused". It issues nothing, so
// nothing passes the licence check.
package com.dalbetor.mobile.entitlement

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class RefusingLicenceServer : AutoCloseable {
    private val seen = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.use { it.readBytes() }
            seen += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val body = """{"error":"refused"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(403, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** The requests refused so far, as "METHOD /path". */
    val requests: List<String> get() = seen.toList()

    /** Where the app's licence origin setting points for a run. */
    val origin: String get() = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)
}
