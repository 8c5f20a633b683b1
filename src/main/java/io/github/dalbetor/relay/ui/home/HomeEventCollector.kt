/*
 * A FlowCollector of HomeEvent values that ignores every value it receives.
 */
package io.github.dalbetor.relay.ui.home

import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeEvent

internal val HomeEventCollector = FlowCollector<HomeEvent> {}
