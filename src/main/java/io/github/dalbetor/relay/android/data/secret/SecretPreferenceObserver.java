/*
 * Adapts a SharedPreferences change listener into a call on the observeString helper of
 * InternalSecretStore, passing the name, producer scope, preferences and key captured at
 * construction along with the preferences and key of each change.
 */
package io.github.dalbetor.relay.android.data.secret;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class SecretPreferenceObserver implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final String name;
  public final ProducerScope producer;
  public final SharedPreferences preferences;
  public final String key;

  public SecretPreferenceObserver(String name, ProducerScope producer, SharedPreferences preferences, String key) {
    this.name = name;
    this.producer = producer;
    this.preferences = preferences;
    this.key = key;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    // this.preferences and this.key are the stored values; the callback's own parameters shadow
    // those fields and are passed after them.
    InternalSecretStore$observeString$1.onPreferenceChanged(name, producer, this.preferences, this.key, preferences, key);
  }
}
