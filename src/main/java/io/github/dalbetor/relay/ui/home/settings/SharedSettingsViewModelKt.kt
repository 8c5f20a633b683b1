/*
 * Gets the settings view model scoped to the hosting activity's store, so composables in the same
 * activity share one instance rather than each screen getting its own.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun rememberSharedSettingsViewModel(): SettingsViewModel {
    // Use the hosting activity as owner when there is one, else the local owner
    val resolvedOwner: ViewModelStoreOwner = LocalContext.current as? ComponentActivity
        ?: LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    return koinViewModel(viewModelStoreOwner = resolvedOwner)
}
