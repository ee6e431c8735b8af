/*
 * Callback with a single no-argument method, named for the appearance of a force update.
 */
package com.wf.sdk.base.interfaces;

public interface ForceUpdateCallback {

  void sdkForceUpdateDidAppear();

}
