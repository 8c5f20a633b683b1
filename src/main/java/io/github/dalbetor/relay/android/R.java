package io.github.dalbetor.relay.android;

public final class R {

    private R() {
    }
}
