/*
 * Wraps a DBProvider and an AppInfo as a one-argument function that passes its String argument to
 * one of two query helpers, picked by the mode byte.
 */
package io.github.dalbetor.relay.android.data.db;

import io.github.dalbetor.smscode.db.entity.AppInfo;

import kotlin.jvm.functions.Function1;

public final class DbAppInfoQuery implements Function1 {
  public final byte mode;

  public final DBProvider provider;
  public final AppInfo info;

  public DbAppInfoQuery(DBProvider provider, AppInfo info, byte mode) {
    this.mode = mode;
    this.provider = provider;
    this.info = info;
  }

  @Override
  public final Object invoke(Object object) {
    // Mode 0 picks the queryAppInfo helper and any other value picks the package-name helper; a
    // non-String argument throws ClassCastException.
    switch (mode) {
      case 0:
        return DBProvider$queryAppInfo$1.appInfoValue(provider, info, (String) object);
      default:
        return DBProvider$queryAppInfoByPackageName$1.appInfoByPackageValue(provider, info, (String) object);
    }
  }
}
