/*
 * Shows the FAQ by handing a localized title and the question and answer string arrays, each
 * converted to a list, to the shared FAQ scaffold.
 */
package io.github.dalbetor.relay.ui.faq

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.FaqScaffold

@Composable
fun FaqScreen(initialExpandedIndex: Int = 0) {
    FaqScaffold(
        title = stringResource(R.string.action_home_faq_title),
        faqItems = stringArrayResource(R.array.question_list).toList(),
        answers = stringArrayResource(R.array.answer_list).toList(),
    )
}
