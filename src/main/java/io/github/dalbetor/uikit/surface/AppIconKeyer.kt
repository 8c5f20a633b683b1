/*
 * Supplies Coil's cache key for an AppIconRequest by delegating to cacheKey.
 */
package io.github.dalbetor.uikit.surface

import coil3.key.Keyer
import coil3.request.Options

internal class AppIconKeyer : Keyer<AppIconRequest> {
    override fun key(data: AppIconRequest, options: Options): String {
        return data.cacheKey()
    }
}
