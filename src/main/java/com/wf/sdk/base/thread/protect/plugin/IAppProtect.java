/*
 * Contract for signing payloads, setting an account and choosing protected URLs.
 */
package com.wf.sdk.base.thread.protect.plugin;

/**
 * Desc app安全防护提供届口
 */

public interface IAppProtect {
    String vmpSign(String data);

    void setAccount(String account);

    boolean supportProtect(String url);
}
