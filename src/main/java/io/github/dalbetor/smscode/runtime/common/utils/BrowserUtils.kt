package io.github.dalbetor.smscode.runtime.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import unnamed.ChannelPair
import unnamed.IntentLauncher

object BrowserUtils {
    @JvmStatic
    fun openCustomTab(context: Context, url: String): Boolean = runCatching {
        val activityOptions = ChannelPair(14.toByte()).build()
        val intent = (activityOptions.intent as Intent).apply {
            // Needed so a non-activity Context, such as an application context, can start the
            // activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse(url)
        }
        IntentLauncher.startActivity(context, intent, activityOptions.options as Bundle?)
    }.isSuccess

    @JvmStatic
    fun openWebPage(context: Context, url: String, missingBrowserMessageResId: Int): String? {
        // Null means the page opened; otherwise the caller gets the localized message to show.
        return if (openCustomTab(context, url)) null else context.getString(missingBrowserMessageResId)
    }
}
