package com.wf.sdk.base.update.model;

/**
 * Description: 渠道更新
 */
public class ChannelUpdateResponseData {
   /** <p>版本号</p> */
   public long versionCode;
   /** <p>版本名称</p> */
   public String versionName;
   /** <p>渠道编号</p> */
   public String packageName;
   /** <p>apk下载链接验签</p> */
   public String token;

}
