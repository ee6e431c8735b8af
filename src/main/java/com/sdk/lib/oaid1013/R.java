package com.sdk.lib.oaid1013;

public final class R {
    private R() {
    }
}
