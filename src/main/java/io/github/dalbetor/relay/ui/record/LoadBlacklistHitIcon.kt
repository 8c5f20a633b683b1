/*
 * Loads the icon of the device's default SMS app at the requested pixel size through the shared
 * icon cache, and returns null when no default package resolves.
 */
package io.github.dalbetor.relay.ui.record

import android.content.Context
import android.graphics.Bitmap

import io.github.dalbetor.relay.android.platform.icon.AppIconEncoder
import io.github.dalbetor.relay.ui.common.AppIconCache

internal suspend fun loadBlacklistHitIcon(
    context: Context,
    targetIconPx: Int,
): Bitmap? {
    val defaultPackage = AppIconEncoder.resolveDefaultSmsPackage(context) ?: return null
    return AppIconCache.load(
        context.applicationContext,
        defaultPackage,
        targetIconPx,
    )
}
