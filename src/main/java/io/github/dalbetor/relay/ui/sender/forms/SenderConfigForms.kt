/*
 * Each composable below hands SchemaSenderConfigForm the sender id, a fixed type number and an
 * ordered list of field specs, and passes the exit callback and view model through unchanged. The
 * type numbers run from 0 to 19, one per form, and no two forms share one. A spec names the
 * settings key, its label resource and, where needed, a secret flag, option labels keyed by stored
 * value, placeholder, supporting text, minimum lines or a visibility predicate that reads another
 * field's current text. The forms keep no state of their own, so every edited value is held by
 * SchemaSenderConfigForm and the view model.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.sender.SenderViewModel

// The per-type sender forms: each is the schema form with its type's fields (the keys its
// *Setting class reads; required fields and defaults in SenderSettingSchemas).

@Composable
fun DingtalkConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 0 with three keys, where only the signing secret is flagged as secret; atMobiles is one
    // text field, not a list, so any splitting on commas happens wherever the value is read.
    SchemaSenderConfigForm(
        senderId, 0,
        listOf(
            SchemaSenderFormFieldSpec("webhookUrl", R.string.sender_form_label_full_webhook_url_required),
            SchemaSenderFormFieldSpec("secret", R.string.sender_form_label_secret_signature_key_optional, isSecret = true),
            SchemaSenderFormFieldSpec("atMobiles", R.string.sender_form_label_at_mobile_numbers_comma),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun EmailConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 1 is the only form with two option fields and with fields that hide and show. password
    // is visible whenever authType is anything other than exactly oauth2, including blank.
    // authEmail and the two OAuth2 keys are visible only for that exact value. Choosing oauth2
    // hides password and shows the other three; choosing password reverses this. The predicates
    // compare case-sensitively against the stored option keys, so the predicates and the option
    // map must be renamed together.
    SchemaSenderConfigForm(
        senderId, 1,
        listOf(
            SchemaSenderFormFieldSpec("smtpHost", R.string.sender_form_label_smtp_host),
            SchemaSenderFormFieldSpec("port", R.string.sender_form_label_smtp_port),
            SchemaSenderFormFieldSpec("encryption", R.string.sender_form_label_auth_type, optionLabelRes = mapOf("ssl" to R.string.sender_segment_ssl, "starttls" to R.string.sender_segment_starttls)),
            SchemaSenderFormFieldSpec("fromEmail", R.string.sender_form_label_from_email),
            SchemaSenderFormFieldSpec("nickname", R.string.sender_form_label_from_email_alias),
            SchemaSenderFormFieldSpec("authType", R.string.sender_form_label_auth_method, optionLabelRes = mapOf("password" to R.string.sender_segment_auth_password, "oauth2" to R.string.sender_segment_auth_oauth2)),
            SchemaSenderFormFieldSpec("password", R.string.sender_form_label_auth_code_or_password, isSecret = true, visible = { it.text("authType") != "oauth2" }),
            SchemaSenderFormFieldSpec("authEmail", R.string.sender_form_label_auth_email, visible = { it.text("authType") == "oauth2" }),
            SchemaSenderFormFieldSpec("oauth2TenantId", R.string.sender_form_label_oauth2_tenant_id, supportingTextRes = R.string.sender_form_label_oauth2_tenant_id_supporting, visible = { it.text("authType") == "oauth2" }),
            SchemaSenderFormFieldSpec("oauth2ClientId", R.string.sender_form_label_oauth2_client_id, visible = { it.text("authType") == "oauth2" }),
            SchemaSenderFormFieldSpec("recipients", R.string.sender_form_label_recipients_comma),
            SchemaSenderFormFieldSpec("title", R.string.sender_form_title_template_optional_label, placeholderRes = R.string.sender_form_email_title_template_placeholder, supportingTextRes = R.string.sender_form_email_title_template_summary),
        ),
        onFormExit, viewModel,
        extraContent = `ComposableSingletons$EmailConfigFormKt`.`lambda$_68683840`,
    )
}

@Composable
fun BarkConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 2 has a single server field and is one of two forms that also pass extraContent, which
    // SchemaSenderConfigForm receives alongside the field list.
    SchemaSenderConfigForm(
        senderId, 2,
        listOf(
            SchemaSenderFormFieldSpec("server", R.string.sender_form_label_bark_server),
        ),
        onFormExit, viewModel,
        extraContent = `ComposableSingletons$BarkConfigFormKt`.`lambda$2117195954`,
    )
}

@Composable
fun WebhookConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 3 stores method as the uppercase strings POST or GET, the keys of its option map;
    // webParams asks for at least three lines, since minLines is set only here.
    SchemaSenderConfigForm(
        senderId, 3,
        listOf(
            SchemaSenderFormFieldSpec("method", R.string.sender_form_label_method, optionLabelRes = mapOf("POST" to R.string.sender_segment_post, "GET" to R.string.sender_segment_get)),
            SchemaSenderFormFieldSpec("webServer", R.string.sender_form_label_webhook_url, supportingTextRes = R.string.sender_form_webhook_hint_http_https),
            SchemaSenderFormFieldSpec("secret", R.string.sender_form_label_secret_optional, isSecret = true),
            SchemaSenderFormFieldSpec("webParams", R.string.sender_form_label_custom_webparams_optional, minLines = 3),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun WeworkRobotConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 4 reads the key webHook with a capital H, while type 9 uses webhook; keys are matched
    // exactly, so each must keep the spelling its settings class reads.
    SchemaSenderConfigForm(
        senderId, 4,
        listOf(
            SchemaSenderFormFieldSpec("webHook", R.string.sender_form_label_webhook_url),
            SchemaSenderFormFieldSpec("atMobiles", R.string.sender_form_label_at_mobile_numbers_comma),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun WeworkAgentConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 5 has five plain text keys and flags only secret; apiBase reappears with the same label
    // in several later forms, each under its own type number.
    SchemaSenderConfigForm(
        senderId, 5,
        listOf(
            SchemaSenderFormFieldSpec("corpId", R.string.sender_form_label_corp_id),
            SchemaSenderFormFieldSpec("agentId", R.string.sender_form_label_agent_id),
            SchemaSenderFormFieldSpec("secret", R.string.sender_form_label_secret, isSecret = true),
            SchemaSenderFormFieldSpec("toUser", R.string.sender_form_label_to_user),
            SchemaSenderFormFieldSpec("apiBase", R.string.sender_form_label_api_base),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun ServerchanConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 6 flags sendKey as secret; channel and openid are free text with no option map, so any
    // value the user types is passed on as entered.
    SchemaSenderConfigForm(
        senderId, 6,
        listOf(
            SchemaSenderFormFieldSpec("sendKey", R.string.sender_form_label_send_key, isSecret = true),
            SchemaSenderFormFieldSpec("channel", R.string.sender_form_label_channel),
            SchemaSenderFormFieldSpec("openid", R.string.sender_form_label_openid),
            SchemaSenderFormFieldSpec("apiBase", R.string.sender_form_label_api_base),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun TelegramConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 7 gives parseMode four stored values, each mapped to its own label resource; the token
    // is the secret field, and chatId and topicId are plain text.
    SchemaSenderConfigForm(
        senderId, 7,
        listOf(
            SchemaSenderFormFieldSpec("apiToken", R.string.sender_form_label_bot_api_token_required, isSecret = true),
            SchemaSenderFormFieldSpec("chatId", R.string.sender_form_label_chat_id_required),
            SchemaSenderFormFieldSpec("topicId", R.string.sender_form_label_topic_id_optional),
            SchemaSenderFormFieldSpec("parseMode", R.string.sender_form_label_parse_mode, optionLabelRes = mapOf("" to R.string.sender_segment_text, "Markdown" to R.string.sender_segment_markdown, "MarkdownV2" to R.string.sender_segment_markdown_v2, "HTML" to R.string.sender_segment_html)),
            SchemaSenderFormFieldSpec("apiBase", R.string.sender_form_label_api_base),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun SmsConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 8 takes simSlot as free text rather than an option field, and mobiles as one
    // comma-separated text field, as its label resource names it.
    SchemaSenderConfigForm(
        senderId, 8,
        listOf(
            SchemaSenderFormFieldSpec("simSlot", R.string.sender_form_label_sim_slot),
            SchemaSenderFormFieldSpec("mobiles", R.string.sender_form_label_target_numbers_comma),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun FeishuConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 9 uses the lowercase key webhook and flags the signature secret; there are no option
    // fields or visibility rules.
    SchemaSenderConfigForm(
        senderId, 9,
        listOf(
            SchemaSenderFormFieldSpec("webhook", R.string.sender_form_label_webhook_url),
            SchemaSenderFormFieldSpec("secret", R.string.sender_form_label_signature_secret_optional, isSecret = true),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun PushplusConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 10 flags token as secret; channel and template are free text here even though they read
    // like fixed choices, since neither has an option map.
    SchemaSenderConfigForm(
        senderId, 10,
        listOf(
            SchemaSenderFormFieldSpec("token", R.string.sender_form_label_token_required, isSecret = true),
            SchemaSenderFormFieldSpec("topic", R.string.sender_form_label_topic_code_optional),
            SchemaSenderFormFieldSpec("channel", R.string.sender_form_label_delivery_channel),
            SchemaSenderFormFieldSpec("template", R.string.sender_form_label_message_template),
            SchemaSenderFormFieldSpec("apiBase", R.string.sender_form_label_api_base),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun GotifyConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 11 reuses the webServer key from type 3 under a different label; the key alone does not
    // tie the two forms together, because each has its own type number.
    SchemaSenderConfigForm(
        senderId, 11,
        listOf(
            SchemaSenderFormFieldSpec("webServer", R.string.sender_form_label_gotify_server),
            SchemaSenderFormFieldSpec("token", R.string.sender_form_label_token_required, isSecret = true),
            SchemaSenderFormFieldSpec("title", R.string.sender_form_label_title_optional),
            SchemaSenderFormFieldSpec("priority", R.string.sender_form_label_priority),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun DingtalkInnerConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 12 flags appSecret; userIds is a single comma-separated text field, and apiBase is the
    // same key used by types 5, 6, 7, 10, 13 and 17.
    SchemaSenderConfigForm(
        senderId, 12,
        listOf(
            SchemaSenderFormFieldSpec("appKey", R.string.sender_form_label_app_key),
            SchemaSenderFormFieldSpec("appSecret", R.string.sender_form_label_app_secret, isSecret = true),
            SchemaSenderFormFieldSpec("userIds", R.string.sender_form_label_user_ids_comma),
            SchemaSenderFormFieldSpec("apiBase", R.string.sender_form_label_api_base),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun FeishuAppConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 13 mirrors type 12's appSecret and apiBase keys; receiveIdType is free text with no
    // option map, unlike the recvType choice in type 17.
    SchemaSenderConfigForm(
        senderId, 13,
        listOf(
            SchemaSenderFormFieldSpec("appId", R.string.sender_form_label_app_id),
            SchemaSenderFormFieldSpec("appSecret", R.string.sender_form_label_app_secret, isSecret = true),
            SchemaSenderFormFieldSpec("receiveId", R.string.sender_form_label_receive_id),
            SchemaSenderFormFieldSpec("receiveIdType", R.string.sender_form_label_receive_id_type),
            SchemaSenderFormFieldSpec("apiBase", R.string.sender_form_label_api_base),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun UrlSchemeConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 14 is the smallest form, one urlScheme field with no secret, options or extra content.
    SchemaSenderConfigForm(
        senderId, 14,
        listOf(
            SchemaSenderFormFieldSpec("urlScheme", R.string.sender_form_label_url_scheme),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun SocketConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 15 stores method as TCP, UDP or MQTT; outMessageTopic shows only when method equals
    // MQTT exactly, so picking TCP or UDP hides it again.
    SchemaSenderConfigForm(
        senderId, 15,
        listOf(
            SchemaSenderFormFieldSpec("method", R.string.sender_form_label_method, optionLabelRes = mapOf("TCP" to R.string.sender_segment_tcp, "UDP" to R.string.sender_segment_udp, "MQTT" to R.string.sender_segment_mqtt)),
            SchemaSenderFormFieldSpec("address", R.string.sender_form_label_address),
            SchemaSenderFormFieldSpec("port", R.string.sender_form_label_port),
            SchemaSenderFormFieldSpec("outMessageTopic", R.string.sender_form_label_mqtt_output_topic, visible = { it.text("method") == "MQTT" }),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun NtfyConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 16 flags the bearer token as secret and gives tags a placeholder resource; priority is
    // plain text, so its label alone states the 1 to 5 range.
    SchemaSenderConfigForm(
        senderId, 16,
        listOf(
            SchemaSenderFormFieldSpec("server", R.string.sender_form_label_server_required),
            SchemaSenderFormFieldSpec("topic", R.string.sender_form_label_topic_required),
            SchemaSenderFormFieldSpec("title", R.string.sender_form_label_title_optional),
            SchemaSenderFormFieldSpec("priority", R.string.sender_form_label_priority_1_5),
            SchemaSenderFormFieldSpec("tags", R.string.sender_form_label_tags_optional, placeholderRes = R.string.sender_form_label_tags_example),
            SchemaSenderFormFieldSpec("token", R.string.sender_form_label_bearer_token_optional, isSecret = true),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun YunhuConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 17 stores recvType as lowercase user or group, and recvId carries a supporting hint
    // resource below the field.
    SchemaSenderConfigForm(
        senderId, 17,
        listOf(
            SchemaSenderFormFieldSpec("token", R.string.sender_form_label_token_required, isSecret = true),
            SchemaSenderFormFieldSpec("recvId", R.string.sender_form_label_yunhu_recv_id_required, supportingTextRes = R.string.sender_form_label_yunhu_recv_id_hint),
            SchemaSenderFormFieldSpec("recvType", R.string.sender_form_label_yunhu_recv_type, optionLabelRes = mapOf("user" to R.string.sender_segment_yunhu_user, "group" to R.string.sender_segment_yunhu_group)),
            SchemaSenderFormFieldSpec("apiBase", R.string.sender_form_label_api_base),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun PushdeerConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 18 has pushKey flagged as secret and an optional server whose label resource carries
    // the example text.
    SchemaSenderConfigForm(
        senderId, 18,
        listOf(
            SchemaSenderFormFieldSpec("pushKey", R.string.sender_form_label_pushkey_required, isSecret = true),
            SchemaSenderFormFieldSpec("server", R.string.sender_form_label_server_example),
        ),
        onFormExit, viewModel,
    )
}

@Composable
fun MatrixConfigForm(senderId: Long, onFormExit: () -> Unit, viewModel: SenderViewModel) {
    // Type 19 is the only form where one field, roomId, has both a placeholder and supporting
    // text; homeServer has a placeholder, and accessToken is the secret field.
    SchemaSenderConfigForm(
        senderId, 19,
        listOf(
            SchemaSenderFormFieldSpec("homeServer", R.string.sender_form_label_matrix_homeserver_required, placeholderRes = R.string.sender_form_label_matrix_homeserver_example),
            SchemaSenderFormFieldSpec("accessToken", R.string.sender_form_label_matrix_access_token_required, isSecret = true),
            SchemaSenderFormFieldSpec("roomId", R.string.sender_form_label_matrix_room_id_required, placeholderRes = R.string.sender_form_label_matrix_room_id_placeholder, supportingTextRes = R.string.sender_form_label_matrix_room_id_share_link_hint),
        ),
        onFormExit, viewModel,
    )
}
