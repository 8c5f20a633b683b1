/*
 * A key whose equality depends on the cache: two keys match when their caches and options are
 * equal and the cache says their requests match.
 */
package unnamed

import io.github.dalbetor.uikit.surface.AppIconRequest

class IconCacheKey(
	val request: AppIconRequest,
	val cache: IconCache,
	val options: IconOptions,
) {
	override fun hashCode(): Int = (
		(cache.hashCode() * 31 + cache.keyOf(request)) * 31 +
			options.hashCode()
		)

	override fun equals(other: Any?): Boolean = this === other || (other is IconCacheKey &&
		cache == other.cache &&
		cache.matches(request, other.request) &&
		options == other.options)
}
