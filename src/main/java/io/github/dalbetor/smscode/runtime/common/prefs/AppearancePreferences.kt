/*
 * Reads and writes appearance settings through AppPreferencesDataStore, using one string key per
 * setting. Each setting has three methods: a suspend getter for a one-time read, a Flow getter for
 * observing changes, and a suspend setter. All three pass the same key, and both getters pass the
 * same default. No value is checked or transformed here, so any Int or Boolean handed to a setter
 * is stored as it is, and callers must cope with numbers they do not expect.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * 承接外观设置的 DataStore 键值读写。
 *
 * 这里统一管理动态色、配色方案和布局缩放等界面偏好。
 */
object AppearancePreferences {
    /**
     * Monet and dynamic color are stored under separate keys with different defaults (false versus
     * true), so changing one leaves the other untouched.
     */
    private const val KEY_MONET_ENABLED = "pref_monet_enabled"
    private const val KEY_DYNAMIC_COLOR = "pref_dynamic_color"  // 动态色开关
    private const val KEY_ACCENT_COLOR = "pref_accent_color"  // 主题色（AARRGGBB）
    private const val KEY_COLOR_SPEC = "pref_color_spec"      // 配色规范
    private const val KEY_PALETTE_STYLE = "pref_palette_style" // 配色风格
    private const val KEY_LAYOUT_SCALE = "pref_layout_scale"  // 布局大小
    private const val KEY_FLOATING_BOTTOM_BAR = "pref_floating_bottom_bar"  // 底部导航栏样式
    private const val KEY_NAVIGATION_BADGES = "pref_navigation_badges"  // 首页底栏消息角标开关
    private const val KEY_BOTTOM_BAR_BLUR = "pref_bottom_bar_blur"  // 底部导航栏模糊开关
    private const val KEY_BOTTOM_BAR_BACKDROP = "pref_bottom_bar_backdrop"  // 底栏背景（backdrop）开关
    // 表面模糊开关，默认关闭。
    private const val KEY_SURFACE_BLUR = "pref_surface_blur"

    /**
     * 读取 Monet 开关。
     *
     * 缺省值为 `false`。
     */
    suspend fun monetEnabled(context: Context): Boolean {
        // This default must match the one in monetEnabledFlow; otherwise a one-time read and the
        // observed flow would disagree while the key is still unset.
        return AppPreferencesDataStore.getBoolean(context, KEY_MONET_ENABLED, false)
    }

    /**
     * Reads the same key as monetEnabled and yields false until a value has been written.
     */
    fun monetEnabledFlow(context: Context): Flow<Boolean> {
        return AppPreferencesDataStore.getBooleanFlow(context, KEY_MONET_ENABLED, false)
    }

    /**
     * Writes only KEY_MONET_ENABLED, which is the key both Monet getters read.
     */
    suspend fun setMonetEnabled(context: Context, enabled: Boolean) {
        AppPreferencesDataStore.setBoolean(context, KEY_MONET_ENABLED, enabled)
    }

    /**
     * 读取动态色开关。
     *
     * 缺省值为 `true`。
     */
    suspend fun dynamicColorEnabled(context: Context): Boolean {
        return AppPreferencesDataStore.getBoolean(context, KEY_DYNAMIC_COLOR, true)
    }

    fun dynamicColorFlow(context: Context): Flow<Boolean> {
        return AppPreferencesDataStore.getBooleanFlow(context, KEY_DYNAMIC_COLOR, true)
    }

    suspend fun setDynamicColorEnabled(context: Context, enabled: Boolean) {
        AppPreferencesDataStore.setBoolean(context, KEY_DYNAMIC_COLOR, enabled)
    }

    /**
     * 读取以 AARRGGBB 保存的主题色，缺省值为 0。
     */
    suspend fun accentColor(context: Context): Int {
        // The Int holds alpha in its top byte, so an opaque color is negative as a signed Int:
        // 0xFF000000 is stored as -16777216. Before any write, both this read and the flow yield
        // 0.
        return AppPreferencesDataStore.getInt(context, KEY_ACCENT_COLOR, 0)
    }

    fun accentColorFlow(context: Context): Flow<Int> {
        return AppPreferencesDataStore.getIntFlow(context, KEY_ACCENT_COLOR, 0)
    }

    /**
     * argb is written unchanged, with no alpha or range check before the write.
     */
    suspend fun setAccentColor(context: Context, argb: Int) {
        AppPreferencesDataStore.setInt(context, KEY_ACCENT_COLOR, argb)
    }

    /**
     * 读取 Monet 配色规范偏好。
     *
     * 缺省值为 1。
     */
    suspend fun colorSpec(context: Context): Int {
        // Unlike paletteStyle, this defaults to 1 rather than 0; keep the default in colorSpecFlow
        // in step with this one.
        return AppPreferencesDataStore.getInt(context, KEY_COLOR_SPEC, 1)
    }

    fun colorSpecFlow(context: Context): Flow<Int> {
        return AppPreferencesDataStore.getIntFlow(context, KEY_COLOR_SPEC, 1)
    }

    /**
     * Any Int is accepted, so code that maps this number to a scheme must handle values it does
     * not recognise.
     */
    suspend fun setColorSpec(context: Context, value: Int) {
        AppPreferencesDataStore.setInt(context, KEY_COLOR_SPEC, value)
    }

