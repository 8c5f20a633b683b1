/*
 * Forwards each SharedPreferences change, with the producer scope and Context captured at
 * construction, to the observeConfig helper of GoogleDriveBackupConfigStore; the listener keeps no
 * state beyond those two fields.
 */
package io.github.dalbetor.relay.backup.drive;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class GoogleDriveConfigObserver implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final ProducerScope producer;
  public final Context context;

  public GoogleDriveConfigObserver(ProducerScope producer, Context context) {
    this.producer = producer;
    this.context = context;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    // The key is passed unchecked, so deciding which keys matter is left to the helper.
    GoogleDriveBackupConfigStore$observeConfig$1.onPreferenceChanged(producer, context, preferences, key);
  }
}
