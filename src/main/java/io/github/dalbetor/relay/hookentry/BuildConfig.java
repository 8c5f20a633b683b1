package io.github.dalbetor.relay.hookentry;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.github.dalbetor.relay.hookentry";
  public static final String APPLICATION_ID = "io.github.dalbetor.xinyi.relay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "github";
  public static final String MATRIX_PLUGIN_SDK_VERSION = "26.09.28";
  public static final String LOG_TAG = "xinyi";
  public static final int LOG_LEVEL = 2;
  public static final boolean LOG_TO_XPOSED = true;
  public static final int VERSION_CODE = 52;
  public static final String VERSION_NAME = "0.3.1";
  public static final int MODULE_VERSION = 52;
  public static final boolean HAS_MATRIX_E2EE = false;
  public static final boolean ENABLE_SMS_CHANNEL = true;
  public static final boolean ENABLE_ACCESSIBILITY_AUTO_INPUT = true;
  public static final boolean ALLOW_HTTP_WEBHOOK = true;
  public static final boolean HAS_CLOUD_BACKUP = false;
  public static final boolean HAS_BILLING = false;
  public static final boolean ALLOW_CONFLICT_BYPASS = false;
}
