/*
 * Holds the SDK's endpoint addresses as static strings. Most API paths are built at class load
 * from DOMIN plus "/v2", and BGHttp rewrites the DOMIN part at request time to REPLACE_DOMIN, a
 * configured domain or a backup host, so these constants keep DOMIN literally. Addresses not built
 * from DOMIN, such as the H5 pages, icons, agreement pages and the socket address, are left
 * untouched by that rewriting.
 */
package com.bg.sdk.common.http;

/**
 * 接口定义
 */
public class BGUrl {
    /**
     * Not final and empty by default; BGHttp checks it is non-empty before each replace, and
     * checkUrlDomain uses it only when no remote domain config is loaded.
     */
    public static String REPLACE_DOMIN = "";
    public static final String URL_USER_AGREEMENT = "http://www.company.example/static/privacy_common.html";
    /**
     * The rewrite is a plain String.replace, so this exact text must appear in each composed URL
     * for host switching to reach it.
     */
    public static final String DOMIN = "https://sdk.company.example";
    /**
     * Used by checkUrlDomain only when no domain config is loaded and switchFlag is set.
     */
    public static final String DOMAIN_BACKUP = "https://sdk2.company.example";
    /**
     * Every API path below appends to this one value, so the version segment is shared by all of
     * them.
     */
    public static final String DOMIN_WITH_VERSION = DOMIN + "/v2";
    public static final String BG_URL_INIT = DOMIN_WITH_VERSION + "/init/init";//sdk初始化
    public static final String BG_URL_FORCE_UPDATE = DOMIN_WITH_VERSION + "/popup/forceUpgrade";//获取强制升级公告
    public static final String BG_URL_START = DOMIN_WITH_VERSION + "/device/start";//激活
    public static final String BG_URL_LOGIN = DOMIN_WITH_VERSION + "/user/login";//登录
    public static final String BG_URL_FAST_ACCOUNT = DOMIN_WITH_VERSION + "/user/fastAccount";//快速登录
    public static final String BG_URL_PHONE_LOGIN = DOMIN_WITH_VERSION + "/user/phone";//手机登录
    public static final String BG_URL_LOGIN_OUT = DOMIN_WITH_VERSION + "/user/loginOut";//登出
    public static final String BG_URL_AD_USER_INFO = DOMIN_WITH_VERSION + "/casualGame/getInfo";//快捷游戏用户信息
    public static final String BG_URL_CHECK_AI = DOMIN_WITH_VERSION + "/user/checkAntiIndulgence";//防沉迷校验
    public static final String BG_URL_BINDING = DOMIN_WITH_VERSION + "/user/bindAccount";//绑定接口
    public static final String BG_URL_CLOSE_ACCOUNT = DOMIN_WITH_VERSION + "/user/cancel";//注销账号
    public static final String BG_URL_SEND_CODE = DOMIN_WITH_VERSION + "/verify/send";//发送验证码
    public static final String BG_URL_QUERY_USER_INFO = DOMIN_WITH_VERSION + "/user/getInfo";//刷新用户信息
    public static final String BG_URL_MSA_CERT = DOMIN_WITH_VERSION + "/info/getPackageCert";//获取证书
    public static final String BG_URL_USER_FEEDBACK = DOMIN_WITH_VERSION + "/report/userFeedback";//用户反馈
    public static final String BG_URL_USER_AGREEMENT = DOMIN_WITH_VERSION + "/h5/protocol";//获取协议H5
    public static final String BG_URL_SMS_ALTER_PASSWORD = DOMIN_WITH_VERSION + "/user/modify";//修改密码
    public static final String BG_URL_REALNAME = DOMIN_WITH_VERSION + "/util/realNameSwitch";//查询实名认证开关
    public static final String BG_URL_RED_INFO = DOMIN_WITH_VERSION + "/redEnvelope/getRedPacketInfo";//获取用户红包数据
    /**
     * Not final, but the four dialog URLs below are computed from it once at class initialization;
     * assigning it later leaves them unchanged.
     */
    public static String BG_URL_H5 = "http://sdk_h5.company.example";
    public static final String BG_URL_AD_SHOP = BG_URL_H5 + "/dialog/integralMall";//商城
    public static final String BG_URL_AD_TURBTABLE = BG_URL_H5 + "/dialog/turntable";//大转盘
    public static final String BG_URL_AD_INTEGRAL = BG_URL_H5 + "/dialog/integral";
    public static final String BG_URL_AD_COUPON = BG_URL_H5 + "/dialog/videoCoupon";
    /**
     * Payment endpoints use the versioned prefix and so follow the same host switching as the
     * other API calls.
     */
    public static final String BG_URL_PAY_SWH = DOMIN_WITH_VERSION + "/payment/swh";
    public static final String BG_URL_PAY_CARD = DOMIN_WITH_VERSION + "/payment/payChooseInfo";//获取通道和产品
    public static final String BG_URL_PAY_ORDER = DOMIN_WITH_VERSION + "/payment/createOrder";//创建订单
    public static final String BG_URL_ORDER_STATUS = DOMIN_WITH_VERSION + "/payment/checkOrderStatus";//查询订单状态
    public static final String BG_URL_AD_SWITCH = DOMIN_WITH_VERSION + "/casualGame/switch";
    public static final String BG_URL_AD_LOTTERY_SWITCH = DOMIN_WITH_VERSION + "/casualGame/lotterySwitch";//查询抽奖开关
    public static final String BG_URL_CHECK_VERSION = DOMIN_WITH_VERSION + "/util/checkVersion";//更新
    public static final String BG_URL_MINI_GAME = DOMIN_WITH_VERSION + "/util/miniGame";
    /**
     * Absolute addresses on another host are not under DOMIN, so neither REPLACE_DOMIN nor the
     * backup switch affects them.
     */
    public static final String BG_URL_AD_TURBTABLE_ICON = "https://download.company.example/img/turntable.gif";//抽奖icon
    public static final String BG_URL_MINI_FLOAT_ICON = DOMIN_WITH_VERSION + "/casualGame/getResource";//获取侧边栏icon
    public static final String BG_URL_MINI_FLOAT_ICON_DEFAULT = "https://download.company.example/img/default.gif";//获取侧边栏icon 默认icon
    public static final String AD_URL_CONFIG = DOMIN_WITH_VERSION + "/info/adpop";//抽奖弹框配置
    public static final String BG_URL_HOT_FIX = DOMIN_WITH_VERSION + "/util/hotUpdate";//热更新
    public static final String BG_URL_SHORTCUT = DOMIN_WITH_VERSION + "/util/quickApp";//创建快捷方式
    public static String BG_URL_TEST_H5 = "";
    public final static String BG_URL_USER_PRIVACY = "http://www.company.example/static/privacy_common.html";
    /**
     * A WebSocket address; it does not contain DOMIN, so the replacements in BGHttp leave it
     * unchanged.
     */
    public static final String BG_URL_SOCKET = "ws://ws.company.example";

