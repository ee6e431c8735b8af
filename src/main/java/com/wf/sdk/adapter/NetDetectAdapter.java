/*
 * Abstract base for net-detect plugins; adds nothing to IPluginNetDetect.
 */
package com.wf.sdk.adapter;

import com.wf.sdk.itfaces.IPluginNetDetect;

public abstract class NetDetectAdapter implements IPluginNetDetect {

}
