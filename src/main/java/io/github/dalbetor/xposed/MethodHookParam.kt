package io.github.dalbetor.xposed

import java.lang.reflect.Member

/**
 * 创建一个不关联调用链的 Hook 执行上下文。
 */
fun SimpleMethodHookParam(method: Member, thisObject: Any?, args: Array<Any?> = emptyArray()): MethodHookParam {
    // No chain or handle is passed to this context.
    return MethodHookParam(method = method, thisObject = thisObject, args = args)
}
