/*
 * Immutable set of per-request settings: an adapter factory, a timeout and the unit it is counted
 * in. It is filled through the nested Builder, whose public fields start as null and 0.
 * SdkBackendImpl reuses its shared client only for timeout 5000 with TimeUnit.SECONDS.
 */
package com.huawei.game.common.https;

import shared.network.https.adapter.core.api.Adapter;

import java.util.concurrent.TimeUnit;

/**
 * Http请求传入参数
 */
public class Options {

    public final Adapter.Factory factory;

    public final long timeout;

    public final TimeUnit timeUnit;

    /**
     * Stores its arguments without checks, so a null factory or unit and a zero timeout are kept
     * as given.
     */
    public Options(Adapter.Factory factory, long timeout, TimeUnit timeUnit) {
        this.factory = factory;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    public Adapter.Factory getFactory() {
        return factory;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Options builder
     */
    public static class Builder {

        public Adapter.Factory factory;

        public long timeout;

        public TimeUnit timeUnit;

        /**
         * Any field never set is passed on as null or 0.
         */
        public Options build() {
            return new Options(this.factory, this.timeout, this.timeUnit);
        }

        public Builder factory(Adapter.Factory factory) {
            this.factory = factory;
            return this;
        }

        public Builder timeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        /**
         * Counted in the unit given to timeUnit; for example 30 with SECONDS makes SdkBackendImpl
         * build a client with 30-second timeouts.
         */
        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }
    }
}
