package io.github.dalbetor.relay.mobilefeature.relayconfig;

public final class R {
    private R() {}
}
