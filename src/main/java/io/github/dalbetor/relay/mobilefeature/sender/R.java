package io.github.dalbetor.relay.mobilefeature.sender;

public final class R {
    private R() {}
}
