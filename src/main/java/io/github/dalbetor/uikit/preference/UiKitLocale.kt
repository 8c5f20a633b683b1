/*
 * Sets and reads the per-app locale through LocaleManager, which exists only on API 33 and above.
 * On older versions, apply does nothing and currentTag returns an empty result.
 */
package io.github.dalbetor.uikit.preference

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList

object UiKitLocale {
    fun apply(context: Context, tag: String) {
        if (Build.VERSION.SDK_INT >= 33) {
            val manager = context.getSystemService(LocaleManager::class.java) ?: return
            // An empty tag clears the app locale so the system default applies. A tag such as
            // "fr-FR,en" yields two locales in that order.
            manager.applicationLocales = if (tag.isEmpty()) {
                LocaleList.getEmptyLocaleList()
            } else {
                LocaleList.forLanguageTags(tag)
            }
        }
    }

    fun currentTag(context: Context): String {
        return if (Build.VERSION.SDK_INT >= 33) {
            context.getSystemService(LocaleManager::class.java)
                ?.applicationLocales
                ?.takeIf { !it.isEmpty }
                ?.get(0)
                ?.toLanguageTag()
                .orEmpty()
        } else {
            ""
        }
    }
}
