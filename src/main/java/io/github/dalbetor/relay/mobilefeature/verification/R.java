package io.github.dalbetor.relay.mobilefeature.verification;

public final class R {
    private R() {}
}
