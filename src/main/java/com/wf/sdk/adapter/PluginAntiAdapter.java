/*
 * Abstract base for anti plugins; adds nothing to IPluginAnti.
 */
package com.wf.sdk.adapter;

import com.wf.sdk.itfaces.IPluginAnti;

public abstract class PluginAntiAdapter implements IPluginAnti {

}
