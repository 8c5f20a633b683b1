package io.github.dalbetor.relay.mobilefeature.settings;

public final class R {
    private R() {}
}