    /**
     * Reporting endpoints share the versioned prefix like the other API paths.
     */
    public static final String BG_URL_REPORT_SWITCH = DOMIN_WITH_VERSION + "/report/eventSwitch";//上报开关
    public static final String BG_URL_REPORT_CONFIG = DOMIN_WITH_VERSION + "/report/config";//上报事件配置
    public static final String BG_URL_ROLE_EVENT = DOMIN_WITH_VERSION + "/report/rechargeEvent";//角色事件
    /**
     * The deprecated constants are still built, so existing references compile, with a deprecation
     * warning.
     */
    @Deprecated
    public static final String BG_URL_ENTER_GAME = DOMIN_WITH_VERSION + "/report/roleEnterGame";//进入游戏角色上报 废弃
    @Deprecated
    public static final String BG_URL_ROLE_CREATE = DOMIN_WITH_VERSION + "/report/roleCreate";//创建角色上报 废弃
    @Deprecated
    public static final String BG_URL_ROLE_UPGRADE = DOMIN_WITH_VERSION + "/report/roleUpgrade";//角色升级上报 废弃
    public static final String BG_URL_LOG = DOMIN_WITH_VERSION + "/report/log";//上报堆栈日志
    public static final String BG_URL_ONLINE_TIME = DOMIN_WITH_VERSION + "/report/onlineTime";//上报在线时长
    public static final String BG_URL_ROLE_ONLINE_TIME = DOMIN_WITH_VERSION + "/report/roleOnlineTime";//角色在线时长上报
    public static final String BG_URL_REPORT_CHANNEL_AD_INFO = DOMIN_WITH_VERSION + "/report/channelAdInfo";//渠道广告信息上报
    public static final String BG_URL_REPORT_ACTION = DOMIN_WITH_VERSION + "/report/actionLog";
    public static final String BG_URL_REPORT_CH = DOMIN_WITH_VERSION + "/report/channelLog";
    public static final String BG_URL_QUICK_DATA = DOMIN_WITH_VERSION + "/report/quickData";
}
