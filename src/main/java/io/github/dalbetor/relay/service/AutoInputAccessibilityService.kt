/*
 * Accessibility service that writes a verification code into the focused editable field when an
 * auto-input broadcast arrives. onCreate registers a receiver for the app-specific action, and
 * onDestroy unregisters it. The receiver hands each intent to
 * AutoInputAccessibilityRequestHandler, together with the expected and result actions, the package
 * name and fillFocusedInput as the step that enters the code. Accessibility events themselves are
 * ignored; the active window is read only when a request comes in.
 */
package io.github.dalbetor.relay.service

import android.accessibilityservice.AccessibilityService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import io.github.dalbetor.relay.android.BuildConfig
import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputBroadcastContract
import io.github.dalbetor.smscode.runtime.verification.AutoInputAccessibilityNodeHelper
import io.github.dalbetor.smscode.runtime.verification.AutoInputAccessibilityRequestHandler

/**
 * Types a verification code into the focused input field when the hook's auto-input broadcast
 * arrives (R.xml.auto_input_accessibility_service).
 */
class AutoInputAccessibilityService : AccessibilityService() {
    /**
     * The action name is derived from the application id.
     */
    private val actionAutoInput = AutoInputBroadcastContract.resolveActionAutoInput(BuildConfig.APPLICATION_ID)
    private var receiver: BroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        val autoInputReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                AutoInputAccessibilityRequestHandler.handle(
                    serviceContext = this@AutoInputAccessibilityService,
                    receiver = this,
                    intent = intent,
                    expectedAction = actionAutoInput,
                    resultAction = AutoInputBroadcastContract.resolveActionAutoInputResult(BuildConfig.APPLICATION_ID),
                    packageName = packageName,
                    performAutoInput = ::fillFocusedInput,
                )
            }
        }
        receiver = autoInputReceiver
        // Registered as exported, so broadcasts sent from other apps reach it.
        ContextCompat.registerReceiver(this, autoInputReceiver, IntentFilter(actionAutoInput), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        // Unregisters only if onCreate registered, then clears the field so a repeated call does
        // nothing.
        receiver?.let(::unregisterReceiver)
        receiver = null
        super.onDestroy()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) = Unit

    override fun onInterrupt() = Unit

    /** Sets the code as the text of the focused editable node of the active window. */
    private fun fillFocusedInput(request: AutoInputBroadcastContract.Request): AutoInputAccessibilityNodeHelper.Result {
        // rootInActiveWindow is null when no window is available, which ends in no_focused_input
        // with an empty package name.
        val root = rootInActiveWindow
        val windowPackage = root?.packageName?.toString().orEmpty()
        val target = root?.let(::findFocusedInput)
            ?: return AutoInputAccessibilityNodeHelper.Result(false, STRATEGY_SET_TEXT, "no_focused_input", windowPackage)
        val arguments = Bundle().apply {
            putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, request.code)
        }
        // ACTION_SET_TEXT replaces the field's whole text with the code instead of typing keys one
        // by one.
        if (!target.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments)) {
            return AutoInputAccessibilityNodeHelper.Result(false, STRATEGY_SET_TEXT, "set_text_failed", windowPackage)
        }
        if (request.autoEnter) {
            // The result of the enter action is ignored; success is reported as soon as the text
            // is set.
            target.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER.id)
        }
        return AutoInputAccessibilityNodeHelper.Result(true, STRATEGY_SET_TEXT, "", windowPackage)
    }

    private fun findFocusedInput(node: AccessibilityNodeInfo): AccessibilityNodeInfo? {
        // Depth-first search that returns the first node that is both focused and editable,
        // visiting children in index order.
        if (node.isFocused && node.isEditable) return node
        for (i in 0 until node.childCount) {
            // getChild can return null, and such a child is skipped.
            node.getChild(i)?.let(::findFocusedInput)?.let { return it }
        }
        return null
    }

    private companion object {
        const val STRATEGY_SET_TEXT = "set_text"
    }
}
