package com.huawei.game.gmme;

/**
 * Resource ids of the sdk
 *
 */
public final class R {
    private R() {
    }

    public static final class style {
        public static final int dialog = 2131558759;

        private style() {
        }
    }
}
