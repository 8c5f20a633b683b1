package io.github.dalbetor.relay.common

typealias TextWatcherAdapter = io.github.dalbetor.relay.common.TextWatcherAdapter
