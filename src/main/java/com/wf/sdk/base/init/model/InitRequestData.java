/*
 * Parameters for the init request; it holds a single string field.
 */
package com.wf.sdk.base.init.model;

/**
 *
 *         初始化接口请求参数
 *
 */
public class InitRequestData {

    public String testParam1;

}
