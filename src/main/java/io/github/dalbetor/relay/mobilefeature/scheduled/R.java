package io.github.dalbetor.relay.mobilefeature.scheduled;

public final class R {
    private R() {}
}
