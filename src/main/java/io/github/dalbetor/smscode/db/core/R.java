package io.github.dalbetor.smscode.db.core;

public final class R {
    private R() {
    }
}
