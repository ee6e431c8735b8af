package com.wf.sdk.base.model;

/**
 *
 *        渠道用户校验请求参数，每个渠道通过实现这个抽象类来添加渠道自己需要的参数
 *
 */
public abstract class BaseChannelUserVerifyRequestData{

}
