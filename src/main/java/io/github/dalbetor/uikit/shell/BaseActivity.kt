package io.github.dalbetor.uikit.shell

import android.os.Bundle

import io.github.dalbetor.uikit.theme.applyEdgeToEdge

import unnamed.ActivityOwner

abstract class BaseActivity : ActivityOwner() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so every subclass gets edge-to-edge without calling it.
        this.applyEdgeToEdge()
    }
}
