/*
 * Shows the bundled privacy policy, with its Markdown stripped, in a scaffold whose back action
 * calls onBack.
 */
package io.github.dalbetor.relay.ui.privacy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.foundation.stripMarkdown
import io.github.dalbetor.uikit.surface.PrivacyPolicyScaffold

@Composable
fun PrivacyPolicyPage(
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // remember with no keys reads and strips the UTF-8 raw resource once, then reuses the text on
    // recompositions; use closes the reader.
    val policyText = remember {
        stripMarkdown(
            context.resources.openRawResource(R.raw.privacy_policy)
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
        )
    }
    PrivacyPolicyScaffold(
        title = stringResource(R.string.pref_privacy_policy_title),
        body = policyText,
        onBack = onBack,
    )
}
