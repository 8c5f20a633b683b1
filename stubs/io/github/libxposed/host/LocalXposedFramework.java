// Stand-in for the Xposed framework's side of the libxposed API 102 (not served by any registry):
// it records the hooks a module installs through XposedInterface and, when a host example calls a
// hooked executable through invoke(), runs the registered hookers as a chain that ends in the
// original executable. bindService() hands the app the framework's service, whose remote
// preferences are the ones this framework gives the module.
package io.github.libxposed.host;

import android.content.SharedPreferences;
import android.util.Log;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.service.XposedService;
import io.github.libxposed.service.XposedServiceHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class LocalXposedFramework implements XposedInterface {
    public static final int API_VERSION = 102;

    private final Map<Executable, List<Handle>> hooks = new LinkedHashMap<>();
    private final Function<String, SharedPreferences> remotePreferences;

    /** @param remotePreferences gives the preferences of a group; null when there are none. */
    public LocalXposedFramework(Function<String, SharedPreferences> remotePreferences) {
        this.remotePreferences = remotePreferences;
    }

    @Override
    public int getApiVersion() {
        return API_VERSION;
    }

    @Override
    public String getFrameworkName() {
        // A fixed name here, and version code 1 below, stand in for the values a running framework
        // reports.
        return "LocalXposedFramework";
    }

    @Override
    public long getFrameworkVersionCode() {
        return 1L;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {
        Log.println(priority, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Override
    public SharedPreferences getRemotePreferences(String group) {
        SharedPreferences prefs = remotePreferences == null ? null : remotePreferences.apply(group);
        if (prefs == null) {
            throw new UnsupportedOperationException("No remote preferences for group " + group);
        }
        return prefs;
    }

    /** Binds this framework's service to the app, as the framework does once the app runs. */
    public XposedService bindService() {
        XposedService service = new XposedService(this);
        XposedServiceHelper.bind(service);
        return service;
    }

    @Override
    public HookBuilder hook(Executable origin) {
        return new HookBuilder() {
            private String id;

            @Override
            public HookBuilder setId(String id) {
                this.id = id;
                return this;
            }

            @Override
            public HookHandle intercept(Hooker hooker) {
                Handle handle = new Handle(origin, id, hooker);
                synchronized (hooks) {
                    hooks.computeIfAbsent(origin, key -> new ArrayList<>()).add(handle);
                }
                return handle;
            }
        };
    }

    /** The hooks now installed on the executable, in the order they run. */
    public List<HookHandle> hooksOf(Executable executable) {
        synchronized (hooks) {
            List<Handle> list = hooks.get(executable);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    /**
     * Calls the executable as the hooked process would: through its hookers, then the original.
     * A constructor returns the new instance; thisObject is ignored for it and for static methods.
     */
    public Object invoke(Executable executable, Object thisObject, Object... args) throws Throwable {
        // Hookers run only for calls made through this method. Calling the executable directly, in
        // plain code or by reflection, runs only the original, whereas a real framework intercepts
        // every call.
        List<Hooker> chain = new ArrayList<>();
        for (HookHandle handle : hooksOf(executable)) {
            chain.add(((Handle) handle).hooker);
        }
        return new LinkedChain(executable, thisObject, chain, 0, args).proceed(args);
    }

    private static Object callOriginal(Executable executable, Object thisObject, Object[] args) throws Throwable {
        executable.setAccessible(true);
        try {
            if (executable instanceof Method) {
                return ((Method) executable).invoke(thisObject, args);
            }
            return ((Constructor<?>) executable).newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static final class LinkedChain implements Chain {
        private final Executable executable;
        private final Object thisObject;
        private final List<Hooker> hookers;
        private final int index;
        private final Object[] args;

        LinkedChain(Executable executable, Object thisObject, List<Hooker> hookers, int index, Object[] args) {
            this.executable = executable;
            this.thisObject = thisObject;
            this.hookers = hookers;
            this.index = index;
            this.args = args;
        }

        @Override
        public Executable getExecutable() {
            return executable;
        }

        @Override
        public Object getThisObject() {
            return thisObject;
        }

        @Override
        public List<Object> getArgs() {
            return Collections.unmodifiableList(Arrays.asList(args));
        }

        @Override
        public Object proceed(Object[] args) throws Throwable {
            Object[] copy = args.clone();
            if (index >= hookers.size()) {
                return callOriginal(executable, thisObject, copy);
            }
            return hookers.get(index).intercept(new LinkedChain(executable, thisObject, hookers, index + 1, copy));
        }
    }

    private final class Handle implements HookHandle {
        private final Executable executable;
        private final String id;
        private volatile Hooker hooker;

        Handle(Executable executable, String id, Hooker hooker) {
            this.executable = executable;
            this.id = id;
            this.hooker = hooker;
        }

        @Override
        public Executable getExecutable() {
            return executable;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void unhook() {
            synchronized (hooks) {
                List<Handle> list = hooks.get(executable);
                if (list != null) {
                    list.remove(this);
                }
            }
        }

        @Override
        public HookHandle replaceHook(Hooker hooker) {
            this.hooker = hooker;
            return this;
        }
    }
}
