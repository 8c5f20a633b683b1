package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor
import unnamed.AppUtils
import unnamed.IconCache
import unnamed.LabelScope
import unnamed.ModifierCompanion

/**
 * The LabelScope receiver means this can only be called inside a LabelScope block.
 */
@Composable
private fun LabelScope.composeCloseButton() {
    AppText(stringResource(R.string.action_close))
}

@Composable
private fun LabelScope.composeDeleteButton() {
    AppText(stringResource(R.string.action_delete))
}

// Built on first use and cached.
private val blockIcon: ImageVector
    get() {
        // The vector is built only once and later reads return the cached one, unless
        // IconCache.blockIcon is set back to null.
        if (IconCache.blockIcon != null) {
            return IconCache.blockIcon!!
        }
        // The viewport matches the 24 dp default size, so one path unit equals one dp at that
        // size.
        IconCache.blockIcon =
            ImageVector.Builder(
                name = "Filled.Block",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Outer disc: a circle of radius 10 centred at (12, 12), traced as four
                    // quarter arcs starting from the top point (12, 2).
                    moveTo(12.0f, 2.0f)
                    curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    close()
                    // The two inner half-discs wind the opposite way to the outer circle, so the
                    // NonZero fill cuts them out. The band left between their diagonal edges forms
                    // the slash.
                    moveTo(4.0f, 12.0f)
                    curveToRelative(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f)
                    curveToRelative(1.85f, 0.0f, 3.55f, 0.63f, 4.9f, 1.69f)
                    lineTo(5.69f, 16.9f)
                    curveTo(4.63f, 15.55f, 4.0f, 13.85f, 4.0f, 12.0f)
                    close()
                    moveTo(12.0f, 20.0f)
                    curveToRelative(-1.85f, 0.0f, -3.55f, -0.63f, -4.9f, -1.69f)
                    lineTo(18.31f, 7.1f)
                    curveTo(19.37f, 8.45f, 20.0f, 10.15f, 20.0f, 12.0f)
                    curveToRelative(0.0f, 4.42f, -3.58f, 8.0f, -8.0f, 8.0f)
                    close()
                }
            }.build()
        return IconCache.blockIcon!!
    }

@Composable
private fun composeBlockIcon() {
    // There is no content description, so this icon carries no spoken label. The 8 dp bottom
    // padding sets its gap from whatever follows.
    AppIcon(
        blockIcon,
        contentDescription = null,
        modifier =
            AppUtils.applyPaddingOrZero(
                modifier = ModifierCompanion,
                bottom = 8.dp,
            ),
        tint = appColor(AppColorRole.OnSurfaceVariant),
    )
}

@Composable
private fun composeClearDialogMessage() {
    AppText(stringResource(R.string.sms_blacklist_hit_clear_dialog_message))
}

@Composable
private fun composeHitDetailTitle() {
    AppText(stringResource(R.string.sms_blacklist_hit_detail_title))
}

@Composable
private fun composeClearDialogTitle() {
    AppText(stringResource(R.string.sms_blacklist_hit_clear_dialog_title))
}
