/*
 * Reply to queryPlayerCommands: a BaseResponse plus a list of InboxCmdInfo read from the key
 * "inboxCmdInfo", although the field itself is named inboxCmdInfoList.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.common.https.model.BaseResponse;

import java.util.List;

/**
 * 获取收件箱命令响应
 *
 */
public class InboxCmdRsp extends BaseResponse {
    @Result("inboxCmdInfo")
    private List<InboxCmdInfo> inboxCmdInfoList;

    public List<InboxCmdInfo> getInboxCmdInfoList() {
        return inboxCmdInfoList;
    }

    public void setInboxCmdInfoList(List<InboxCmdInfo> inboxCmdInfoList) {
        this.inboxCmdInfoList = inboxCmdInfoList;
    }

}
