package com.wf.sdk.itfaces;

/**
 * 游戏绑定手机号回调接口
 */
public interface WFBindPhoneListener {

    /**
     * 绑定手机号结果
     * @param isBindingPhone boolean 手机号绑定标志,true代表绑定成功,false代表绑定失败
     * */
    void onBindResult(Boolean isBindingPhone);

}
