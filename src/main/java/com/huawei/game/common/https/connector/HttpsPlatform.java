/*
 * Process-wide holder, reached through the single INSTANCE, for the Connector used for logging and
 * network checks.
 */
package com.huawei.game.common.https.connector;

/**
 * 连接系统入口，用于设置log和network
 *
 */
public class HttpsPlatform {
    public static final HttpsPlatform INSTANCE = new HttpsPlatform();

    public Connector connector;

    /**
     * get方法
     *
     * @return HttpsPlatform
     */
    public static HttpsPlatform getInstance() {
        return INSTANCE;
    }
    /**
     * get方法
     *
     * @return Connector
     */
    public Connector getConnector() {
        return connector;
    }

    /**
     * set方法
     *
     * @param connector connector
     */
    public void setConnector(Connector connector) {
        // The first non-null connector stays for good and later calls are ignored; passing null
        // while none is set leaves it unset, so a later non-null one can still be set.
        if (this.connector == null) {
            this.connector = connector;
        }
    }
}
