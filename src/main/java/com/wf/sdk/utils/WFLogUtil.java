package com.wf.sdk.utils;

import com.wf.sdk.base.utils.LogUtil;

/**
 * 日志: the older layer's name for LogUtil.
 */
public class WFLogUtil extends LogUtil {
}
