/*
 * Connects the entitlement library to this app. Logging goes to the library's default bridge, and
 * publish stores the licence state, then mirrors it for the hook.
 */
package io.github.dalbetor.relay.entitlement

import android.content.Context
import com.dalbetor.mobile.entitlement.DefaultMobileEntitlementBridge
import com.dalbetor.mobile.entitlement.MobileEntitlementBridge
import com.dalbetor.mobile.entitlement.MobileEntitlementKeys
import com.dalbetor.mobile.entitlement.MobileEntitlementPublishedState
import io.github.dalbetor.relay.android.prefs.HookPreferenceMirror
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import kotlinx.coroutines.runBlocking

/**
 * The app's bridge: publishes the state into AppPreferencesDataStore under the keys that the
 * Overview and MobileEntitlementGate.read look up, then mirrors it to the hook's preferences. A
 * blank token counts as absent there.
 */
object AppMobileEntitlementBridge : MobileEntitlementBridge {
    override fun log(message: String, vararg args: Any) = DefaultMobileEntitlementBridge.log(message, *args)

    /**
     * Any exception from either store or from the mirror makes publish return false instead of
     * throwing.
     */
    override fun publish(context: Context, state: MobileEntitlementPublishedState): Boolean = runCatching {
        // runBlocking holds the calling thread until both DataStore writes finish, so they are
        // done before the mirror is published.
        runBlocking {
            AppPreferencesDataStore.setBoolean(context, MobileEntitlementKeys.PUBLISHED_ALLOWED, state.automationAllowed)
            // A null token is stored as an empty string.
            AppPreferencesDataStore.setString(context, MobileEntitlementKeys.PUBLISHED_TOKEN, state.entitlementToken.orEmpty())
        }
        HookPreferenceMirror.publish(context)
    }.isSuccess
}
