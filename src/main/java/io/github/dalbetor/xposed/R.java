package io.github.dalbetor.xposed;

public final class R {
    private R() {
    }
}
