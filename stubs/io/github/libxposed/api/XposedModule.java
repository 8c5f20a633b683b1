// Stand-in for the libxposed API 102 class io.github.libxposed.api.XposedModule, which no registry
// serves: the base class of a module's entry. It hands every call to the framework it is given and
// receives the framework's callbacks (XposedModuleInterface).
package io.github.libxposed.api;

import android.content.SharedPreferences;

import java.lang.reflect.Executable;

public abstract class XposedModule implements XposedInterface, XposedModuleInterface {
    private final XposedInterface base;

    protected XposedModule(XposedInterface base) {
        this.base = base;
    }

    @Override
    public int getApiVersion() {
        return base.getApiVersion();
    }

    @Override
    public String getFrameworkName() {
        return base.getFrameworkName();
    }

    @Override
    public long getFrameworkVersionCode() {
        return base.getFrameworkVersionCode();
    }

    @Override
    public void log(int priority, String tag, String msg) {
        base.log(priority, tag, msg);
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {
        base.log(priority, tag, msg, tr);
    }

    @Override
    public HookBuilder hook(Executable origin) {
        return base.hook(origin);
    }

    @Override
    public SharedPreferences getRemotePreferences(String group) {
        return base.getRemotePreferences(group);
    }
}
