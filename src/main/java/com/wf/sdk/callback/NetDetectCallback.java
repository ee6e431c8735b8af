/*
 * Receives the result of a network detection as a single string.
 */
package com.wf.sdk.callback;

public interface NetDetectCallback {
    void onResult(String result);
}
