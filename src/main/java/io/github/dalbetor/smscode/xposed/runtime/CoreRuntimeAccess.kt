package io.github.dalbetor.smscode.xposed.runtime

interface CoreRuntimeAccess {
    /**
     * Only applicationId may be null.
     */
    val applicationId: String?
    val actionNamespace: String
    val logTag: String
    val debug: Boolean
    val logLevel: Int
    val logToXposed: Boolean
}
