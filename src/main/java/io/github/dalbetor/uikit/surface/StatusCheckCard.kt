/*
 * Draws a full-width status card whose background and corner mark depend on a pass flag and on
 * whether the theme background reads as dark. The card stacks two layers in one Box: an oversized,
 * offset status icon behind, and a text column in front with title, summary, an optional label and
 * any number of caption/value pairs. The caller's modifier is applied first and then widened and
 * clipped, so the overflowing icon is cut at the card edge.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import top.yukonga.miuix.kmp.basic.Card
import top.yukonga.miuix.kmp.basic.CardDefaults
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Text
import top.yukonga.miuix.kmp.theme.MiuixTheme
import top.yukonga.miuix.kmp.utils.PressFeedbackType

private val STATUS_CHECK_CARD_PASS_DARK = Color(0xFF1A3825)
private val STATUS_CHECK_CARD_PASS_LIGHT = Color(0xFFDFFAE4)
private val STATUS_CHECK_CARD_PASS_MARK = Color(0xFF36D167)
private val STATUS_CHECK_CARD_FAIL_DARK = Color(0xFF3E2F1B)
private val STATUS_CHECK_CARD_FAIL_LIGHT = Color(0xFFFFF0DB)
private val STATUS_CHECK_CARD_FAIL_MARK = Color(0xFFF5A623)

@Composable
fun MiuixStatusCheckCard(
    pass: Boolean,
    title: String,
    summary: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    items: List<Pair<String, String>> = emptyList(),
    onClick: (() -> Unit)? = null,
) {
    // Theme brightness is inferred from the background's relative luminance, so a black background
    // (luminance 0) counts as dark and a white one (luminance 1) as light.
    val isDark = MiuixTheme.colorScheme.background.luminance() < 0.5f
    // Branches are tried in order, so pass is checked before darkness; for example pass = false
    // with isDark = true falls through to the third branch and picks the dark fail color.
    val color = when {
        pass && isDark -> STATUS_CHECK_CARD_PASS_DARK
        pass -> STATUS_CHECK_CARD_PASS_LIGHT
        isDark -> STATUS_CHECK_CARD_FAIL_DARK
        else -> STATUS_CHECK_CARD_FAIL_LIGHT
    }
    // clipToBounds is needed because the mark below is offset past the bottom-end corner; without
    // it the icon would draw outside the card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clipToBounds(),
        colors = CardDefaults.defaultColors(color = color),
        pressFeedbackType = PressFeedbackType.Tilt,
        onClick = onClick,
    ) {
        // Children of this Box are drawn in order, so the icon layer sits behind the text column.
        Box {
            // Large status mark pushed past the bottom-end corner as a background decoration
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .offset(x = 27.dp, y = 31.dp),
                contentAlignment = Alignment.BottomEnd,
            ) {
                // No content description is given, so the icon is skipped by accessibility
                // services, and the status is carried only by the title and summary text.
                Icon(
                    imageVector = if (pass) Icons.Rounded.CheckCircleOutline else Icons.Rounded.ErrorOutline,
                    contentDescription = null,
                    modifier = Modifier.size(110.dp),
                    tint = if (pass) STATUS_CHECK_CARD_PASS_MARK else STATUS_CHECK_CARD_FAIL_MARK,
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(text = title, fontSize = 22.sp, fontWeight = FontWeight.Medium)
                Text(
                    text = summary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
                // A null, empty or whitespace-only label adds no row at all, so no 4.dp gap is
                // spent on it.
                if (!label.isNullOrBlank()) {
                    Text(
                        text = label,
                        color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
                        fontSize = 14.sp,
                    )
                }
                // Each pair's first value is drawn as a small caption and its second value as the
                // body text below it; an empty list adds nothing after the label.
                items.forEach { (itemTitle, itemSummary) ->
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            text = itemTitle,
                            color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
                            fontSize = 12.sp,
                        )
                        Text(
                            text = itemSummary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            }
        }
    }
}
