/*
 * Thin public entry for analytics: each call forwards to AppEvents or EventUtil. Pay parameters
 * are converted to a PayInfo, and the internal track type enum is mapped to the public one. init
 * passes AppEvents the SDK context from CnSdkImpl.
 */
package com.wf.sdk.plug;

import com.wf.sdk.base.analytics.utils.EventUtil;
import com.wf.sdk.constants.TrackType;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.utils.DataBeanUtil;

/**
 * 打点功能
 */
public class WFAppEvents {
    private static WFAppEvents instance;
    private static final String TAG = WFAppEvents.class.getSimpleName();

    private WFAppEvents() {
    }

    public static WFAppEvents getInstance() {
        if (instance == null) {
            instance = new WFAppEvents();
        }
        return instance;
    }


    /**
     * 初始化打点
     */
    public void init() {
        AppEvents.getInstance().init(CnSdkImpl.getInstance().getContext());

    }

    /**
     * 登录打点上报
     *
     * @param userId 用户id
     */
    public void login(String userId) {
        AppEvents.getInstance().login(userId);
    }


    /**
     * 用户注册打点上报
     *
     * @param userId 用户id
     */
    public void register(String userId) {
        AppEvents.getInstance().register(userId);
    }



    /**
     * 付费成功时打点
     *
     * @param payParams
     */
    public void paySucess(WFPayParams payParams) {
        // Converts the game's pay parameters into a PayInfo through DataBeanUtil before reporting.
        PayInfo pInfo = DataBeanUtil.getPayInfo(payParams);
        AppEvents.getInstance().paySucess(pInfo);
    }

    public String getTrackId() {
        return EventUtil.getInstance().getTrackId();
    }

    public TrackType getTrackType() {
        // Maps each base TrackType onto the public constant of the same name; any other value,
        // including null, gives null.
        com.wf.sdk.base.constants.TrackType type = EventUtil.getInstance().getTrackType();
        if(type == com.wf.sdk.base.constants.TrackType.TT) {
            return TrackType.TT;
        } else if(type == com.wf.sdk.base.constants.TrackType.GDT) {
            return TrackType.GDT;
        } else if(type == com.wf.sdk.base.constants.TrackType.KS) {
            return TrackType.KS;
        } else if(type == com.wf.sdk.base.constants.TrackType.BD) {
            return TrackType.BD;
        }
        return null;
    }

}
