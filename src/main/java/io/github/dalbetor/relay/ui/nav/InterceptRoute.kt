/*
 * Serializable singleton without fields, so every encoded instance is identical.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object InterceptRoute
