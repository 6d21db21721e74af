/*
 * Groups app-wide keys and codes in nested interfaces, whose fields Java makes public, static and
 * final. REQUEST_URL builds each relative endpoint path by appending a suffix to an API_MODULE
 * prefix. BASE_URL, read from the "tbfy.base_url" system property with a built-in fallback, is the
 * host those relative paths are paired with. EVENT_BUS_ID, SharedPreferences and the bundle
 * constants give the string keys that different screens must share.
 */
package com.branolor.tbfy.constant;

public interface Properties {

    interface Constant {

    }

    /**
     * These are the parameter names of the common request fields, such as sign, appId, token and
     * timestamp.
     */
    interface Common {

        String SIGN = "sign";
        String APPID = "appId";
        String ACCESSTOKEN = "accessToken";
        String CHANNEL = "channel";
        String TOKEN = "token";
        String SOURCE = "source";
        String TIMESTAMP = "timestamp";
        String VERSION = "version";
        String PACK = "pack";
    }

    /**
     * These are the fixed values for the API version, package version and channel.
     */
    interface CommonParams {
        int API_VERSION = 1;
        int PACK_VERSION = 2;
        String CHANNEL = "android";
    }

    /**
     * These are the keys under which flags such as the guide-shown flag are stored.
     */
    interface SharedPreferences {
        String IS_SHOW_GUIDE = "is_show_guide";
        String ASSETS_SHOW_STATUS = "assets_show_status";
        String PATTER_LOCK_KEY = "patter_lock_key";
    }

    interface Hint {
        /**
         * These are the validation messages shown to the user for a malformed mobile number or
         * password.
         */
        String MOBILE_NO_VALID = "手机格式不正确";
        String PASSWORD_NO_VALID = "密码格式不正确";
    }

    /**
     * Host
     */
      String BASE_URL = System.getProperty("tbfy.base_url", "https://203.0.113.10/api/v1/");

    /**
     * 请求码
     */
    int Request_Code_Resgiter = 121;

    /**
     * 返回码
     */
    int Result_Code_Success = 111;

    int ERROR_CODE_PATTER_LAST_TIMES = -2;

    /**
     * 微信支付结果回调字段
     */
    String BUNDLE_WX_PAY_RESULT_CODE = "result";
    /**
     * The WeChat pay result is passed in a Bundle under "result" and "message".
     */
    String BUNDLE_WX_PAY_RESULT_MESSAGE = "message";

    int PRE_HOME_OFFSET = 0;

    /**
     * EventBus 通信ID
     */
    interface EVENT_BUS_ID {

        /**
         * A receiver matches an event by these tag strings, so sender and receiver must use the
         * same constant.
         */
        String START_MUSIC_DETAIL_TAG = "start_music_detail_tag";
        // 评论成功
        String COMMENT_SUCCESS_TAG = "comment_success_tag";

        String USER_LOGIN_STATUS_CHANGE_TAG = "user_login_status_change_tag";

        String MUSIC_PLAY_MUSIC_TAG = "music_play_music_tag";

        String USER_PP_FINISH_TAG = "user_pp_finish_tag";

        String COLLECT_STATUS_CHANGE_TAG = "collect_status_change_tag";

    }

    interface UserInfoMsg {
        String USER_INFO = "userInfo";
    }

    /**
     * 协议
     */
    interface URLS {
        /**
         * Unlike REQUEST_URL, these are full addresses that do not use BASE_URL.
         */
        String APP_AGREEMENT = "http://h5.example/v1/h5/agreement?type=company";
        String VIP_AGREEMENT = "http://h5.example/v1/h5/agreement?type=vip";
    }

    /**
     * 模块
     */
    interface API_MODULE {
        /**
         * Every prefix ends in "/", so appending a suffix gives a path such as "music/home"; VIP
         * and COLLECT sit under "user/".
         */
        String USER = "user/";
        String WEIXIN = "wx/";
        String VIP = "user/vip/";
        String MUSIC = "music/";
        String COLLECT = "user/collection/";
        String SHARE = "share/";
        String ARTICLE = "article/";
        String APP = "app/";
    }

    interface REQUEST_URL {

        /**
         * 音乐
         */
        String HOME_INFO = API_MODULE.MUSIC + "home";
        String ALBUM_DETAIL = API_MODULE.MUSIC + "album/detail";

        String DISCOVERY_INFO = API_MODULE.MUSIC+"discover";
        /**
         * This path is written as a literal and not built from a module prefix.
         */
        String MUSIC_LOG = "user/music/log";
        String MUSIC_LIST = API_MODULE.MUSIC + "list";
        String ABLUM_LIST = API_MODULE.MUSIC + "album/list";
        String SMS = "user/sms";
        String PLAY_LIST = API_MODULE.MUSIC + "play/list";
        String MUSICAN_DETAIL = API_MODULE.MUSIC + "musician/detail";

