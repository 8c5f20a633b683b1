/*
 * Holds two fixed icon lambdas, a clear icon and an auto-mirrored back arrow, both from Material
 * Icons and marked decorative with a null content description.
 */
package io.github.dalbetor.uikit.preference

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon

internal val urlSourceClearIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
}

internal val urlSourceActionIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}
