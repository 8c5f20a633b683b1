/*
 * Opens a URL in a Chrome Custom Tab and turns a failed launch into a user-facing message.
 * openWebPage calls openCustomTab and uses only its success flag.
 */
package io.github.dalbetor.smscode.runtime.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

object BrowserUtils {
    @JvmStatic
    fun openCustomTab(context: Context, url: String): Boolean = runCatching {
        val activityOptions = CustomTabsIntent.Builder().build()
        val intent = activityOptions.intent.apply {
            // The Activity is started from an arbitrary Context, which may not be an Activity, so
            // NEW_TASK is required for the launch to succeed.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse(url)
        }
        // Any exception thrown here, for example when no app can handle the intent, is caught by
        // runCatching and reported as false.
        ContextCompat.startActivity(context, intent, activityOptions.startAnimationBundle)
    }.isSuccess

    @JvmStatic
    fun openWebPage(context: Context, url: String, missingBrowserMessageResId: Int): String? {
        // Null means the tab opened; otherwise the caller receives the resolved message string to
        // show.
        return if (openCustomTab(context, url)) null else context.getString(missingBrowserMessageResId)
    }
}
