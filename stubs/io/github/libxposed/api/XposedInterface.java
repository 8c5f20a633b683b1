// Stand-in for the libxposed API 102 interface io.github.libxposed.api.XposedInterface, which no
// registry serves. Only the members the module's code calls, written from those callers. The
// framework side that records and runs hooks is io.github.libxposed.host.LocalXposedFramework.
package io.github.libxposed.api;

import android.content.SharedPreferences;

import java.lang.reflect.Executable;
import java.util.List;

public interface XposedInterface {

    int getApiVersion();

    String getFrameworkName();

    long getFrameworkVersionCode();

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, Throwable tr);

    /** Starts a hook on the executable; the hook is installed by {@link HookBuilder#intercept}. */
    HookBuilder hook(Executable origin);

    /** Read-only preferences of the given group, published by the module's app. */
    SharedPreferences getRemotePreferences(String group);

    /** Called for each invocation of a hooked executable. */
    interface Hooker {
        Object intercept(Chain chain) throws Throwable;
    }

    /** One invocation of a hooked executable as seen by one hooker. */
    interface Chain {
        Executable getExecutable();

        Object getThisObject();

        List<Object> getArgs();

        /** Calls the next hooker, or the original executable after the last one, with these args. */
        Object proceed(Object[] args) throws Throwable;
    }

    interface HookBuilder {
        HookBuilder setId(String id);

        HookHandle intercept(Hooker hooker);
    }

    interface HookHandle {
        Executable getExecutable();

        String getId();

        void unhook();

        /** Puts another hooker in place of this hook's hooker, keeping its place in the chain. */
        HookHandle replaceHook(Hooker hooker);
    }
}
