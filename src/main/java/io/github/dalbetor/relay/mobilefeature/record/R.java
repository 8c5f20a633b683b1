package io.github.dalbetor.relay.mobilefeature.record;

public final class R {
    private R() {}
}
