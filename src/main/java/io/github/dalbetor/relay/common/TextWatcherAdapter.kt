/*
 * Re-exports the uikit TextWatcherAdapter under this package through a type alias.
 */
package io.github.dalbetor.relay.common

typealias TextWatcherAdapter = io.github.dalbetor.uikit.foundation.TextWatcherAdapter
