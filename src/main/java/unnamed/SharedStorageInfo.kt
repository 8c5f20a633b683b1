/*
 * Holds the shared storage settings as one value; the data class generates equals, copy and
 * toString over all eleven properties.
 */
package unnamed

import java.util.Objects

/**
 * Hash and equals still agree: equal instances share the ten hashed fields, and instances that
 * differ only in clientFlags get the same hash.
 */
data class SharedStorageInfo(
    val shouldUseSharedStorage: Boolean,
    val enabledBackings: BackingSet,
    val secret: SecretKey,
    val dirPath: String,
    val gmsCoreDirPath: String,
    val includeStaticConfigPackages: BackingSet,
    val excludeStaticConfigPackages: BackingSet,
    val hasStorageInfoFromGms: Boolean,
    val allowEmptySnapshotToken: Boolean,
    val enableCommitV2Api: Boolean,
    val clientFlags: FlagSet,
) {
    // clientFlags takes part in equals but not in the hash
    override fun hashCode(): Int =
        Objects.hash(
            shouldUseSharedStorage,
            enabledBackings,
            secret,
            dirPath,
            gmsCoreDirPath,
            includeStaticConfigPackages,
            excludeStaticConfigPackages,
            hasStorageInfoFromGms,
            allowEmptySnapshotToken,
            enableCommitV2Api,
        )
}
