package io.github.dalbetor.xposed

/**
 * Context of a loaded package.
 */
class LoadParam(
    /** Package name that triggered the callback. */
    val packageName: String,
    /** Process name. */
    val processName: String,
    /** Class loader for obtaining classes. */
    val classLoader: ClassLoader,
)
