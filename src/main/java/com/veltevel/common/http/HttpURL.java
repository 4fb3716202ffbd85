/*
 * Holds the server endpoint paths the app calls, as public string constants with no logic. Each
 * value begins with a slash and carries no host. Nearly all sit under /api followed by an area
 * such as user, member, task, index, match, common, video, advert, anchor or epidemic. Related
 * paths are grouped by area, and talkSpeak is the only one rooted elsewhere.
 */
package com.veltevel.common.http;

public class HttpURL {
    /**
     * Paired with closeStatusList below: both sit under /api/user and differ only in their final
     * segment.
     */
    public static final String setStatus = "/api/user/set-status";
    public final static String closeStatusList = "/api/user/colse-status";
    //昵称列表
    public final static String loadNikeList = "/api/member/nickname-list";
    //用户详细信息
    public final static String userInfo = "/api/member/detail";
    //关注主播
    public final static String follow = "/api/member/follow-anchor";
    //关注主播列表
    public final static String followList = "/api/member/follow-list";


    //助力直播任务
    public static final String help = "/api/task/help-live";
    //每日签到
    public static final String sign = "/api/task/sign-in";
    //分享直播间
    public static final String share = "/api/task/share-live";
    //每日观看
    public static final String watchTime = "/api/task/watch-live";
    //任务列表
    public static final String loadTask = "/api/task/list";
    //图片
    public final static String imgList = "/api/common/image-list";
    //手机号+密码登录
    public final static String loginFromPwd = "/api/user/app-pwd-login";
    //手机号+验证码登录注册
    public final static String loginFromCode = "/api/user/app-login";
    //获取验证码
    public final static String loginCode = "/api/user/send-code";

    //第三方登录
    public final static String loginFromOther = "/api/user/app-third-login";
    //邀请列表
    public final static String inviteList = "/api/member/invite-list";
    //获取直播流地址
    public static final String indexLiveUrl = "/api/index/live-url";
    /**
     * One of three stream-address paths under /api/index, alongside indexLiveUrl above and
     * indexM3u8LiveUrl further down.
     */
    public static final String AnchorLiveUrl = "/api/index/anchor-live-url";
    //app首页的数据
    public final static String appIndex = "/api/index/app-index";
    //今日重点
    public final static String todayForce= "/api/match/focus-list";
    //热门推荐
    public final static String hotRecommend = "/api/match/recommend-list";
    //比赛列表
    public final static String anchorList = "/api/match/list";
    //联赛列表
    public static final String leagueList = "/api/match/league-list";

    /**
     * Sits under /api/index like appIndex, not under /api/match with the lists just above it.
     */
    public final static String otherCategory = "/api/index/other-category";
    // 举报分类数据(意见反馈)
    public final static String reportCategory = "/api/user/report-category";
    //举报内容提交(意见反馈)
    public final static String userReport = "/api/user/report";
    //上传多图
    public final static String uploadMorePic = "/api/common/upload-more-pic";

    //公告配置
    public final static String getNoticeSet = "/api/epidemic/notice-config";

    //禁言
    public final static String estoppel="/api/anchor/stop-talk";
    //主播信息
    public final static String anchorInfo="/api/member/info";

    /*聊天设置*/
    public final static String talkSet="/api/common/talk-set";

    //m3u8直播流地址
    public static final String indexM3u8LiveUrl = "/api/index/m3u8-live-url";

    //直播按钮配置
    public static final String getLiveBtnStatus = "/api/index/live-config";

    //频道开关
    public static final String getVideoShow = "/api/common/switch-channel";


    //广告列表及详情
    public static final String advertList = "/api/advert/list";
    /**
     * Detail counterpart of advertList, sharing the /api/advert prefix and the comment above both.
     */
    public static final String advertDetail = "/api/advert/detail";

    // 版本检测
    public final static String versionUpgrade = "/api/common/version-upgrade";


    //视频详细数据
    public static final String videoDetails = "/api/video/detail";
    //视频列表
    public static final String videoList="/api/video/list";
    //点赞视频
    public static final String likeVideo="/api/video/like";
    //观看视频
    public static final String watchVideo="/api/video/view";
    //推荐视频
    public static final String recommendList="/api/video/recommend-list";


    //连接websocket 的地址
    public final static String getWebSocketuRL = "/api/index/get-wsurl";
    //app预约 项
    public final static String subscribeIDS = "/api/member/subscribe-ids";
    //app预约
    public final static String order = "/api/member/subscribe";
    /**
     * subscribeIDS, order and this constant all begin with /api/member/subscribe and differ only
     * by suffix: -ids, none, and -list.
     */
    public final static String orderList = "/api/member/subscribe-list";
    //修改手机号码
    public final static String modifyPhone = "/api/member/edit-phone";
    //绑定手机号码
    public final static String bindPhone = "/api/user/bind-phone";
    /**
     * Binding path under /api/member, unlike bindPhone above, which sits under /api/user.
     */
    public final static String bindAli = "/api/member/bind-zfb";

    //聊天消息
    public static final String talkMessage="/api/user/talk-message";


    //编辑用户信息
    public static final String userEdit = "/api/member/edit-info";
    //设置密码
    public static final String settingPwd = "/api/member/edit-password";
    /**
     * Unlike every other constant here, this path is rooted at /chat rather than /api.
     */
    public static final String talkSpeak="/chat/user/speak";
    //聊天模板
    public static final String talkList="/api/common/talk-templete";


    /**
     * Shares the /api/epidemic area with getNoticeSet, the only other path under that prefix.
     */
    public static final String getTitleList="/api/epidemic/title-list";

}
