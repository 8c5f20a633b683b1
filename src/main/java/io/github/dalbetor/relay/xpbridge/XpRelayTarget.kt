/*
 * Holds one constant: the Android package name used as the relay target.
 */
package io.github.dalbetor.relay.xpbridge

object XpRelayTarget {
    const val TARGET_RELAY_PACKAGE = "com.github.sampleuser.xposed.smscode"
}
