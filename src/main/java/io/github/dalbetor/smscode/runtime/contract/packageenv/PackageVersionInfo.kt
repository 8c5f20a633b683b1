/*
 * Pairs a package's version name with its numeric version code as Long.
 */
package io.github.dalbetor.smscode.runtime.contract.packageenv

data class PackageVersionInfo(
    val versionName: String,
    val versionCode: Long,
)
