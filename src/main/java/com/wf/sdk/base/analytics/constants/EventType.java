/*
 * Integer codes passed to AnalyticsDataApi.submitEvent as the event type; AnalyticsDataApi also
 * copies each submitted code into BaseLibManager.GAME_LAST_ACTION. Codes are grouped by feature in
 * numeric blocks: update steps below 20, registration and login in the 100s and 200s, server zones
 * in the 300s, payment in the 400s, sharing, ads and one-key login in the 500s, account center in
 * the 600s, and later login variants and verification codes in the 1100s to 1300s. Many flows use
 * start, start + 2 for success and start + 4 for failure, but several do not.
 */
package com.wf.sdk.base.analytics.constants;

public class EventType {
    //日志上传结点数据

    public static final int TYPE_INIT = 1;

    public static final int TYPE_CLICK_UPDATE = 7; // 点击升级

    public static final int TYPE_CLICK_OTHER_UPDATE = 8; // 点击升级-其他

    public static final int TYPE_SHOW_UPDATE = 6; //展示更新公告

    /**
     * The update result follows the even spacing: 10 start, 12 success, 14 failure, with 6 to 8
     * covering showing and clicking before it.
     */
    public static final int TYPE_UPDATE = 10; //升级

    public static final int TYPE_UPDATE_SUC = 12; //升级结束 成功

    public static final int TYPE_UPDATE_FAIL = 14; //升级结束 失败

    public static final int TYPE_SHOW_INSTALL_SUC= 16;//展示下载页面

    public static final int TYPE_SHOW_INSTALL_FAIL= 18;//展示安装包失败

    /**
     * Worked example of the common pattern: request 300, success 302 (300 + 2), failure 304 (300 +
     * 4); entering a zone repeats it at 310, 312 and 314, and 315 marks the state after success.
     */
    public static final int TYPE_GET_ZONE = 300; //获取服务器列表

    public static final int TYPE_GET_ZONE_SUC = 302; //获取服务器列表 成功
    public static final int TYPE_GET_ZONE_FAIL = 304; //获取服务器列表 失败

    public static final int TYPE_ENTER_ZONE =310; //选区进游戏-自动进入

    public static final int TYPE_ENTER_ZONE_SUC =312; //进游戏

    public static final int TYPE_ENTER_ZONE_FAIL =314; //进游戏失败

    public static final int TYPE_ENTER_GAME =315; //已经进入游戏

    /**
     * Registration sits in the 100 block: 100 and 109 are separate entry points, while 110, 112
     * and 114 follow the start/+2/+4 pattern.
     */
    public static final int TYPE_QUICK_REGISTER = 100; // 快速注册

    public static final int TYPE_REGISTER_ACCOUNT = 110; // 进注册界面

    public static final int TYPE_REGISTER_ACCOUNT_SUC = 112; // 注册成功

    public static final int TYPE_REGISTER_ACCOUNT_FAIL = 114; // 注册失败

    /**
     * Password login repeats the pattern at 210, 212 and 214; the display step, 215, is numbered
     * after its own results.
     */
    public static final int  TYPE_PASSWORD_LOGIN = 210; // 进密码登录界面

    public static final int  TYPE_PASSWORD_LOGIN_SUC = 212; // 密码登录成功

    public static final int  TYPE_PASSWORD_LOGIN_FAIL = 214; // 密码登录失败

    public static final int  TYPE_SHOW_PASSWORD_LOGIN = 215; // 展示密码登录界面

    /**
     * The one-key login check uses three consecutive codes, 550 to 552, not the even spacing.
     */
    public static final int TYPE_ONE_KEY_LOGIN_CHECK = 550; // 一键登录检测
    public static final int TYPE_ONE_KEY_LOGIN_CHECK_SUC = 551; // 一键登录检测成功
    public static final int TYPE_ONE_KEY_LOGIN_CHECK_FAIL = 552; // 一键登录检测失败

    /**
     * Showing the one-key login screen is 553 with its failure at 554, but its success code is
     * 600, outside this block.
     */
    public static final int TYPE_SHOW_ONE_KEY_LOGIN = 553;
    public static final int TYPE_QQ_ZONE_SHARE_SUC = 515; //qq空间分享成功'
    public static final int TYPE_QQ_ZONE_SHARE_FAIL = 518; //qq空间分享失败

    public static final int TYPE_QQ_SHARE_SUC = 517; //qq分享成功'
    public static final int TYPE_QQ_SHARE_FAIL = 519; //qq分享失败

    public static final int TYPE_WX_SHARE_SUC = 520; //微信分享成功'


