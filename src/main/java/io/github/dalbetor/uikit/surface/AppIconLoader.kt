/*
 * Holds one process-wide Coil ImageLoader, built lazily with double-checked locking and registered
 * with AppIconKeyer and the fetcher factory.
 */
package io.github.dalbetor.uikit.surface

import android.content.Context
import coil3.ImageLoader

object AppIconLoader {
    @Volatile
    private var imageLoader: ImageLoader? = null

    /**
     * The loader is built from the application context of the first caller. Later contexts are
     * ignored, and the singleton never holds an Activity.
     */
    fun imageLoader(context: Context): ImageLoader {
        return imageLoader ?: synchronized(this) {
            imageLoader ?: ImageLoader.Builder(context.applicationContext)
                .components {
                    add(AppIconKeyer())
                    add(AppIconFetcher.Factory(context.applicationContext))
                }
                .build()
                .also { imageLoader = it }
        }
    }

    internal fun resolvePackageName(packageName: String?): String? {
        if (packageName.isNullOrBlank()) return null
        return packageName
    }
}
