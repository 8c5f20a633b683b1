/*
 * Groups the settings of one image load and gives them value equality. hashCode folds the fields
 * with multiplier 31 in the order equals compares them, and toString prints each of them.
 */
package unnamed

import android.content.Context

class Options(
    val context: Context,
    val size: ImageSize,
    val scale: Scale,
    val precision: Precision,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // scale, precision and the three cache policies are compared by identity, the other fields
        // with equals.
        return other is Options &&
                context == other.context &&
                size == other.size &&
                scale === other.scale &&
                precision === other.precision &&
                fileSystem == other.fileSystem &&
                memoryCachePolicy === other.memoryCachePolicy &&
                diskCachePolicy === other.diskCachePolicy &&
                networkCachePolicy === other.networkCachePolicy &&
                extras == other.extras
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + precision.hashCode()
        // The disk cache key is always null and adds nothing to the hash.
        result = 31 * result
        result = 31 * result + fileSystem.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        // The hash uses the extras' values collection rather than extras itself.
        result = 31 * result + extras.values.hashCode()
        return result
    }

    override fun toString(): String =
        "Options(context=$context, size=$size, scale=$scale, precision=$precision" +
                ", diskCacheKey=null, fileSystem=$fileSystem, memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy" +
                ", networkCachePolicy=$networkCachePolicy, extras=$extras)"
}
