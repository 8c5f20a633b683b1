package io.github.dalbetor.relay.mobilefeature.overview;

public final class R {
    private R() {}
}