    /**
     * Share clicks use the even codes 510 to 516, while results sit at 515 and 517 to 522.
     */
    public static final int TYPE_CLICK_WX_FRIENDS_SHARE = 512; //分享-微信好友'
    public static final int TYPE_CLICK_WX_SHARE = 510; //分享-微信朋友圈'
    public static final int TYPE_CLICK_QQ_ZONE_SHARE = 514; //分享-qq空间'
    public static final int TYPE_CLICK_QQ_SHARE = 516; //分享-qq'

    public static final int TYPE_CANCEL_SHARE = 501; //取消分享'
    public static final int TYPE_SHOW_SHARE_PAGE = 502; //显示分享界面'

    public static final int TYPE_WX_FRIENDS_SHARE_SUC = 522; //微信好友分享成功'

    public static final int TYPE_CHANNEL_LOGIN_CANCEL = 208; //渠道登录取消'

    public static final int TYPE_CLICK_PASSWORD_LOGIN_ON_PHONE = 209; //手机登录界面点击密码登录'
    public static final int TYPE_CLICK_REGISTER = 109; //注册


    /**
     * Role creation breaks the pattern: start 150 and failure 154, but success 101, so the success
     * code cannot be derived as start + 2.
     */
    public static final int TYPE_CREATE_ROLE = 150; //创建角色


    public static final int TYPE_CREATE_ROLE_SUC = 101; //创建角色成功

    public static final int TYPE_CREATE_ROLE_FAIL = 154; //创建角色失败
    public static final int TYPE_CP_REQUEST_LOGIN = 205; //游戏请求登录
    public static final int TYPE_CP_REQUEST_LOGIN_SHOW_PAGE = 206; //弹出登录界面

    /**
     * Role login splits the same way: 250 start, 201 success, 254 failure.
     */
    public static final int TYPE_LOGIN_ROLE = 250; //选区进游戏


    public static final int TYPE_LOGIN_ROLE_SUC = 201; //选区进游戏成功

    public static final int TYPE_LOGIN_ROLE_FAIL = 254; //选区进游戏失败


    public static final int TYPE_PAY_GET_LIST = 410; //获取商品列表

    public static final int TYPE_PAY_GET_LIST_SUCCESS = 412; //获取商品列表 成功

    public static final int TYPE_PAY_GET_LIST_FAIL = 414; //获取商品列表 失败

    public static final int TYPE_SHOW_ONE_KEY_LOGIN_FAIL = 554;

    public static final int TYPE_SHOW_ONE_KEY_LOGIN_SUC = 600;

    /**
     * Payment uses consecutive codes 400 to 406 rather than even steps: click, start, then one
     * code per returned result, ending at TYPE_PAY_OL_UNKNOW.
     */
    public static final int TYPE_PAY_OL = 400 ; //点击支付

    public static final int TYPE_PAY_OL_START_PAY = 401 ; //开始支付

    public static final int TYPE_PAY_OL_SUC = 402 ; //返回支付成功

    public static final int TYPE_PAY_OL_CANCEL = 403 ; //返回支付取消

    public static final int TYPE_PAY_OL_FAIL = 404 ; //返回支付失败

    public static final int TYPE_PAY_OL_THIRD_CANCEL = 405 ; //第三方返回支付取消

    public static final int TYPE_PAY_OL_UNKNOW = 406;

    /**
     * 415 follows the 410 to 414 product list codes.
     */
    public static final int TYPE_PAY_SHOW_PAY_PAGE = 415;
    /**
     * 1131 is in the 1100s, next to the phone login results 1142 and 1143, away from the phone
     * login screen codes 606 and 607.
     */
    public static final int TYPE_CLICK_OTHER_LOGIN = 1131 ; // 点击其他登陆方式
    public static final int TYPE_CLICK_PHONE_LOGIN_VALID = 607 ; // 验证码登录界面点击登录

    public static final int TYPE_SHOW_PHONE_LOGIN = 606 ; //展示手机登录界面
    public static final int TYPE_CLICK_ACCOUNT_QUESTION = 610 ; //点击账号遇到了问题
    public static final int TYPE_CLICK_COPY_ACCOUNT = 613 ; //复制账号密码
    public static final int TYPE_CLICK_LOCAL_LOGIN_CUSTOMER_SERVICE = 612 ; //点击在线客服
    public static final int TYPE_CLICK_RETRIEVE_BY_LOCAL_LOGIN = 611 ; //通过本地登录找回
    public static final int TYPE_CLICK_RETRIEVE_BY_ORDER = 614 ; //通过订单号找回密码
    public static final int TYPE_QUERY_ACCOUNT_FAIL = 617 ; //查询账号失败

