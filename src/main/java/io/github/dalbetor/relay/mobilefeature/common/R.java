package io.github.dalbetor.relay.mobilefeature.common;

public final class R {
    private R() {}
}