        /**
         * 微信
         */
        // 微信登入
        String WX_LOGIN = API_MODULE.WEIXIN + "login";
        // 微信登入(手机号)
        String WX_BIND_MOBILE = API_MODULE.WEIXIN + "login/phone/add";



        /**
         * VIP相关
         */
        // 用户vip 权益
        String VIP_INFO = API_MODULE.VIP + "info";
        // 微信预下单
        String WX_PAY_PRE_ORDER = API_MODULE.WEIXIN + "pay/unifiedorder";
        // 取消连续包月
        String VIP_CANCLE = API_MODULE.USER + "vip";
        String VIP_TYPE = API_MODULE.VIP + "type";
        /**
         * This gives "wx/pay/result"; both payment calls sit under the WeChat prefix, not under
         * VIP.
         */
        String CHECK_ORDER_STATUS = API_MODULE.WEIXIN + "pay/result";

        /**
         * 用户相关
         */
        // 手机登录
        String LOGIN = API_MODULE.USER + "login";
        String SET_PASSWORD = API_MODULE.USER + "set/passwd";
        String REG = API_MODULE.USER + "reg";
        String USER_INFO = API_MODULE.USER + "info";
        String MOD_PASSWD = API_MODULE.USER + "modPasswd";
        String UPDATE_APP =API_MODULE.APP + "upgrade";
        String GET_MESSAGE_LIST = API_MODULE.USER + "message/list";
        String MODIFY_USER_INFO = API_MODULE.USER + "info/mod";

        /**
         * 修改手机号
         */
        String MODIFY_PHONE = API_MODULE.USER + "phone/mod";

        String REG_CHECK = API_MODULE.USER + "regCheck";
        String MOD_PASSWD_CHECK = API_MODULE.USER + "modPasswdCheck";
        String MODIFY_CHECK_PHONE = API_MODULE.USER + "phone/check";

        // 获取设置请求
        String GET_SETTING_INFO = API_MODULE.USER + "set";
        /**
         * This is built from USER and gives "user/collection/list", the same text as COLLECT plus
         * "list".
         */
        String COLLECT_LIST = API_MODULE.USER + "collection/list";

        /**
         * 获取下载列表
         */
        String DOWNLOAD_LIST = API_MODULE.USER + "download/list";
        String DOWNLOAD_NOTIFY = API_MODULE.USER + "download";
        String GET_SHARE_INFO = API_MODULE.SHARE + "info";
        String COMMENT_INFO =  API_MODULE.USER + "comment/list";
        /**
         * Without a suffix this gives "user/collection", the same text as COLLECT without its
         * trailing slash.
         */
        String ACTION_COLLECT = API_MODULE.USER + "collection";
        String ACTION_PRISE = API_MODULE.USER + "comment/praise";
        String ACTION_COMMENT = API_MODULE.USER + "comment";

        /**
         * 门票
         */
        String TICKET_LIST = API_MODULE.USER + "ticket/list";
        /**
         * The ticket detail sits under "article/activity/info", while the ticket list and order
         * sit under "user/".
         */
        String TICKET_INFO = API_MODULE.ARTICLE + "activity/info";
        String TICKET_ORDER_ID = API_MODULE.USER + "ticket/info";

        /**
         * 动态
         */
        String ARTICLE_LIST = API_MODULE.ARTICLE + "list";
        String ARTICLE_DETAIL = API_MODULE.ARTICLE + "detail";

        /**
         * 搜索
         */
        String SEARCH_HISTORY = API_MODULE.USER + "search/recommend";

        String ACTION_SEARCH = API_MODULE.USER + "search";
        /**
         * This literal path extends MUSIC_LOG with "/add".
         */
        String MUSIC_ADD_LOG = "user/music/log/add";
    }
    /**
     * These message codes run 1 to 5: album, music and VIP purchases, then a new album and a new
     * article.
     */
    interface MESSAGE_TYPE {
          int BUY_ALBUM =1;
          int BUY_MUSIC =2;
          int BUY_VIP =3;
          int NEW_ABLUM =4;
          int NEW_ARTICLE =5;
    }

    // 发现页Type
    interface DISCOVERY_ITEM_TYPE {

        //发现头布局
        int HEADER_TYPE = 0;
        //more
        int MORE_TYPE = 1;
        //banner
        int BANNER_TYPE = 2;
        //推荐音乐(单曲)
        int RECOMMENDED_MUSIC_TYPE = 3;
        //推荐专辑(列表)
        int RECOMMENDED_ALBUM_TYPE_ONE = 4;
        //推荐专辑(行)
        int RECOMMENDED_ALBUM_TYPE_TWO = 5;
        //贝咨询
        int BEI_INFORMATION_FULL_IMAGE= 6;
        //贝咨询(list)
        int BEI_INFORMATION_WITH_TEXT = 7;
        //推荐音乐人
        int MUSICAN_TYPE = 8;
        //搜索历史
        int SEARCH_HISTORY_TYPE = 9;
    }
}
