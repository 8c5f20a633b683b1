package io.github.dalbetor.relay.xpbridge.bridge
