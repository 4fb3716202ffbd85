/*
 * Runs the network calls behind a match chat screen and reports each outcome to a MatchChatView:
 * chat history, image and talk lists, talk settings, close-status options, sending a message and
 * stopping a user from talking. Every method uses the API helper obtained in the constructor,
 * builds a request, passes it through the helper's result handling and the view's lifecycle
 * binding, and answers through a view callback. No state is kept between calls beyond the helper,
 * so the methods have no required order. getView() is read both when each request is built and
 * again inside each callback.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.base.utils.DateTimeUtil;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.match.ChatImgListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatSetListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatSpeakEntity;
import com.veltevel.heibaizhibo.entity.match.ChatTalkListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchCloseListEntity;
import com.veltevel.heibaizhibo.entity.match.PushMessageBean;

import java.util.HashMap;
import java.util.Map;

public class MatchChatPresenter extends BasePresenter<MatchChatView> {
    private AppApiHelper appApiHelper;

    public MatchChatPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    /**
     * The raw Map lets type go in as an Integer and id as a String in the same request. The view
     * always receives a success flag and a message, plus the entity on success or null on failure.
     */
    public void loadMatchChatRecord(int type, String id) {
        Map map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        appApiHelper.createApiService()
                .talkMessage(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<PushMessageBean>>() {
                    @Override
                    public void onError(HttpException error) {
                        // On failure the error's display message takes the place of the server
                        // message.
                        getView().resultChatList(false, error.getDisplayMessage(), null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<PushMessageBean> entity) {
                        // On success the server's message travels with the data, so the view gets
                        // text on both paths.
                        getView().resultChatList(true, entity.getMessage(), entity.getData());
                    }
                });
    }

    /**
     * Always asks for type 3; the method takes no parameter to change it.
     */
    public void loadImgList() {
        Map<String, Integer> map = new HashMap<>();
        map.put("type", 3);
        appApiHelper.createApiService()
                .imgList(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<ChatImgListEntity>>() {
                    // No view method is called here, so resultImgList fires only when the request
                    // succeeds.
                    @Override
                    public void onError(HttpException error) {

                    }

                    @Override
                    public void onNextData(BaseResultEntity<ChatImgListEntity> entity) {
                        getView().resultImgList(entity.getData());
                    }
                });
    }

    /**
     * Sends only the common headers, with no query map.
     */
    public void loadTalkList() {
        appApiHelper.createApiService()
                .talkList(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<ChatTalkListEntity>>() {
                    // As with the image list, a failure calls no view method.
                    @Override
                    public void onError(HttpException error) {

                    }

                    @Override
                    public void onNextData(BaseResultEntity<ChatTalkListEntity> entity) {
                        getView().resultTalkList(entity.getData());
                    }
                });
    }

    /**
     * Same shape as loadTalkList, but the result goes to talkSetList, and a failure again calls no
     * view method.
     */
    public void loadTalkSetList() {
        appApiHelper.createApiService()
                .talkSetList(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<ChatSetListEntity>>() {
                    @Override
                    public void onError(HttpException error) {

                    }

                    @Override
                    public void onNextData(BaseResultEntity<ChatSetListEntity> entity) {
                        getView().talkSetList(entity.getData());
                    }
                });
    }

    /**
     * stopUserID is not sent to the server; the callback keeps it and hands it back with the list.
     * The lifecycle binding gets true here, and both callbacks call hideProgress first.
     */
    public void loadCloaseStatusList(int stopUserID) {
        appApiHelper.createApiService()
                .closeStatusList(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchCloseListEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        getView().hideProgress();
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchCloseListEntity> entity) {
                        getView().hideProgress();
                        getView().closeStatusList(stopUserID,entity.getData());
                    }
                });
    }

    /**
     * liveOrAnchor decides which field carries id, and the other field is sent as 0. For example,
     * id "42" with liveOrAnchor 1 gives live_id=0, user_id="42". Any other value gives
     * live_id="42", user_id=0. messageType goes out as "type", and send_time is formatted from
     * DateTimeUtil.getTodayDate().
     */
    public void sendTalk(String content, String id, int liveOrAnchor, int messageType) {
        // A raw Map is used because live_id and user_id each hold either the String id or the
        // Integer 0, and the other entries mix String and Integer values.
        Map map = new HashMap<>();
        map.put("content", content);
        // send_time is computed here on the client through DateTimeUtil when the request is built,
        // not taken from the response.
        map.put("send_time", DateTimeUtil.formatDateTime(DateTimeUtil.getTodayDate()));
        map.put("live_id", liveOrAnchor == 1 ? 0 : id);
        map.put("user_id", liveOrAnchor == 1 ? id : 0);
        map.put("type", messageType);
        appApiHelper.createApiService()
                .talkSpeak(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<ChatSpeakEntity>() {
                    @Override
                    public void onError(HttpException error) {
                        // On failure the error code goes where the status would be and the entity
                        // is null, so the view can separate the two paths by the entity.
                        getView().resultSend(error.getCode(), error.getDisplayMessage(), null);
                    }

                    @Override
                    public void onNextData(ChatSpeakEntity entity) {
                        // On success the status, message and full entity all come from the same
                        // ChatSpeakEntity.
                        getView().resultSend(entity.getStatus(), entity.getMessage(), entity);
                    }
                });
    }

    /**
     * liveOrAnchor 1 uses the stopTalk endpoint keyed by user_id. Any other value uses setStatus
     * with id and a fixed status of 2. closeId is sent as close_id on both paths, and both report
     * through stopTalkResult.
     */
    public void stopTalk(int userID, int closeId, int liveOrAnchor) {
        if (liveOrAnchor == 1) {
            // Only exceptions thrown while this request is built and subscribed are caught and
            // printed; in that case no view callback runs. Request failures still arrive through
            // onError.
            try {
                Map<String, Integer> map = new HashMap<>();
                map.put("user_id", userID);
                map.put("close_id", closeId);
                appApiHelper.createApiService()
                        .stopTalk(new BaseHeadMap(), map)
                        .compose(appApiHelper.handleResult())
                        .compose(getView().bindLifeycle(true))
                        .subscribe(new RxResSubscriber<BaseResultEntity>() {
                            @Override
                            public void onError(HttpException error) {
                                getView().hideProgress();
                                getView().stopTalkResult(false, error.getDisplayMessage());
                            }
                            @Override
                            public void onNextData(BaseResultEntity entity) {
                                getView().hideProgress();
                                getView().stopTalkResult(true, entity.getMessage());
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // userID is sent under the key id on this path. This branch has no try/catch, so an
            // exception while building or subscribing propagates to the caller.
            Map<String, Integer> map = new HashMap<>();
            map.put("id", userID);
            map.put("status", 2);
            map.put("close_id", closeId);
            appApiHelper.createApiService()
                    .setStatus(new BaseHeadMap(), map)
                    .compose(appApiHelper.handleResult())
                    .compose(getView().bindLifeycle(true))
                    .subscribe(new RxResSubscriber<BaseResultEntity>() {
                        @Override
                        public void onError(HttpException error) {
                            getView().hideProgress();
                            getView().stopTalkResult(false, error.getDisplayMessage());
                        }
                        @Override
                        public void onNextData(BaseResultEntity entity) {
                            getView().hideProgress();
                            getView().stopTalkResult(true, entity.getMessage());
                        }
                    });
        }
    }
}
