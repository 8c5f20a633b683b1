package io.github.dalbetor.relay.mobilefeature.appconfig;

/**
 * Automatic generated BuildConfig. Do not modify!
 */
@SuppressWarnings("all")
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "io.github.exampledev.relay.mobilefeature.appconfig";
    public static final String FLAVOR = "github";
    public static final String BUILD_TYPE = "release";
    public static final String MATRIX_PLUGIN_SDK_VERSION = "26.09.28";
    public static final boolean ENABLE_ACCESSIBILITY_AUTO_INPUT = true;
    public static final boolean ENABLE_SMS_CHANNEL = true;
    public static final boolean HAS_CLOUD_BACKUP = false;
    public static final boolean HAS_BILLING = false;
    public static final boolean ALLOW_HTTP_WEBHOOK = true;
    public static final boolean HAS_MATRIX_E2EE = false;
}
