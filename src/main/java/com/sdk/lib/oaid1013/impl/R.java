package com.sdk.lib.oaid1013.impl;

public final class R {
    private R() {
    }
}
