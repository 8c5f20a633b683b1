// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Miuix
// snackbar, its data and visuals.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.theme.MiuixTheme

sealed interface SnackbarDuration {
    data object Short : SnackbarDuration
    data object Long : SnackbarDuration
    data object Indefinite : SnackbarDuration
    data class Custom(val durationMillis: kotlin.Long) : SnackbarDuration
}

data class SnackbarVisuals(
    val message: String,
    val actionLabel: String? = null,
    val withDismissAction: Boolean = false,
    val duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
)

interface SnackbarData {
    val visuals: SnackbarVisuals
    suspend fun performAction()
    suspend fun dismiss()
}

@Composable
fun Snackbar(
    data: SnackbarData,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    val visuals = data.visuals
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MiuixTheme.colorScheme.onSurface)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = visuals.message,
            modifier = Modifier.weight(1f),
            color = MiuixTheme.colorScheme.surface,
            style = MiuixTheme.textStyles.body2,
        )
        visuals.actionLabel?.let { label ->
            Text(
                text = label,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable(role = Role.Button) { scope.launch { data.performAction() } },
                color = MiuixTheme.colorScheme.primary,
                style = MiuixTheme.textStyles.button,
            )
        }
        if (visuals.withDismissAction) {
            Text(
                text = "✕",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable(role = Role.Button) { scope.launch { data.dismiss() } },
                color = MiuixTheme.colorScheme.surface,
            )
        }
    }
}
