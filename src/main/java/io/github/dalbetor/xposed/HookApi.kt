/*
 * A hooking surface that does not depend on one framework. Callers can hook one member, every
 * method of a name, or every constructor of a class with a MethodHook, and they get handles back.
 * The framework info getters are nullable. The bulk hooks return sets whose entries may be null.
 */
package io.github.dalbetor.xposed

import java.lang.reflect.Member

/**
 * Classic before/after hooking API of the kit; [LibXposedHookApi] backs it with libxposed.
 */
interface HookApi {
    fun getApiVersion(): Int?

    fun getFrameworkName(): String?

    fun getFrameworkVersionCode(): Long?

    fun log(priority: Int, tag: String, msg: String, tr: Throwable?)

    /** Null when the member cannot be hooked (abstract, native or not an executable). */
    fun hookMethod(member: Member, callback: MethodHook): HookHandle?

    fun hookAllMethods(clazz: Class<*>, methodName: String, callback: MethodHook): Set<HookHandle?>

    fun hookAllConstructors(clazz: Class<*>, callback: MethodHook): Set<HookHandle?>
}
