/*
 * Fetches server-side parameters on a schedule and applies only the voice-to-text part. It skips
 * the fetch without a service token, stops on a missing or unparsable response, and installs the
 * new voice-to-text settings only when every field of that object is present.
 */
package com.huawei.game.gmme.internal.heartbeat.impl;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.internal.GameMediaEngineImpl;
import com.huawei.game.gmme.internal.heartbeat.ITaskExcutor;
import com.huawei.game.gmme.internal.helper.PlayerServiceHelper;
import com.huawei.game.gmme.internal.https.GetParamsResponse;
import com.huawei.game.gmme.internal.model.ServiceParams;
import com.huawei.game.gmme.internal.model.VoiceToTextParams;
import com.huawei.game.gmme.model.EngineSession;
import com.huawei.game.gmme.utils.JsonUtil;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 拉取服务端参数配置定时任务
 *
 */

public class RefreshServiceParamsTask implements ITaskExcutor {

    public static final String TAG = "RefreshServiceParamsTask";


    /**
     * 判断对象属性是否为null
     * @param obj 对象
     * @return 有属性为null返回false
     */
    private boolean isFiledsNotNull(Object obj) throws IllegalAccessException {
        // A null object counts as incomplete, so run keeps the existing settings.
        if (obj == null) {
            return false;
        }
        // Only fields declared directly on the class are checked; inherited fields are not.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (final Field f : fields) {
            // Non-public fields need to be made accessible before their values can be read.
            AccessController.doPrivileged(new PrivilegedAction<Void>() {
                @Override
                public Void run() {
                    f.setAccessible(true);
                    return null;
                }
            });
            // The field named "enable" may be null; any other null field returns false at once,
            // and primitive fields are never null.
            if (f.get(obj) == null && !"enable".equals(f.getName())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void run() {
        // Without a service token there is no session to fetch for, so the tick is skipped
        // silently.
        if (GameMediaEngineImpl.getInstance().getServiceToken() == null) {
            return;
        }
        GetParamsResponse serviceParams = PlayerServiceHelper.getParams();
        if (serviceParams == null) {
            return;
        }
        // A response whose params string does not parse is logged as a refresh failure and changes
        // nothing.
        ServiceParams params = JsonUtil.getEntityFromJson(serviceParams.getParams(), ServiceParams.class);
        if (params == null) {
            LogUtil.e(TAG, GmmeErrCode.REFRESH_SERVICE_PARAMS_FAIL.toString());
            return;
        }
        VoiceToTextParams textParams = params.getVoiceToTextParams();
        try {
            // A partial object never replaces the current settings; an IllegalAccessException is
            // logged and also leaves them as they are.
            if (isFiledsNotNull(textParams)) {
                EngineSession.getInstance().getServiceParams().setVoiceToTextParams(textParams);
            }
        } catch (IllegalAccessException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
