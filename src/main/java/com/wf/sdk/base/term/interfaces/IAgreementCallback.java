/*
 * Declares two no-argument callbacks, onFinish and onExit, for implementers to receive.
 */
package com.wf.sdk.base.term.interfaces;

public interface IAgreementCallback {
    void onFinish();

    void onExit();
}
