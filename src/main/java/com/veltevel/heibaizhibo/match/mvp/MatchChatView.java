/*
 * Callbacks MatchChatPresenter uses to report chat results. Failures arrive as a false flag with a
 * message for resultChatList and stopTalkResult, and as an error code with a null entity for
 * resultSend. The image, talk, talk-set and close-status lists are called only on success.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.match.ChatImgListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatSetListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatSpeakEntity;
import com.veltevel.heibaizhibo.entity.match.ChatTalkListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchCloseListEntity;
import com.veltevel.heibaizhibo.entity.match.PushMessageBean;

public interface MatchChatView extends IBaseView {
    void resultChatList(boolean success, String message, PushMessageBean entity);
    void resultImgList(ChatImgListEntity entity);
    void resultTalkList(ChatTalkListEntity entity);
    void talkSetList(ChatSetListEntity entity);
    void resultSend(int code, String message, ChatSpeakEntity entity);
    /**
     * stopUserID is the user id given to loadCloaseStatusList, passed back unchanged.
     */
    void closeStatusList(int stopUserID,MatchCloseListEntity entity);
    void stopTalkResult(boolean success, String message);

}
