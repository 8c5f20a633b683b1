package io.github.dalbetor.smscode.hook.core;

public final class R {
    private R() {
    }
}
