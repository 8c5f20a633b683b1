package io.github.dalbetor.relay.mobilefeature.forward;

public final class R {
    private R() {}
}
