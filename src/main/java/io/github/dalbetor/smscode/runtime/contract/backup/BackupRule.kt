package io.github.dalbetor.smscode.runtime.contract.backup

import kotlinx.serialization.Serializable

/**
 * One code rule in a backup: only its company, keyword and regex are kept.
 */
@Serializable
data class BackupRule(
    val company: String?,
    val codeKeyword: String,
    val codeRegex: String,
)
