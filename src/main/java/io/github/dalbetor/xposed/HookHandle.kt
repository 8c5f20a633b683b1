package io.github.dalbetor.xposed

import io.github.libxposed.api.XposedInterface

/**
 * Handle of a hook installed through [HookApi], wrapping the framework's handle.
 */
class HookHandle(val nativeHandle: XposedInterface.HookHandle)
