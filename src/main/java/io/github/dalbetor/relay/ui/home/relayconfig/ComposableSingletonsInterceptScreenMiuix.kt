/*
 * Composable that ignores its padding and passes "Preview" to vm5.d.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import unnamed.vm5

@Composable
fun invokeInterceptScreenPreview(paddingValues: PaddingValues) {
    vm5.d("Preview")
}
