/*
 * Abstract ComponentActivity base whose onCreate calls the theme's applyEdgeToEdge on the activity
 * right after the superclass setup.
 */
package io.github.dalbetor.uikit.shell

import android.os.Bundle

import io.github.dalbetor.uikit.theme.applyEdgeToEdge

import androidx.activity.ComponentActivity

abstract class BaseActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.applyEdgeToEdge()
    }
}
