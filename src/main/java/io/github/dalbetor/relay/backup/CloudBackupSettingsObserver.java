/*
 * Listens for SharedPreferences changes and passes each changed preferences object and key, with
 * the producer scope and Context given at construction, to the observeSettings helper of
 * CloudBackupSettingsStore.
 */
package io.github.dalbetor.relay.backup;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class CloudBackupSettingsObserver implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final ProducerScope producer;
  public final Context context;

  public CloudBackupSettingsObserver(ProducerScope producer, Context context) {
    this.producer = producer;
    this.context = context;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    // Runs on each change to any key in the registered preferences, because no key filtering
    // happens here.
    CloudBackupSettingsStore$observeSettings$1.onPreferenceChanged(producer, context, preferences, key);
  }
}
