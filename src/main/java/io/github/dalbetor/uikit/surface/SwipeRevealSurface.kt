package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The surface revealed behind a row while it is swiped: the whole row in containerColor. */
@Composable
fun swipeRevealSurface(containerColor: Color): Modifier = Modifier.fillMaxSize().background(containerColor)
