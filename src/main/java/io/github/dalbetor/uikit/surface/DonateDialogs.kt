/*
 * Shows donation dialogs and carries out the actions behind their buttons: copying a token to the
 * clipboard, saving a QR image resource into the shared Pictures gallery, and opening the Alipay
 * or WeChat app. Each app launcher first calls packageAvailabilityMessage, returns a message
 * string the user can see when something fails, and returns null once an activity was started. A
 * gallery save decodes the bitmap, inserts a MediaStore row and writes PNG bytes; on Android Q and
 * later it then clears the pending flag. gallerySaveMessages turns the result into messages and,
 * after a successful save, tries to open the matching app. The platform donate path asks
 * PlatformPayClient for an order and tries its links in turn, falling back to the static donate
 * page.
 */
package io.github.dalbetor.uikit.surface

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.donate.PlatformPayClient
import io.github.dalbetor.uikit.donate.PlatformPayException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone"
const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
const val ALIPAY_QRCODE_URI_PREFIX = "alipayqr://platformapi/startapp?saId=10000007&qrcode="
const val ALIPAY_QRCODE_URL = "HTTPS://QR.ALIPAY.COM/FKX074142EKXD0OIMV8B60"
/**
 * copyAlipayPocketToken copies this exact text to the clipboard and also passes it into the
 * confirmation string.
 */
const val ALIPAY_POCKET_TOKEN = "J:/wkSIPXL689C \u6216\ud83d\udcf8\u5fa9 zhi\ud83d\udcf8\u6b64\u6d88\u606f\u6253\u5f00\ud83d\udd0d\u5431.f`u\u5b9d\ud83d\udd0e\uff0c\u5f97\u5e78\u798f\u5b8f\u9971\uff0c\u5929\u5929\u7b49\u7740\u4f60  s:/r HU6311 \$801"

/**
 * The confirm slot is empty, so every action is a button in the body, and closing the dialog goes
 * only through onDismissRequest. The four fixed-amount buttons appear only when showAll is true,
 * laid out as two rows of two. Their callbacks default to no-ops, and the price labels are plain
 * text that the callbacks do not receive.
 */
@Composable
fun DonateDialog(
    onDismiss: () -> Unit,
    onAlipay: () -> Unit,
    onWechat: () -> Unit,
    showAll: Boolean = false,
    onOneTime099: () -> Unit = {},
    onOneTime200: () -> Unit = {},
    onOneTime999: () -> Unit = {},
    onOneTime1999: () -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        title = {
            Text(text = "Appreciate my work")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                if (showAll) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // weight(1f) on both buttons splits the row width evenly between them.
                        Button(onClick = onOneTime099, modifier = Modifier.weight(1f)) { Text(text = "$0.99") }
                        Button(onClick = onOneTime200, modifier = Modifier.weight(1f)) { Text(text = "$2") }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Button(onClick = onOneTime999, modifier = Modifier.weight(1f)) { Text(text = "$9.99") }
                        Button(onClick = onOneTime1999, modifier = Modifier.weight(1f)) { Text(text = "$19.99") }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Button(onClick = onAlipay, modifier = Modifier.weight(1f)) { Text(text = "Alipay pocket") }
                    Button(onClick = onWechat, modifier = Modifier.weight(1f)) { Text(text = "QR Code") }
                }
            }
        },
    )
}

/**
 * The Alipay title is chosen only when label equals "alipay" exactly; any other label, including
 * "Alipay", gets the WeChat title. The label also serves as the image's content description, and
 * Save and Cancel both sit in the confirm slot through DialogActionRow.
 */
@Composable
fun QRCodeDialog(
    imageRes: Int,
    label: String,
    onCancel: () -> Unit,
    onSave: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            DialogActionRow(
                listOf(
                    DialogAction(stringResource(R.string.save_to_gallery), onSave),
                    DialogAction(stringResource(R.string.dialog_donate_cancel), onCancel),
                ),
            )
        },
        title = {
            Text(
                text = if (label == "alipay") {
                    stringResource(R.string.dialog_donate_alipay)
                } else {
                    stringResource(R.string.dialog_donate_wechat)
                },
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        text = {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = label,
                modifier = Modifier.fillMaxWidth(),
            )
        },
    )
}

fun copyAlipayPocketToken(context: Context): String {
    copyToClipboard(context, ALIPAY_POCKET_TOKEN)
    // The token is the format argument of the copied-message string, and the caller is left to
    // show the returned text.
    return context.getString(R.string.alipay_red_packet_code_copied, ALIPAY_POCKET_TOKEN)
}

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "donate" is the clip's label, not its content.
    clipboard.setPrimaryClip(ClipData.newPlainText("donate", text))
}

