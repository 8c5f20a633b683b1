package io.github.dalbetor.relay.ui.home.update
