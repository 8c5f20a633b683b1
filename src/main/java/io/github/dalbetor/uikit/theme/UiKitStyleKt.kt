/*
 * Publishes the shell style through a static composition local, and readers outside any provider
 * get Expressive.
 */
@file:JvmName("UiKitStyleKt")

package io.github.dalbetor.uikit.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalUiKitStyle = staticCompositionLocalOf { UiKitStyle.Expressive }

@Composable
fun currentUiKitStyle(): UiKitStyle = LocalUiKitStyle.current
