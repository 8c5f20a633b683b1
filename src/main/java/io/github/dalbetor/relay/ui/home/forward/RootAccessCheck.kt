/*
 * Returns the Boolean from relayPackageActions.hasRootAccess(), suspending until that call
 * completes.
 */
package io.github.dalbetor.relay.ui.home.forward

import io.github.dalbetor.relay.common.utils.relayPackageActions

private suspend fun rootAccessCheck(): Boolean {
    return relayPackageActions.hasRootAccess()
}
