/*
 * Runs the OAuth2 device-code sign-in for an email sender from inside its form, shown only when
 * the draft's authType is oauth2. The draft's JSON is decoded into an EmailSetting, which every
 * service call receives for the client id, login user and stored token. Starting sign-in requests
 * a device code, shows it with the verification URL, tries to open that URL in a browser, and then
 * suspends until the service reports whether authorization succeeded. Local state tracks whether a
 * token exists, whether a sign-in is running and the last status text.
 */
package io.github.dalbetor.relay.ui.sender.forms

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.sender.OAuth2Service
import io.github.dalbetor.relay.sender.SenderSettingDraft
import io.github.dalbetor.relay.sender.config.EmailSetting
import io.github.dalbetor.uikit.surface.AppSecondaryButton
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * ignoreUnknownKeys lets the draft carry keys that EmailSetting does not declare; isLenient also
 * accepts relaxed JSON such as unquoted strings.
 */
private val draftJson = Json { ignoreUnknownKeys = true; isLenient = true }

/**
 * The email form's OAuth2 sign-in: the device-code flow (the user enters the shown code on the
 * verification page, which opens in the browser), its status, and revoking the stored token.
 */
@Composable
internal fun OAuth2DeviceAuthSection(draft: SenderSettingDraft, onChange: (SenderSettingDraft) -> Unit) {
    if (draft.text("authType") != "oauth2") return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Decoded again whenever the draft changes; a decode failure falls back to EmailSetting()
    // instead of breaking the form.
    val setting = remember(draft) { runCatching { draftJson.decodeFromString<EmailSetting>(draft.values.toString()) }.getOrElse { EmailSetting() } }
    var authorized by remember(setting) { mutableStateOf(OAuth2Service.isAuthorized(context, setting)) }
    // Not keyed, so a running sign-in and its status survive edits to the draft.
    var running by remember { mutableStateOf(false) }
    var status by remember { mutableStateOf<String?>(null) }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        AppText(stringResource(R.string.sender_form_oauth2_device_auth_section), role = AppTextRole.BodySmall)
        AppText(stringResource(if (authorized) R.string.sender_form_oauth2_status_authorized else R.string.sender_form_oauth2_status_not_authorized))
        status?.let { AppText(it, role = AppTextRole.BodySmall) }
        AppSecondaryButton(
            text = stringResource(if (running) R.string.sender_form_oauth2_authorizing else R.string.sender_form_oauth2_start_auth),
            enabled = !running,
            onClick = {
                if (setting.oauth2ClientId.isBlank() || OAuth2Service.loginUser(setting).isBlank()) {
                    status = context.getString(R.string.sender_form_oauth2_missing_config)
                    return@AppSecondaryButton
                }
                running = true
                scope.launch {
                    try {
                        val code = OAuth2Service.requestDeviceCode(setting)
                        status = context.getString(R.string.sender_form_oauth2_user_code_instruction, code.verification_uri, code.user_code)
                        // A failed browser launch only swaps the status text for a prompt to open
                        // the URL by hand; waiting for authorization still goes on.
                        runCatching {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(code.verification_uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }.onFailure { status = context.getString(R.string.sender_form_oauth2_browser_prompt, code.verification_uri, code.user_code) }
                        authorized = OAuth2Service.awaitAuthorization(context, setting, code)
                        status = context.getString(if (authorized) R.string.sender_form_oauth2_auth_success else R.string.sender_form_oauth2_auth_timeout)
                    } catch (e: Exception) {
                        // Any exception from requesting the code or from waiting shows the failure
                        // text with its message, or with nothing when it has none; finally
                        // re-enables the button in every case.
                        status = context.getString(R.string.sender_form_oauth2_auth_failed, e.message.orEmpty())
                    } finally {
                        running = false
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
        // Revoking runs directly in the click handler and then clears the local flag.
        if (authorized) {
            OutlinedButton(
                onClick = {
                    OAuth2Service.revoke(context, setting)
                    authorized = false
                    status = context.getString(R.string.sender_form_oauth2_revoked)
                },
                modifier = Modifier.fillMaxWidth(),
                content = `ComposableSingletons$EmailConfigFormKt`.`lambda$933281686`,
            )
        }
    }
}