@Deprecated("Use saveImageToGalleryAsync from a coroutine")
fun saveImageToGallery(context: Context, resId: Int, fileName: String): List<String> {
    val saved = persistImageToGallery(context, resId, fileName)
    return gallerySaveMessages(context, fileName, saved)
}

suspend fun saveImageToGalleryAsync(context: Context, resId: Int, fileName: String): List<String> {
    val saved = withContext(Dispatchers.IO) {
        // Only the I/O block gets the application context; message building and any app launch
        // afterwards use the context the caller passed in.
        persistImageToGallery(context.applicationContext, resId, fileName)
    }
    return gallerySaveMessages(context, fileName, saved)
}

/**
 * Returns true only when a row was inserted, the PNG was fully written and, on Q and later, the
 * pending flag was cleared. Every false path recycles the bitmap and deletes any row it inserted.
 */
private fun persistImageToGallery(context: Context, resId: Int, fileName: String): Boolean {
    // A resource that cannot be decoded as a bitmap returns false before MediaStore is touched.
    val bitmap = BitmapFactory.decodeResource(context.resources, resId) ?: return false
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        // ".png" is always appended, so fileName "alipay_qr" is stored as "alipay_qr.png".
        put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.png")
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        // RELATIVE_PATH and IS_PENDING are set only on Q and later. Pending 1 keeps the entry
        // hidden from other apps until the update below publishes it; before Q the row is visible
        // as soon as it is inserted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
    }
    // A thrown insert and a null Uri both end in the same recycle-and-return-false branch.
    val uri = runCatching {
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }.getOrNull() ?: run {
        bitmap.recycle()
        return false
    }
    // Any failure removes the half-written entry again.
    try {
        // A null output stream and a false result from compress both count as failure; use closes
        // the stream before success is checked.
        val success = resolver.openOutputStream(uri)?.use { output ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        } ?: false
        if (!success) {
            bitmap.recycle()
            runCatching { resolver.delete(uri, null, null) }
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // An update count of zero or less means the entry was never published, so it is
            // deleted rather than left pending.
            if (resolver.update(uri, values, null, null) <= 0) {
                bitmap.recycle()
                runCatching { resolver.delete(uri, null, null) }
                return false
            }
        }
        bitmap.recycle()
        return true
    } catch (e: Exception) {
        bitmap.recycle()
        runCatching { resolver.delete(uri, null, null) }
        return false
    } catch (e: Throwable) {
        bitmap.recycle()
        runCatching { resolver.delete(uri, null, null) }
        throw e
    }
}

/**
 * A failed save yields one failure message. A successful save yields the success message first,
 * followed by a launcher message only if opening the app failed.
 */
private fun gallerySaveMessages(context: Context, fileName: String, saved: Boolean): List<String> {
    if (!saved) {
        return listOf(context.getString(R.string.save_to_gallery_failed))
    }
    val messages = mutableListOf<String>()
    // Drop any parenthesised suffix from the label.
    val donateTarget = if (fileName.contains("alipay")) {
        context.getString(R.string.dialog_donate_alipay).substringBefore(" (")
    } else {
        context.getString(R.string.dialog_donate_wechat).substringBefore(" (")
    }
    messages += context.getString(R.string.save_to_gallery_success, donateTarget)
    if (fileName.contains("alipay")) {
        // The launchers return null on success, so only their failure messages are added.
        startAlipayDonatePage(context)?.let(messages::add)
    } else if (fileName.contains("wechat")) {
        startWechatActivity(context)?.let(messages::add)
    }
    return messages
}

/**
 * Returns the install prompt when the package has no launch intent, even though it is installed.
 * Exceptions from startActivity are not caught here.
 */
fun startAlipayActivity(context: Context): String? {
    val availabilityError = packageAvailabilityMessage(
        context = context,
        packageName = ALIPAY_PACKAGE_NAME,
        installPromptRes = R.string.alipay_install_prompt,
        enablePromptRes = R.string.alipay_enable_prompt,
    )
    if (availabilityError != null) {
        return availabilityError
    }
    val launchIntent = context.packageManager.getLaunchIntentForPackage(ALIPAY_PACKAGE_NAME)
    return if (launchIntent != null) {
        context.startActivity(launchIntent)
        null
    } else {
        context.getString(R.string.alipay_install_prompt)
    }
}

