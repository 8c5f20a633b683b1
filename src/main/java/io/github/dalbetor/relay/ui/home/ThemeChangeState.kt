package io.github.dalbetor.relay.ui.home

/**
 * The stored appearance settings. centerX/centerY hold where the last theme-mode choice was
 * tapped, negative when none was recorded, so the reveal can start from there.
 */
data class ThemeChangeState(
    val mode: Int = 0,
    val uiKitStyle: Int = 0,
    val layoutScale: Int = 1,
    val paletteStyle: Int = 0,
    val colorSpec: Int = 1,
    val accentColor: Int = 0,
    val dynamicColor: Boolean = true,
    val monetEnabled: Boolean = false,
    val surfaceBlur: Boolean = false,
    val floatingBottomBar: Boolean = false,
    val bottomBarBlur: Boolean = false,
    val bottomBarBackdrop: Boolean = false,
    val centerX: Float = -1f,
    val centerY: Float = -1f,
)
