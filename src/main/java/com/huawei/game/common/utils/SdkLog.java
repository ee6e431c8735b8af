/*
 * Single log adaptor created once through a holder class whose static field is set when that class
 * is first initialized.
 */
package com.huawei.game.common.utils;

import com.huawei.appgallery.log.LogAdaptor;

/**
 * log adaptor
 *
 */
public class SdkLog extends LogAdaptor {
    private SdkLog() {
        super("PGME", 1);
    }

    /**
     * singleton instance retriever.
     *
     * @return SdkLog instance
     */
    public static SdkLog getInstance() {
        return SingleTon.instance;
    }

    /**
     * singleton.
     */
    public static class SingleTon {
        public static SdkLog instance = new SdkLog();
    }
}
