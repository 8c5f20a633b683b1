/*
 * Holds four composable values for the Matrix sender form's end-to-end encryption area. Two are
 * the message and title for the confirmation shown before uninstalling it. Two are padded text
 * blocks: an informational banner and an error notice. They differ only in their strings and their
 * color role, so each block's text should stay readable on its matching container color.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor

object `ComposableSingletons$MatrixConfigFormKt` {
    /**
     * Body text of the uninstall confirmation, set in the smaller body style under the title
     * below.
     */
    internal val `lambda$_483434495`: @Composable () -> Unit = {
        AppText(
            stringResource(R.string.matrix_e2ee_uninstall_confirm_message),
            role = AppTextRole.BodySmall,
        )
    }
    internal val `lambda$_1448997312`: @Composable () -> Unit = {
        AppText(stringResource(R.string.matrix_e2ee_uninstall_confirm_title))
    }
    /**
     * Informational banner with 16 dp padding. Both texts use OnPrimaryContainer, so it is meant
     * to sit on a primary-container surface.
     */
    internal val `lambda$_1053538667`: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(16.dp),
        ) {
            AppText(
                stringResource(R.string.matrix_e2ee_banner_title),
                role = AppTextRole.Subtitle,
                color = appColor(AppColorRole.OnPrimaryContainer),
            )
            // Puts a 4 dp gap between the banner title and its message.
            Spacer(
                modifier = Modifier
                    .height(4.dp),
            )
            AppText(
                stringResource(R.string.matrix_e2ee_banner_message),
                role = AppTextRole.BodySmall,
                color = appColor(AppColorRole.OnPrimaryContainer),
            )
        }
    }
    /**
     * Error notice with the same layout as the banner. It uses OnErrorContainer colors, so it is
     * meant to sit on an error-container surface.
     */
    internal val `lambda$1815728316`: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(16.dp),
        ) {
            AppText(
                stringResource(R.string.matrix_e2ee_feature_title),
                role = AppTextRole.Subtitle,
                color = appColor(AppColorRole.OnErrorContainer),
            )
            Spacer(
                modifier = Modifier
                    .height(4.dp),
            )
            // The load-failed string is resolved first and passed as the format argument of
            // install_failed, so the notice shows the load failure inside the install-failed
            // sentence.
            AppText(
                stringResource(
                    R.string.matrix_e2ee_install_failed,
                    stringResource(R.string.matrix_e2ee_load_failed),
                ),
                role = AppTextRole.BodySmall,
                color = appColor(AppColorRole.OnErrorContainer),
            )
        }
    }
}