    public static final int TYPE_QUERY_ACCOUNT_SUC = 616 ; //查询账号成功

    public static final int TYPE_CLICK_QUERY_ACCOUNT = 615 ; //查询账号

    public static final int TYPE_PHONE_LOGIN_FAIL = 1143 ; //手机登录失败
    public static final int TYPE_PHONE_LOGIN_SUC = 1142 ; //手机登录成功
    public static final int TYPE_GET_ALI_INFO_SUC = 620 ; //获取多角色信息成功
    public static final int TYPE_GET_ALI_INFO_FAIL = 555 ; //获取多角色信息失败

    public static final int TYPE_ONE_KEY_LOGIN = 556; //发起手机一键登录

    public static final int TYPE_REQUEST_PHONE_LOGIN = 558; //发起手机登录

    public static final int TYPE_CLICK_PHONE_LOGIN = 557; //点击手机登录
    /**
     * The four codes 560 to 563 form two success/failure pairs, each success one below its
     * failure.
     */
    public static final int TYPE_WAF_INIT_SUC = 560; //释盾初始化成功
    public static final int TYPE_WAF_INIT_FAIL = 561; //释盾初始化失败
    public static final int TYPE_WAF_GET_TOKEN_SUC = 562; //释盾token成功
    public static final int TYPE_WAF_GET_TOKEN_FAIL = 563; //释盾token失败
    public static final int TYPE_CLICK_ONE_KEY_LOGIN= 601; //点击一键登录
    public static final int TYPE_ONE_KEY_REGISTER_SUC= 602; //一键注册并登录
    public static final int TYPE_PHONE_REGISTER_SUC= 608; //手机号码注册登录
    public static final int TYPE_PHONE_REGISTER_FAIL= 609; //手机号码注册登录失败

    public static final int TYPE_CLICK_UN_RECEIVE_SMS = 700; //点击收不到短信

    /**
     * Verification code requests pair success and failure on consecutive numbers, 1300 to 1307, in
     * the order login, bind, change of old phone, change of new phone.
     */
    public static final int TYPE_PHONE_LOGIN_GET_VERIFICATION_CODE_SUC= 1300; //手机号码验证码登录 获取验证码成功

    public static final int TYPE_PHONE_LOGIN_GET_VERIFICATION_CODE_FAIL= 1301; //手机号码验证码登录 获取验证码失败

    /**
     * Login outcomes from 1140 to 1153 also pair success and failure on consecutive numbers:
     * one-key, auto, then quick.
     */
    public static final int TYPE_ONE_KEY_LOGIN_SUC= 1140; // 一键登录成功

    public static final int TYPE_ONE_KEY_LOGIN_FAIL= 1141; // 一键登录失败

    public static final int TYPE_AUTO_LOGIN_SUC= 1150; // 自动登录成功

    public static final int TYPE_AUTO_LOGIN_FAIL= 1151; // 自动登录失败

    public static final int TYPE_QUICK_LOGIN_SUC= 1152; // 快速登录成功

    public static final int TYPE_QUICK_LOGIN_FAIL= 1153; // 快速登录失败

    public static final int TYPE_BIND_GET_VERIFICATION_CODE_SUC= 1302; // 绑定手机号 获取验证码成功

    public static final int TYPE_BIND_GET_VERIFICATION_CODE_FAIL= 1303 ; // 绑定手机号 获取验证码失败

    public static final int TYPE_CHANGE_BIND_OLD_GET_VERIFICATION_CODE_SUC= 1304 ; // 更换手机号获取原手机验证码成功

    public static final int TYPE_CHANGE_BIND_OLD_GET_VERIFICATION_CODE_FAIL= 1305 ; // 更换手机号获取原手机验证码失败

    public static final int TYPE_CHANGE_BIND_NEW_GET_VERIFICATION_CODE_SUC= 1306 ; // 更换手机号获取新手机验证码成功

    public static final int TYPE_CHANGE_BIND_NEW_GET_VERIFICATION_CODE_FAIL= 1307 ; // 更换手机号获取新手机验证码失败

    public static final int TYPE_CLICK_TAP_LOGIN= 1160 ; //点击 tap 登录

    public static final int TYPE_TAP_LOGIN_SUC= 1161 ; //tap 登录成功

    public static final int TYPE_TAP_LOGIN_FAIL= 1162 ; //tap 登录失败

    /**
     * Real-name codes are 249, then 255 to 258; 257 is the failure next to success 256.
     */
    public static final int TYPE_NOT_REAL_NAME = 249; //未实名认证

    public static final int TYPE_REAL_NAME_VIEW_SHOW = 255; //显示实名视图


