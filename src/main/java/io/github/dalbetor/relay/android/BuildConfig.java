package io.github.dalbetor.relay.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "io.github.dalbetor.relay.android";
  public static final String APPLICATION_ID = "io.github.dalbetor.xinyi.relay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "github";
  public static final String COMMIT_HASH = "45b596a8";
  public static final boolean HAS_CLOUD_BACKUP = false;
  public static final boolean HAS_BILLING = false;
  public static final boolean HAS_MATRIX_E2EE = false;
  public static final boolean ENABLE_SMS_CHANNEL = true;
  public static final boolean ENABLE_MOBILE_ENTITLEMENT = true;
  public static final boolean ENABLE_ACCESSIBILITY_AUTO_INPUT = true;
  public static final boolean ALLOW_HTTP_WEBHOOK = true;
  public static final String MATRIX_PLUGIN_SDK_VERSION = "26.09.28";
  public static final String LOG_TAG = "xinyi";
  public static final int LOG_LEVEL = 2;
  public static final boolean LOG_TO_XPOSED = Boolean.parseBoolean("true");
  public static final String MOBILE_ENTITLEMENT_CHANNEL = "sideload";
  public static final String MOBILE_ENTITLEMENT_API_ORIGIN = "https://activate.example";
  public static final String MOBILE_ENTITLEMENT_SIGNING_PUBLIC_JWK = "{\"kty\":\"EC\",\"x\":\"4kPpwUt1wFRuF3EqGq6q57J3YmANf7wyiNH90FNkAbI\",\"y\":\"U4-E1XK6LjWIXMFNEoSAoik7nD1S07BDb7qAipQd4Ts\",\"crv\":\"P-256\",\"alg\":\"ES256\",\"use\":\"sig\",\"kid\":\"mobile-entitlement-1\"}";
}
