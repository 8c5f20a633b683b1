/*
 * Maps every SMS code rule from the view model's config repository into a BackupRule that keeps
 * only company, keyword and regex.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.smscode.runtime.contract.backup.BackupRule

internal suspend fun performBackupRules(viewModel: SettingsViewModel): List<BackupRule> {
    return viewModel.configRepository.getAllSmsCodeRules().map { rule ->
        BackupRule(
            company = rule.company,
            codeKeyword = rule.codeKeyword,
            codeRegex = rule.codeRegex,
        )
    }
}
