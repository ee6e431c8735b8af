/*
 * Builds the protocol headers for one request. The constructor reads game and channel ids from
 * SdkConfig, takes the timestamp, derives a request id, and creates a random 16-character
 * symmetric key (ekRes) that it RSA-encrypts into ek. getMap turns the fields into a sorted map of
 * X- header names and leaves out null ones. The constructor leaves sign unset, so it is sent only
 * if assigned before getMap is called.
 */
package com.wf.sdk.base.model;

import android.text.TextUtils;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.constants.EncryptWay;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.RequestIdUtil;
import com.wf.sdk.base.utils.RsaEncryptUtil;

import java.util.TreeMap;

public class RequestHeader {

    /**
     * 游戏Id
     */
    public int gameId;
    /**
     * 子游戏id
     */
    public int childGameId;
    /**
     * 渠道Id
     */
    public int channelId;
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 请求ID
     */
    public String requestId;
    /**
     * 加密方式
     */
    public int em;

    /**
     * 加密后的对称密钥
     */
    public String ek;
    /**
     * 版本号
     */
    public int version;

    /**
     * 签名
     */
    public String sign;

    /**
     * 测试验证开关 为skip表示全部跳过验证
     */
    public String validateHeader;


    public RequestHeader() {

        SdkConfig sdkConfig = BaseLibManager.getInstance().getSdkConfig();
        this.gameId = sdkConfig.getGameId();
        this.childGameId = sdkConfig.getChildGameId();
        this.channelId = sdkConfig.getChannelId();
        // The encryption method is always set to the AES value.
        this.em = EncryptWay.AES.value;
        this.version = 1;
        // The timestamp is read once and used again in requestId, so the two always match.
        this.timestamp = System.currentTimeMillis();
        this.requestId = RequestIdUtil.getRequestId(timestamp + "", gameId, childGameId, channelId);
        // Each header gets its own key; ekRes stays on the object but is never written into the
        // header map.
        this.ekRes = RequestIdUtil.generateByShuffle(16);
        this.ek = RsaEncryptUtil.encryptByRsaPublicKey(ekRes, RsaEncryptUtil.getKey());
        LogUtil.iT("RequestHeader", "validateHeader:"+sdkConfig.getIntConfig("closeValidate",0));
        // Only the value 1 turns on skip. A missing key falls back to 0, and a non-numeric value
        // makes getInt throw NumberFormatException.
        if(sdkConfig.getIntConfig("closeValidate",0)==1){
            this.validateHeader = "skip";
        }
    }

    /**
     * The int and long fields box to non-null values, so their headers are always present;
     * requestId, ek, sign and validateHeader are dropped when null.
     */
    private void assemblyData() {
        putNotNull("X-Game-Id", gameId);
        putNotNull("X-Child-Game-Id", childGameId);
        putNotNull("X-Channel-Id", channelId);
        putNotNull("X-Timestamp", timestamp);
        putNotNull("X-Request-Id", requestId);
        putNotNull("X-EM", em);
        putNotNull("X-EK", ek);
        putNotNull("X-Version", version);
        putNotNull("X-Sign", sign);
        putNotNull("X-Validate-Header", validateHeader);
    }

    /**
     * 未加密的对称密钥，不放入请求头，用于生成ek
     */
    public String ekRes;

    /**
     * The map persists between calls; a later getMap overwrites the same keys but never removes a
     * header from an earlier call.
     */
    public TreeMap<String, Object> mTreeMap = new TreeMap<>();

    public void putNotNull(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            mTreeMap.put(key, value);
        }
    }

    /**
     * Returns the live map, not a copy. TreeMap sorts keys by string order, so X-Channel-Id comes
     * before X-Child-Game-Id ('a' before 'i').
     */
    public TreeMap<String, Object> getMap() {
        assemblyData();
        return mTreeMap;
    }

}
