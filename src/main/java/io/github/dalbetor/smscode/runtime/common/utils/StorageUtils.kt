package io.github.dalbetor.smscode.runtime.common.utils

import android.content.Context
import java.io.File

/** The directories the runtime keeps its files in. */
object StorageUtils {
    /** The app's private files directory. */
    fun getFilesDir(context: Context): File = context.filesDir

    /** The app's external files directory, or its private one when no external storage is mounted. */
    fun getExternalFilesDir(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir
}