    public static final int TYPE_REAL_NAME_SUCCESS = 256; //实名认证成功


    public static final int TYPE_REAL_NAME_FAIL = 257;

    public static final int TYPE_REAL_NAME_CONFIRM = 258; //点击是否需要实名认证弹窗确认


    /**
     * The terms dialog takes 1120 to 1125 in flow order, with 1123 and 1124 as the two answers to
     * the disagree step.
     */
    public static final int TYPE_SHOW_TERMS_DIALOG = 1120; //展示用户协议弹框


    public static final int TYPE_SHOW_TERMS_AGREE = 1121; //用户策略同意

    public static final int TYPE_SHOW_TERMS_DISAGREE = 1122; //用户策略拒绝


    public static final int TYPE_SHOW_TERMS_CONFIRM_DISAGREE = 1123; //点击温和退出确认


    public static final int TYPE_SHOW_TERMS_CANCEL_DISAGREE = 1124; //点击温和退出取消


    public static final int TYPE_SHOW_TERMS = 1125; //查看政策


    /**
     * Platform account codes 246 to 248 sit just below the real-name code 249.
     */
    public static final int TYPE_SDK_REGISTER_SUC = 247; //平台注册成功

    public static final int TYPE_SDK_LOGIN_SUC = 248; //平台登录成功

    public static final int TYPE_SDK_SHOW_REGISTER = 246; //点击平台登录后注册

    public static final int TYPE_FINISH_GREENHAND = 1001; //完成新手目标


    public static final int TYPE_ROLE_UPGRADE = 1101; //角色升级


    /**
     * 20001 is far outside every other block.
     */
    public static final int TYPE_KEY_BEHAVIORS = 20001; //关键行为

    /**
     * Trial play uses 710 for the click, then 711/712 and 713/714 as success/failure pairs.
     */
    public static final int TYPE_GENERATE_ACCOUNT_SUC = 711; //生成账户成功

    public static final int TYPE_GENERATE_ACCOUNT_FAIL = 712; //生成账户失败

    public static final int TYPE_TRIAL_PLAY_REGISTER_SUC = 713; //试玩注册成功

    public static final int TYPE_TRIAL_PLAY_REGISTER_FAIL = 714; //试玩注册失败

    public static final int TYPE_CLICK_TRIAL_PLAY = 710;//点击试玩

    /**
     * The account center runs consecutively from 650 to 666; only some actions have separate
     * success or failure codes.
     */
    public static final int TYPE_SHOW_ACCOUNT_CENTER = 650;//展示账号中心

    public static final int TYPE_CLICK_LOGOUT = 651;//点击退出登录

    public static final int TYPE_CLICK_CUSTOMER_SERVICE_ON_CENTER = 652;//账号中心点击客服

    public static final int TYPE_CLICK_BIND_PHONE_ON_CENTER = 653;//账号中心点击绑定手机

    public static final int TYPE_CLICK_CHANGE_PASSWORD_ON_CENTER = 654;//账号中心点击修改密码

    public static final int TYPE_CLICK_ACCOUNT_SET_ON_CENTER = 655;//账号中心点击账号设置

    public static final int TYPE_CLICK_BIND_PHONE_CONFIRM = 656;//点击绑定手机确认

    public static final int TYPE_BIND_PHONE_SUC = 657;//绑定手机成功

    public static final int TYPE_BIND_PHONE_FAIL = 658;//绑定手机失败

    public static final int TYPE_CLICK_CHANGE_PHONE = 659;//点击更换手机

    public static final int TYPE_CHANGE_PHONE_SUC = 660;//更换手机成功

    public static final int TYPE_CHANGE_PHONE_FAIL = 661;//更换手机失败

    public static final int TYPE_CHANGE_PASSWORD_BY_OLD_PASSWORD = 662;//通过旧密码修改密码

    public static final int TYPE_CHANGE_PASSWORD_BY_OLD_PASSWORD_SUC = 663;//通过旧密码修改密码成功

    public static final int TYPE_CHANGE_PASSWORD_BY_PHONE = 664;//通过手机修改密码

    public static final int TYPE_CHANGE_PASSWORD_BY_PHONE_SUC = 665;//通过手机修改密码成功

    public static final int TYPE_CLICK_CANCELLATION_ACCOUNT = 666;//点击注销账号

    /**
     * Rewarded video ads use 540, 541 and 543; no constant here has the value 542.
     */
    public static final int TYPE_PLAY_AD = 540; //打开激励视频广告

    public static final int TYPE_AD_LOAD_FAIL = 541; //激励视频广告加载失败

    public static final int TYPE_AD_REWARD = 543; //激励视频广告奖励发放

}
