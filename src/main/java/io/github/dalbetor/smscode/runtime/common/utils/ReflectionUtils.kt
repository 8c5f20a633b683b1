/*
 * Wraps Java reflection lookups, field access and method invocation so that checked reflection
 * exceptions are passed to Assertions.logException and turned into a null result instead of
 * propagating. The lookup helpers return members already made accessible, ready to pass to
 * getFieldValue, setFieldValue or invoke.
 */
package io.github.dalbetor.smscode.runtime.common.utils

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import unnamed.Assertions

object ReflectionUtils {
    @JvmStatic
    fun getClass(classLoader: ClassLoader, name: String): Class<*>? {
        return try {
            // The second argument true runs the class's static initializers while it is loaded.
            Class.forName(name, true, classLoader)
        } catch (e: ClassNotFoundException) {
            Assertions.logException(e)
            null
        }
    }

    @JvmStatic
    fun getDeclaredField(cls: Class<*>, fieldName: String): Field? {
        return try {
            val f = cls.getDeclaredField(fieldName)
            // getDeclaredField finds fields of any visibility, but only those declared on this
            // class and not on superclasses.
            f.isAccessible = true
            f
        } catch (e: NoSuchFieldException) {
            Assertions.logException(e)
            null
        }
    }

    @JvmStatic
    fun getDeclaredMethod(cls: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
        return try {
            val m = cls.getDeclaredMethod(methodName, *paramTypes)
            m.isAccessible = true
            m
        } catch (e: NoSuchMethodException) {
            Assertions.logException(e)
            null
        }
    }

    @JvmStatic
    fun getField(cls: Class<*>, fieldName: String): Field? {
        return try {
            // getField finds only public fields, including inherited ones.
            val f = cls.getField(fieldName)
            f.isAccessible = true
            f
        } catch (e: NoSuchFieldException) {
            Assertions.logException(e)
            null
        }
    }

    @JvmStatic
    fun getFieldValue(field: Field, target: Any?): Any? {
        return try {
            field.get(target)
        } catch (e: IllegalAccessException) {
            Assertions.logException(e)
            null
        }
    }

    @JvmStatic
    fun getMethod(cls: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
        return try {
            val m = cls.getMethod(methodName, *paramTypes)
            m.isAccessible = true
            m
        } catch (e: NoSuchMethodException) {
            Assertions.logException(e)
            null
        }
    }

    @JvmStatic
    fun invoke(method: Method, thisObject: Any?, vararg params: Any?): Any? {
        return try {
            method.invoke(thisObject, *params)
        } catch (e: InvocationTargetException) {
            // The invoked method's own exceptions arrive wrapped: unchecked ones are rethrown
            // unwrapped so callers see the original, while checked ones and errors are logged and
            // yield null.
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            Assertions.logException(e)
            null
        } catch (e: IllegalAccessException) {
            Assertions.logException(e)
            null
        }
    }

    @JvmStatic
    fun setFieldValue(field: Field, target: Any?, value: Any?) {
        try {
            // Failures are only logged, so the caller cannot tell a failed write from a successful
            // one.
            field.set(target, value)
        } catch (e: IllegalAccessException) {
            Assertions.logException(e)
        }
    }
}
