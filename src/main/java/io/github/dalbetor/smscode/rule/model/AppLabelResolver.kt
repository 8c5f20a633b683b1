/*
 * Single-method interface that looks up a package name from a label; a null return means no
 * package.
 */
package io.github.dalbetor.smscode.rule.model

/**
 * Maps an app label found in a text (such as a company name) to an installed package name.
 */
fun interface AppLabelResolver {
    fun findPackageNameByLabel(label: String): String?
}
