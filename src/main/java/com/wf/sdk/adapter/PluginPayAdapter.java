/*
 * Abstract base for pay plugins; adds nothing to IPluginPay.
 */
package com.wf.sdk.adapter;

import com.wf.sdk.itfaces.IPluginPay;

public abstract class PluginPayAdapter implements IPluginPay {

}
