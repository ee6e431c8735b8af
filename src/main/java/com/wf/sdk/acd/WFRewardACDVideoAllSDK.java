/*
 * Picks which reward-video ad class to load for a platform key, on top of the shared loading logic
 * inherited from WFBaseAcdAllSDK. The subclass gives the base class two things: its value for
 * videoShowedData and the name lookup in getPluginClassName.
 */
package com.wf.sdk.acd;

import android.app.Activity;

import com.wf.sdk.utils.WFLogUtil;

/**
 * 描述：激励广告管理类
 */
public class WFRewardACDVideoAllSDK extends WFBaseAcdAllSDK {

    /**
     * 构造方法 进行父类的构造方法初始化
     *
     * @param context 上下文
     */
    public WFRewardACDVideoAllSDK(Activity context) {
        super(context);
    }

    /**
     * 初始化需要的数据
     */
    @Override
    protected void initData() {
        // Gives this reward-video manager its own value for the inherited videoShowedData field.
        videoShowedData = "videoShowedData_rv";
    }

    /**
     * 获取对应类平台的类名称
     *
     * @param adPlatfrom 广告平台名称
     * @return 返回类名称
     */
    @Override
    protected String getPluginClassName(String adPlatfrom) {
        String name = null;
        // Keys match case-sensitively, and adPlatfrom must not be null, because a switch on a null
        // String throws NullPointerException.
        switch (adPlatfrom) {
            case "toutiao": // 头条
                name = "com.wf.sdk.acd.WFTouTiaoRewardVideoAdSDK";
                break;
            case "xiaomi": // 小米
                name = "com.wf.sdk.acd.WFXiaoMiRewardVideoAdSDK";
                break;
            case "gdt": // 广点通
                name = "com.wf.sdk.acd.WFGDTRewardVideoAdSDK";
                break;
            case "4399": // 4399
                name = "com.wf.sdk.acd.WF4399RewardVideoAdSDK";
                break;
            case "oppo": // oppo
                name = "com.wf.sdk.acd.WFOPPORewardVideoAdSDK";
                break;
            case "vivo": // vivo
                name = "com.wf.sdk.acd.WFViVoRewardVideoAdSDK";
                break;
            case "fengniao": // 蜂鸟
                name = "com.wf.sdk.acd.WFFengNiaoRewardVideoAdSDK";
                break;
            case "topon": // TopOn
                name = "com.wf.sdk.acd.WFTopOnRewardVideoAdSDK";
                break;
            case "huiliang": // 汇量
                name = "com.wf.sdk.acd.WFHuiLiangRewardVideoAdSDK";
                break;
        }
        // An unknown key, such as "Toutiao" with a capital letter, matches no case and is returned
        // as null after this log.
        if (null == name) {
            WFLogUtil.iT(TAG, "没有次广告类型，无法加载类，请检查代码adPlatfrom=" + adPlatfrom);
        }
        return name;
    }

}
