/*
 * Declares the app's REST endpoints as Retrofit methods, each returning an RxJava Observable of
 * the decoded response. Every method takes a header map, such as a BaseHeadMap. Some methods also
 * take a @QueryMap, a @Body map or a prebuilt RequestBody. Most responses are typed
 * BaseResultEntity, so composing them with AppApiHelper.handleResult applies its status-code
 * checks. talkSpeak returns ChatSpeakEntity directly and goes through that check untouched.
 */
package com.veltevel.common.http;

import com.veltevel.common.data.VideoShowBean;
import com.veltevel.heibaizhibo.entity.advert.AdvertDetailEntity;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.common.EmptyEntity;
import com.veltevel.heibaizhibo.entity.common.PhotoEntity;
import com.veltevel.heibaizhibo.entity.feedback.FeedbackTypeEntity;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.entity.hot.SubscribeEntity;
import com.veltevel.heibaizhibo.entity.hot.TodayForceEntity;
import com.veltevel.heibaizhibo.entity.hot.VideoDetailsEntity;
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;
import com.veltevel.heibaizhibo.entity.livestatus.LiveStatusEntity;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.entity.match.ChatImgListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatSetListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatSpeakEntity;
import com.veltevel.heibaizhibo.entity.match.ChatTalkListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorInfoEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorLiveEntity;
import com.veltevel.heibaizhibo.entity.match.MatchCloseListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.entity.match.MatchHelpEntity;
import com.veltevel.heibaizhibo.entity.match.MatchItemEntity;
import com.veltevel.heibaizhibo.entity.match.MatchLiveEntity;
import com.veltevel.heibaizhibo.entity.match.MatchM3u8UrlEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.entity.match.NoticeSetBean;
import com.veltevel.heibaizhibo.entity.match.PushMessageBean;
import com.veltevel.heibaizhibo.entity.match.TitleEntity;
import com.veltevel.heibaizhibo.entity.usercenter.FollowEntity;
import com.veltevel.heibaizhibo.entity.usercenter.MyInvitationEntity;
import com.veltevel.heibaizhibo.entity.usercenter.NikeListEntity;
import com.veltevel.heibaizhibo.entity.usercenter.OrderEntity;
import com.veltevel.heibaizhibo.entity.usercenter.SignEntity;
import com.veltevel.heibaizhibo.entity.usercenter.TaskEntity;
import com.veltevel.heibaizhibo.entity.usercenter.UserDateilEntity;
import com.veltevel.heibaizhibo.entity.websocet.WebSocketEmtity;
import com.veltevel.heibaizhibo.update.reponse.UpdateEntity;
import com.veltevel.heibaizhibo.view.LeagueMo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    //app版本升级
    @POST("/api/common/version-upgrade")
    Observable<BaseResultEntity<UpdateEntity>> versionUpgrade(@HeaderMap Map<String, String> headerMap);

    //登录、注册验证码
    @POST("/api/user/send-code")
    Observable<BaseResultEntity<EmptyEntity>> loginCode(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //验证码登录、注册
    @POST("/api/user/app-login")
    Observable<BaseResultEntity<LoginInfoEntity>> loginFromCode(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //密码登录
    @POST("/api/user/app-pwd-login")
    Observable<BaseResultEntity<LoginInfoEntity>> loginFromPwd(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //第三方登录
    @POST("/api/user/app-third-login")
    Observable<BaseResultEntity<LoginInfoEntity>> loginFromOther(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //绑定手机号
    @POST("/api/user/bind-phone")
    Observable<BaseResultEntity<LoginInfoEntity>> bindPhone(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Object> queryMap);

    //个人中心
    @POST("/api/member/detail")
    Observable<BaseResultEntity<UserDateilEntity>> loadUserInfo(@HeaderMap Map<String, String> headerMap);

    //修改和设置密码接口
    @POST("/api/member/edit-password")
    Observable<BaseResultEntity<EmptyEntity>> settingPwd(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //每日签到
    @POST("/api/task/sign-in")
    Observable<BaseResultEntity<SignEntity>> sign(@HeaderMap Map<String, String> headerMap);

    //订阅列表
    @POST("/api/member/subscribe-list")
    Observable<BaseResultEntity<OrderEntity>> loadOrder(@HeaderMap Map<String, String> headerMap);

    //任务中心
    @POST("/api/task/list")
    Observable<BaseResultEntity<TaskEntity>> loadTask(@HeaderMap Map<String, String> headerMap);

    //关注列表
    @POST("/api/member/follow-list")
    Observable<BaseResultEntity<FollowEntity>> loadFollow(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //视频点赞
    @POST("/api/video/like")
    Observable<BaseResultEntity<BaseResultEntity>> likeVideo(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //视频播放量
    @POST("/api/video/view")
    Observable<BaseResultEntity<BaseResultEntity>> watchVideo(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //推荐视频列表
    @GET("/api/video/recommend-list")
    Observable<BaseResultEntity<VideoListEntity>> recommendList(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //视频详情
    @POST("/api/video/detail")
    Observable<BaseResultEntity<VideoDetailsEntity>> videoDetails(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //视频列表
    @POST("/api/video/list")
    Observable<BaseResultEntity<VideoListEntity>> videoList(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Object> queryMap);


    //修改个人信息
    @POST("/api/member/edit-info")
    Observable<BaseResultEntity<EmptyEntity>> userEdit(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //绑定支付宝
    @POST("/api/member/bind-zfb")
    Observable<BaseResultEntity<EmptyEntity>> bindAli(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //修改手机号
    @POST("/api/member/edit-phone")
    Observable<BaseResultEntity<EmptyEntity>> modifyPhone(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    /**
     * Unlike most POST methods here, userReport, stopTalk, setStatus and talkSpeak send their map
     * as the request body through the Retrofit instance's converter rather than as query
     * parameters. uploadMorePic instead sends its RequestBody, such as one from
     * AppApiHelper.filesToMultipartBody, exactly as given.
     */
    @POST("/api/user/report")
    Observable<BaseResultEntity<EmptyEntity>> userReport(@HeaderMap Map<String, String> headerMap, @Body Map<String, Object> map);

    //订阅
    @POST("/api/member/subscribe")
    Observable<BaseResultEntity> order(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //订阅ID列表
    @POST("/api/member/subscribe-ids")
    Observable<BaseResultEntity<SubscribeEntity>> subscribeIDS(@HeaderMap Map<String, String> headerMap);

    //关注主播
    @POST("/api/member/follow-anchor")
    Observable<BaseResultEntity<FollowEntity>> follow(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //帮助主播详情
    @POST("/api/match/help-detail")
    Observable<BaseResultEntity<MatchHelpEntity>> helpInfo(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //帮助主播
    @POST("/api/task/help-live")
    Observable<BaseResultEntity<EmptyEntity>> help(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //分享任务
    @POST("/api/task/share-live")
    Observable<BaseResultEntity<TaskEntity>> share(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //观看任务
    @POST("/api/task/watch-live")
    Observable<BaseResultEntity> watchTime(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //已邀好友
    @POST("/api/member/invite-list")
    Observable<BaseResultEntity<MyInvitationEntity>> inviteList(@HeaderMap Map<String, String> headerMap);

    //聊天设置
    @GET("/api/common/talk-set")
    Observable<BaseResultEntity<ChatSetListEntity>> talkSetList(@HeaderMap Map<String, String> headerMap);

    //聊天模板列表
    @GET("/api/common/talk-templete")
    Observable<BaseResultEntity<ChatTalkListEntity>> talkList(@HeaderMap Map<String, String> headerMap);

    //聊天图片
    @GET("/api/common/image-list")
    Observable<BaseResultEntity<ChatImgListEntity>> imgList(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> params);

    //我的消息
    @GET("/api/user/talk-message")
    Observable<BaseResultEntity<PushMessageBean>> talkMessage(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> params);


    //获取用户昵称列表
    @GET("/api/member/nickname-list")
    Observable<BaseResultEntity<NikeListEntity>> loadNikeList(@HeaderMap Map<String, String> headerMap);


    //APP推荐比赛列表
    @GET("/api/match/recommend-list")
    Observable<BaseResultEntity<HotRecommendEntity>> hotRecommend(@HeaderMap Map<String, String> headerMap);

    //APP今日焦点列表
    @GET("/api/match/focus-list")
    Observable<BaseResultEntity<TodayForceEntity>> todayForce(@HeaderMap Map<String, String> headerMap);

    //视频频道开关
    @GET("/api/common/switch-channel")
    Observable<BaseResultEntity<VideoShowBean>> getVideoShow(@HeaderMap Map<String, String> headerMap);

    //禁言
    @POST("/api/anchor/stop-talk")
    Observable<BaseResultEntity> stopTalk(@HeaderMap Map<String, String> headerMap, @Body Map<String, Integer> map);

    //主播空闲的状态设置
    @POST("/api/user/set-status")
    Observable<BaseResultEntity> setStatus(@HeaderMap Map<String, String> headerMap, @Body Map<String, Integer> map);

    //其他分类
    @GET("/api/index/other-category")
    Observable<BaseResultEntity<MatchTypeEntity>> otherCategory(@HeaderMap Map<String, String> headerMap);

    //主播列表
    @GET("/api/match/list")
    Observable<BaseResultEntity<MatchAnchorEntity>> anchorList(@HeaderMap Map<String, String> baseheadmap, @QueryMap Map<String, Integer> params);

    //主播信息
    @GET("/api/member/info")
    Observable<BaseResultEntity<MatchAnchorInfoEntity>> anchorInfo(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //主播播放地址
    @GET("/api/index/anchor-live-url")
    Observable<BaseResultEntity<MatchAnchorLiveEntity>> anchorLiveUrl(@HeaderMap Map<String, String> baseheadmap, @QueryMap Map<String, String> params);

    //上传多张图片
    @POST("/api/common/upload-more-pic")
    Observable<BaseResultEntity<PhotoEntity>> uploadMorePic(@HeaderMap Map<String, String> baseheadmap, @Body RequestBody body);

    //获取广告列表
    @GET("/api/advert/list")
    Observable<BaseResultEntity<AdvertListEntity>> advertList(@HeaderMap Map<String, String> baseheadmap, @QueryMap Map<String, String> params);

    //获取广告详情
    @GET("/api/advert/detail")
    Observable<BaseResultEntity<AdvertDetailEntity>> advertDetail(@HeaderMap Map<String, String> baseheadmap, @QueryMap Map<String, Integer> params);

    //获取疫情号
    @GET("/api/epidemic/title-list")
    Observable<BaseResultEntity<TitleEntity>> getTitleList(@HeaderMap Map<String, String> baseheadmap);

    //获取推送疫情列表
    @GET("/api/epidemic/notice-config")
    Observable<BaseResultEntity<NoticeSetBean>> getNoticeSet(@HeaderMap Map<String, String> baseheadmap);

    //获取在线状态
    @GET("/api/index/live-config")
    Observable<BaseResultEntity<LiveStatusEntity>> getLiveBtnStatus(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Integer> queryMap);

    //首页列表
    @GET("/api/index/app-index")
    Observable<BaseResultEntity<MatchItemEntity>> appIndex(@HeaderMap Map<String, String> map, @QueryMap Map<String, Object> queryMap);

    //获取长链接
    @GET("/api/index/get-wsurl")
    Observable<BaseResultEntity<WebSocketEmtity>> getWebSocket(@HeaderMap Map<String, String> headerMap);

    //获取闭盘列表
    @GET("/api/user/colse-status")
    Observable<BaseResultEntity<MatchCloseListEntity>> closeStatusList(@HeaderMap Map<String, String> headerMap);

    //获取反馈类型列表
    @GET("/api/user/report-category")
    Observable<BaseResultEntity<FeedbackTypeEntity>> reportCategory(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //获取当前比赛数据
    @GET("/api/index/live")
    Observable<BaseResultEntity<MatchDetailEntity>> indexLive(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //获取m3u8直播流地址
    @POST("/api/index/m3u8-live-url")
    Observable<BaseResultEntity<MatchM3u8UrlEntity>> indexM3u8LiveUrl(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //获取点播地址
    @POST("/api/index/live-url")
    Observable<BaseResultEntity<MatchLiveEntity>> indexLiveUrl(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    //获取联赛列表
    @GET("/api/match/league-list")
    Observable<BaseResultEntity<LeagueMo>> getLeagueList(@HeaderMap Map<String, String> headerMap);

    //聊天发言
    @POST("/chat/user/speak")
    Observable<ChatSpeakEntity> talkSpeak(@HeaderMap Map<String, String> headerMap,@Body Map<String, String> map);
}