fun startAlipayDonatePage(context: Context): String? {
    val availabilityError = packageAvailabilityMessage(
        context = context,
        packageName = ALIPAY_PACKAGE_NAME,
        installPromptRes = R.string.alipay_install_prompt,
        enablePromptRes = R.string.alipay_enable_prompt,
    )
    if (availabilityError != null) {
        return availabilityError
    }
    // Candidates are tried in this order: the alipayqr scheme, the alipays scheme, then the whole
    // URL lowercased, path included.
    val schemes = listOf(
        "$ALIPAY_QRCODE_URI_PREFIX$ALIPAY_QRCODE_URL",
        "alipays://platformapi/startapp?saId=10000007&qrcode=${ALIPAY_QRCODE_URL}",
        ALIPAY_QRCODE_URL.lowercase(),
    )
    for (scheme in schemes) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The https URL is left unpinned so that any handler, such as a browser, can open it;
            // the custom schemes are pinned to the Alipay package.
            if (!scheme.startsWith("http")) {
                setPackage(ALIPAY_PACKAGE_NAME)
            }
        }
        try {
            context.startActivity(intent)
            return null
        } catch (e: ActivityNotFoundException) {
            // Keep falling through to the next scheme.
        }
    }
    // When all three candidates fail, the plain launcher of the app is tried instead.
    return startAlipayActivity(context)
}

suspend fun startAlipayPlatformDonate(
    context: Context,
    amount: String = "1.00",
    productName: String = "AppDonate",
): String? {
    val availabilityError = packageAvailabilityMessage(
        context = context,
        packageName = ALIPAY_PACKAGE_NAME,
        installPromptRes = R.string.alipay_install_prompt,
        enablePromptRes = R.string.alipay_enable_prompt,
    )
    if (availabilityError != null) {
        return availabilityError
    }
    return try {
        val order = PlatformPayClient.createAlipayOrder(amount, productName)
        // Candidates are the order's own scheme first, then payUrl URL-encoded into each of the
        // two scheme query strings, then the raw payUrl. distinct drops repeats, and if both
        // fields are null the list is empty and the static donate page is used.
        val targets = buildList {
            order.alipayScheme?.let(::add)
            order.payUrl?.let { payUrl ->
                add("alipayqr://platformapi/startapp?saId=10000007&qrcode=${Uri.encode(payUrl)}")
                add("alipays://platformapi/startapp?saId=10000007&qrcode=${Uri.encode(payUrl)}")
                add(payUrl)
            }
        }.distinct()
        var launched = false
        for (scheme in targets) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Pinning here depends on an "alipay" prefix, so a raw payUrl stays unpinned
                // unless it itself starts with that prefix.
                if (scheme.startsWith("alipay")) {
                    setPackage(ALIPAY_PACKAGE_NAME)
                }
            }
            // Unlike the static page, runCatching treats any failure of startActivity as "not
            // started" and moves to the next target.
            val started = runCatching {
                context.startActivity(intent)
                true
            }.getOrDefault(false)
            if (started) {
                launched = true
                break
            }
        }
        if (launched) null else startAlipayDonatePage(context)
    } catch (error: PlatformPayException) {
        // Only PlatformPayException is turned into a message, using its own text or, when that is
        // null, the generic order-failed string.
        error.message ?: context.getString(R.string.alipay_platform_order_failed)
    }
}

fun startWechatActivity(context: Context): String? {
    val availabilityError = packageAvailabilityMessage(
        context = context,
        packageName = WECHAT_PACKAGE_NAME,
        installPromptRes = R.string.wechat_install_prompt,
        enablePromptRes = R.string.wechat_enable_prompt,
    )
    if (availabilityError != null) {
        return availabilityError
    }
    val launchIntent = context.packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE_NAME)
    return if (launchIntent != null) {
        context.startActivity(launchIntent)
        null
    } else {
        context.getString(R.string.wechat_install_prompt)
    }
}

private fun packageAvailabilityMessage(
    context: Context,
    packageName: String,
    installPromptRes: Int,
    enablePromptRes: Int,
): String? {
    return try {
        // A package that is not installed, or that this app cannot see, throws
        // NameNotFoundException and maps to the install prompt. An installed but disabled package
        // maps to the enable prompt; otherwise the result is null.
        val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
        if (applicationInfo.enabled) null else context.getString(enablePromptRes)
    } catch (e: PackageManager.NameNotFoundException) {
        context.getString(installPromptRes)
    }
}
