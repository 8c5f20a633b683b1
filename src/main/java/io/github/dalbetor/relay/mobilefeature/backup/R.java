package io.github.dalbetor.relay.mobilefeature.backup;

public final class R {
    private R() {}
}
