/*
 * Second combine step: nests the query and count pair with the icon map, giving the tuple
 * AppConfigUiStateCollector unpacks.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.graphics.Bitmap

suspend fun pairWithAppIcons(
    pair: Pair<AppConfigQueryState, Map<String, Int>>,
    appIcons: Map<String, Bitmap>,
): Pair<Pair<AppConfigQueryState, Map<String, Int>>, Map<String, Bitmap>> {
    return pair to appIcons
}
