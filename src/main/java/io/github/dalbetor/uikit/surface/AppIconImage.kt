/*
 * Shows an app's icon for a package name inside a fixed-size box, falling back to a tinted vector
 * placeholder. The dp size becomes a capped pixel size, which is packed with the package name into
 * an AppIconRequest. Coil loads that request through the shared loader from AppIconLoader, and
 * cacheKey builds the string that AppIconKeyer hands to Coil for it.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android

/**
 * Cap on the pixel size requested from the loader.
 */
private const val MAX_ICON_SIZE_PX = 256

@Composable
fun AppIconImage(
    packageName: String?,
    modifier: Modifier = Modifier,
    iconSize: Dp = 40.dp,
    contentDescription: String? = null,
    placeholder: ImageVector = Icons.Filled.Android
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Converts dp to whole pixels, then clamps the result into 1..256. At density 2.625, 40.dp
    // gives 105 px, while 200.dp at density 3 gives 600 px and is cut to 256. Keying on density
    // makes a display change recompute the size.
    val sizePx = remember(iconSize, density) {
        with(density) { iconSize.roundToPx() }
            .coerceIn(1, MAX_ICON_SIZE_PX)
    }
    val imageLoader = remember(context) { AppIconLoader.imageLoader(context) }
    // The same package and size give an equal data-class request, and so the same cache key.
    val request = remember(packageName, sizePx) {
        AppIconRequest(packageName = packageName, sizePx = sizePx)
    }
    // Null or blank names skip the image loader entirely and draw only the placeholder.
    val shouldShowPlaceholder = packageName.isNullOrBlank()

    Box(modifier = modifier.size(iconSize), contentAlignment = Alignment.Center) {
        if (shouldShowPlaceholder) {
            Icon(
                imageVector = placeholder,
                contentDescription = contentDescription,
                modifier = Modifier.size(iconSize),
                tint = MaterialTheme.colorScheme.outline
            )
        } else {
            // The placeholder icon is shown while loading and when loading fails.
            SubcomposeAsyncImage(
                model = request,
                contentDescription = contentDescription,
                imageLoader = imageLoader,
                modifier = Modifier.size(iconSize).clip(MaterialTheme.shapes.small),
                loading = {
                    Icon(
                        imageVector = placeholder,
                        contentDescription = contentDescription,
                        modifier = Modifier.size(iconSize),
                        tint = MaterialTheme.colorScheme.outline
                    )
                },
                error = {
                    Icon(
                        imageVector = placeholder,
                        contentDescription = contentDescription,
                        modifier = Modifier.size(iconSize),
                        tint = MaterialTheme.colorScheme.outline
                    )
                }
            )
        }
    }
}

/**
 * For package com.example.app at 105 px this yields app_icon:com.example.app:105, so each size of
 * one app's icon gets its own cache entry.
 */
internal fun AppIconRequest.cacheKey(): String {
    val safePackageName = packageName.orEmpty()
    return "app_icon:$safePackageName:$sizePx"
}
