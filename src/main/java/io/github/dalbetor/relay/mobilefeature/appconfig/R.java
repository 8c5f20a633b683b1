package io.github.dalbetor.relay.mobilefeature.appconfig;

public final class R {
    private R() {}
}
