/*
 * Integer scope codes that tell the three kinds of routing rule apart.
 */
package io.github.dalbetor.relay.engine.routing

object NotifyRouteScope {
    const val APP_ALLOW_SENDER = 1
    const val SENDER_ALLOW_APP = 2
    const val SENDER_DENY_APP = 3
}
