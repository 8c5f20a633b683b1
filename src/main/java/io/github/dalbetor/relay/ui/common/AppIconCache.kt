/*
 * Loads app icons through PackageManager and keeps up to 64 bitmaps in memory, dropping the least
 * recently used first.
 */
package io.github.dalbetor.relay.ui.common

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.LruCache
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** App icons as bitmaps of a given size, kept in memory once loaded. */
object AppIconCache {
    private val cache = LruCache<String, Bitmap>(64)

    /** The icon of packageName at sizePx × sizePx, or null when the package is not installed. */
    suspend fun load(context: Context, packageName: String, sizePx: Int): Bitmap? {
        // Package and size together, as in "pkg@48", so one app at two sizes takes two entries.
        val key = "$packageName@$sizePx"
        // A hit returns without switching to the IO dispatcher.
        cache.get(key)?.let { return it }
        return withContext(Dispatchers.IO) {
            try {
                context.packageManager.getApplicationIcon(packageName)
                    .toBitmap(sizePx, sizePx)
                    .also { cache.put(key, it) }
            } catch (_: PackageManager.NameNotFoundException) {
                // For a package that is not installed, nothing is cached, so a later call tries
                // again.
                null
            }
        }
    }
}
