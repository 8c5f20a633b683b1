/*
 * Single-method callback that receives the Application and can be written as a lambda.
 */
package io.github.dalbetor.uikit.shell

import android.app.Application

fun interface AppInitializer {
    fun init(application: Application)
}
