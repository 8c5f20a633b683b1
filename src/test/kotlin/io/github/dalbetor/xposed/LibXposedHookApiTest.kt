/*
 * Checks that a SafeMethodHook installed through LibXposedHookApi on the local framework wraps a
 * real method. Its before callback sees and rewrites the arguments, and its after callback sees
 * and rewrites the result. The returned handle's id carries the hook's stableId.
 */
package io.github.dalbetor.xposed

import io.github.libxposed.api.XposedModule
import io.github.libxposed.host.LocalXposedFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibXposedHookApiTest {
    class Greeter {
        fun greet(name: String): String = "hello $name"
    }

    @Test
    fun hookOnARealMethodRunsBeforeAndAfterAroundTheOriginal() {
        val framework = LocalXposedFramework(null)
        val hookApi = LibXposedHookApi(object : XposedModule(framework) {})
        val calls = mutableListOf<String>()
        val method = Greeter::class.java.getDeclaredMethod("greet", String::class.java)

        val handle = hookApi.hookMethod(method, object : SafeMethodHook(stableId = "greet-test") {
            override fun before(param: MethodHookParam) {
                calls += "before:${param.args[0]}"
                param.args[0] = "xposed"
            }

            override fun after(param: MethodHookParam) {
                calls += "after:${param.result}"
                param.result = "${param.result}!"
            }
        })

        // The call goes through framework.invoke, because the local framework runs hookers only
        // there. In order: before records bob and swaps in xposed, greet returns hello xposed, and
        // after records that and appends !.
        val result = framework.invoke(method, Greeter(), "bob")

        assertEquals("hello xposed!", result)
        assertEquals(listOf("before:bob", "after:hello xposed"), calls)
        assertTrue(handle!!.nativeHandle.id!!.startsWith("xposed-kit:greet-test@"))
    }
}
