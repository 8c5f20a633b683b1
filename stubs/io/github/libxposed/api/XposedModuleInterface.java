// Stand-in for the libxposed API 102 interface io.github.libxposed.api.XposedModuleInterface, which
// no registry serves: the callbacks a module's entry receives from the framework. Only the members
// the module's entry uses.
package io.github.libxposed.api;

public interface XposedModuleInterface {

    /** A package that the framework has loaded into a process of the module's scope. */
    interface PackageLoadedParam {
        String getPackageName();

        ClassLoader getClassLoader();
    }

    /** Called once for each package of the scope that is loaded into the hooked process. */
    default void onPackageLoaded(PackageLoadedParam param) {
    }
}
