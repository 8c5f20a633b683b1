package io.github.dalbetor.logging;

public final class R {
    private R() {}
}
