package io.github.dalbetor.relay.mobilefeature.rule;

public final class R {
    private R() {}
}
