package com.wf.sdk.obj;

/**
 * 初始化结果
 */
public class WFInitResult {
}