    /**
     * 读取 Monet 配色风格偏好。
     *
     * 缺省值为 0。
     */
    suspend fun paletteStyle(context: Context): Int {
        return AppPreferencesDataStore.getInt(context, KEY_PALETTE_STYLE, 0)
    }

    fun paletteStyleFlow(context: Context): Flow<Int> {
        return AppPreferencesDataStore.getIntFlow(context, KEY_PALETTE_STYLE, 0)
    }

    suspend fun setPaletteStyle(context: Context, value: Int) {
        AppPreferencesDataStore.setInt(context, KEY_PALETTE_STYLE, value)
    }

    /**
     * 读取布局缩放偏好。
     *
     * 默认 1。
     */
    suspend fun layoutScale(context: Context): Int {
        // Defaults to 1, so a read made before any write yields 1 from both this method and
        // layoutScaleFlow.
        return AppPreferencesDataStore.getInt(context, KEY_LAYOUT_SCALE, 1)
    }

    fun layoutScaleFlow(context: Context): Flow<Int> {
        return AppPreferencesDataStore.getIntFlow(context, KEY_LAYOUT_SCALE, 1)
    }

    /**
     * No bounds are enforced, and layoutScale and layoutScaleFlow return whatever number was
     * stored here.
     */
    suspend fun setLayoutScale(context: Context, value: Int) {
        AppPreferencesDataStore.setInt(context, KEY_LAYOUT_SCALE, value)
    }

    /**
     * 读取浮动底栏样式开关。
     *
     * 缺省值为 `true`，即新安装默认采用浮动底栏样式。
     */
    suspend fun floatingBottomBarEnabled(context: Context): Boolean {
        // Of the four bottom bar settings, only this one and navigation badges default to true;
        // blur and backdrop default to false.
        return AppPreferencesDataStore.getBoolean(context, KEY_FLOATING_BOTTOM_BAR, true)
    }

    fun floatingBottomBarFlow(context: Context): Flow<Boolean> {
        return AppPreferencesDataStore.getBooleanFlow(context, KEY_FLOATING_BOTTOM_BAR, true)
    }

    suspend fun setFloatingBottomBarEnabled(context: Context, enabled: Boolean) {
        AppPreferencesDataStore.setBoolean(context, KEY_FLOATING_BOTTOM_BAR, enabled)
    }

    /**
     * 读取首页底栏消息角标开关。
     *
     * 缺省值为 `true`，即默认显示角标。
     */
    suspend fun navigationBadgesEnabled(context: Context): Boolean {
        return AppPreferencesDataStore.getBoolean(context, KEY_NAVIGATION_BADGES, true)
    }

    fun navigationBadgesFlow(context: Context): Flow<Boolean> {
        return AppPreferencesDataStore.getBooleanFlow(context, KEY_NAVIGATION_BADGES, true)
    }

    suspend fun setNavigationBadgesEnabled(context: Context, enabled: Boolean) {
        AppPreferencesDataStore.setBoolean(context, KEY_NAVIGATION_BADGES, enabled)
    }

    /**
     * 读取底部导航栏模糊开关。
     *
     * 缺省值为 `false`，模糊效果需手动开启。
     */
    suspend fun bottomBarBlurEnabled(context: Context): Boolean {
        // Blur and backdrop use separate keys, so turning one on leaves the other as it was.
        return AppPreferencesDataStore.getBoolean(context, KEY_BOTTOM_BAR_BLUR, false)
    }

    fun bottomBarBlurFlow(context: Context): Flow<Boolean> {
        return AppPreferencesDataStore.getBooleanFlow(context, KEY_BOTTOM_BAR_BLUR, false)
    }

    suspend fun setBottomBarBlurEnabled(context: Context, enabled: Boolean) {
        AppPreferencesDataStore.setBoolean(context, KEY_BOTTOM_BAR_BLUR, enabled)
    }

    /**
     * 读取底栏背景（backdrop）开关。
     *
     * 缺省值为 `false`。
     */
    suspend fun bottomBarBackdropEnabled(context: Context): Boolean {
        return AppPreferencesDataStore.getBoolean(context, KEY_BOTTOM_BAR_BACKDROP, false)
    }

    fun bottomBarBackdropFlow(context: Context): Flow<Boolean> {
        return AppPreferencesDataStore.getBooleanFlow(context, KEY_BOTTOM_BAR_BACKDROP, false)
    }

    suspend fun setBottomBarBackdropEnabled(context: Context, enabled: Boolean) {
        AppPreferencesDataStore.setBoolean(context, KEY_BOTTOM_BAR_BACKDROP, enabled)
    }

    /**
     * 读取表面模糊偏好。
     *
     * 缺省 `false`，用户需主动开启。
     */
    suspend fun surfaceBlurEnabled(context: Context): Boolean {
        // Surface blur is independent of KEY_BOTTOM_BAR_BLUR; the two switches are read and
        // written separately.
        return AppPreferencesDataStore.getBoolean(context, KEY_SURFACE_BLUR, false)
    }

    fun surfaceBlurFlow(context: Context): Flow<Boolean> {
        return AppPreferencesDataStore.getBooleanFlow(context, KEY_SURFACE_BLUR, false)
    }

    suspend fun setSurfaceBlurEnabled(context: Context, enabled: Boolean) {
        AppPreferencesDataStore.setBoolean(context, KEY_SURFACE_BLUR, enabled)
    }
}
