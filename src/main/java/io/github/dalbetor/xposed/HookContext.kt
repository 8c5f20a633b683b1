/*
 * Collects the optional callbacks that one MethodHook is built from. Each callback stays null
 * unless the DSL lambda assigns it.
 */
package io.github.dalbetor.xposed

/**
 * Receiver of the [MethodHook] DSL: the lambda given to the constructor sets these actions.
 */
class HookContext(val methodHook: MethodHook) {
    var beforeAction: ((MethodHookParam) -> Unit)? = null
    var afterAction: ((MethodHookParam) -> Unit)? = null

    /** Runs in place of the original call; its value becomes the result. */
    var replaceAction: ((MethodHookParam) -> Any?)? = null

    /** When set and false, [replaceAction] is skipped and the normal path runs. */
    var needHook: (() -> Boolean)? = null
}
