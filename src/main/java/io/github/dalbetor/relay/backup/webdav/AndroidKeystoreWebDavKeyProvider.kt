/*
 * Supplies the WebDAV config key from a singleton that delegates to an Android Keystore key
 * provider under one fixed alias.
 */
package io.github.dalbetor.relay.backup.webdav

import io.github.dalbetor.relay.security.AndroidKeystoreKeyProvider
import javax.crypto.SecretKey

object AndroidKeystoreWebDavKeyProvider : WebDavSecretKeyProvider {
    private val provider = AndroidKeystoreKeyProvider("io.github.example.xinyi.relay.webdav_config.v2")

    override fun getOrCreate(): SecretKey = provider.getOrCreate()
}
