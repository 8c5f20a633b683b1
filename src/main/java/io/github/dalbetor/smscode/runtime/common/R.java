package io.github.dalbetor.smscode.runtime.common;

public final class R {
    private R() {
    }
}
