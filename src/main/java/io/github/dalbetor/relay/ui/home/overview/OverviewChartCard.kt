/*
 * Renders the analytics card: two segmented selectors for chart type and time window, then a
 * label-value row and a proportional bar for each metric. The card only reports selector changes
 * through callbacks. The snapshot it draws comes from the caller, so a new type or window appears
 * once the caller passes a matching snapshot. metrics supplies the text of each row and values the
 * number behind its bar, and the two lists are read index by index.
 */
package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppCard
import io.github.dalbetor.uikit.surface.AppSegmentedOption
import io.github.dalbetor.uikit.surface.AppSingleChoiceSegmentedSelector
import io.github.dalbetor.uikit.surface.MetricSpec
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole

/**
 * Accents for success and failure rows; metrics without an accent use the theme's primary color.
 */
private val SUCCESS_ACCENT = Color(0xFF36D167)
private val FAILED_ACCENT = Color(0xFFF5A623)

/**
 * The analytics card: the chosen chart (forwarding, code events or per sender) over the chosen
 * window, one bar per metric scaled to the largest value.
 */
@Composable
internal fun HomeChartCard(
    chartType: HomeChartType,
    chartWindow: HomeChartWindow,
    snapshot: HomeAnalyticsSnapshot,
    onChartTypeChange: (HomeChartType) -> Unit,
    onChartWindowChange: (HomeChartWindow) -> Unit,
) {
    val metrics = when (chartType) {
        HomeChartType.FORWARD -> listOf(
            MetricSpec(stringResource(R.string.home_event_total_messages), snapshot.forwardTotal.toString()),
            MetricSpec(stringResource(R.string.home_event_forward_success), snapshot.forwardSuccess.toString(), SUCCESS_ACCENT),
            MetricSpec(stringResource(R.string.home_event_forward_failed), snapshot.forwardFailed.toString(), FAILED_ACCENT),
        )

        HomeChartType.EVENTS -> listOf(
            MetricSpec(stringResource(R.string.home_event_total_messages), snapshot.totalMessages.toString()),
            MetricSpec(stringResource(R.string.home_event_code_detected), snapshot.codeDetected.toString()),
            MetricSpec(stringResource(R.string.home_event_auto_input_attempt), snapshot.autoInputAttempt.toString()),
            MetricSpec(stringResource(R.string.home_event_auto_input_success), snapshot.autoInputSuccess.toString(), SUCCESS_ACCENT),
            MetricSpec(stringResource(R.string.home_event_auto_input_failed), snapshot.autoInputFailed.toString(), FAILED_ACCENT),
        )

        // One row per sender, labelled with its sender type and showing successes over sent; any
        // failure gives the row the failure accent. An empty senderStats produces no rows.
        HomeChartType.SENDER -> snapshot.senderStats.map { stat ->
            MetricSpec(
                "${stringResource(R.string.home_chart_type_sender)} ${stat.senderType}",
                "${stat.success}/${stat.sent}",
                if (stat.failed > 0) FAILED_ACCENT else SUCCESS_ACCENT,
            )
        }
    }
    // Sender rows show text such as 3/5, which can't be parsed, so their bars use sent directly;
    // the other types parse the number back from the value text. The two lists must keep the same
    // length and order, because the bars read values[index].
    val values = when (chartType) {
        HomeChartType.SENDER -> snapshot.senderStats.map { it.sent }
        else -> metrics.map { it.value.toLong() }
    }
    // The largest value, never below 1, so the division below is never by zero; with no values it
    // is 1.
    val max = values.maxOrNull()?.coerceAtLeast(1L) ?: 1L

    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AppText(stringResource(R.string.home_card_chart_title), role = AppTextRole.Title)
            // Both selectors list every entry in declaration order and only report the choice.
            AppSingleChoiceSegmentedSelector(
                HomeChartType.entries.map { AppSegmentedOption(it, stringResource(it.labelRes())) },
                chartType,
                onChartTypeChange,
            )
            AppSingleChoiceSegmentedSelector(
                HomeChartWindow.entries.map { AppSegmentedOption(it, stringResource(it.labelRes())) },
                chartWindow,
                onChartWindowChange,
            )
            // Also true for an empty list, so a sender chart with no senders shows the no-data
            // text.
            if (values.all { it == 0L }) {
                AppText(stringResource(R.string.home_chart_no_data), role = AppTextRole.BodySmall)
            } else {
                metrics.forEachIndexed { index, metric ->
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        AppText(metric.label, role = AppTextRole.BodySmall)
                        AppText(metric.value, role = AppTextRole.BodySmall)
                    }
                    // The width is the value's share of the largest: values 10, 7 and 3 give 100%,
                    // 70% and 30% of the row, and a zero gives an empty bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(values[index].toFloat() / max)
                            .height(8.dp)
                            .background(metric.accent ?: MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp)),
                    )
                }
            }
        }
    }
}
