/*
 * Runs the chat room for one match or anchor room, loading chat settings, history, picture and
 * phrase lists through MatchChatPresenter and then appending live messages that a PushClient
 * connection delivers. Presenter results come back through the MatchChatView callbacks, while push
 * text is handed to a Handler so that parsing and list changes run on the Handler's Looper. mData
 * is the one list shared by history, settings tips and live messages, and the adapter is handed it
 * after each change. Outgoing text arrives through ChatDialog and EventBus String events, and the
 * presenter's status codes decide whether input stays open, a notice flashes or the user is sent
 * to log in. Muting a user runs in this order: popup, close-status list, ChatStoppelListDialog,
 * then the presenter.
 */
package com.veltevel.heibaizhibo.match.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.DateTimeUtil;
import com.base.utils.Toasts;
import com.base.view.popWindow.SmartPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.common.http.Constants;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.entity.match.BaseMsgBean;
import com.veltevel.heibaizhibo.entity.match.ChatImgListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatPushMsgBean;
import com.veltevel.heibaizhibo.entity.match.ChatSetListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatSpeakEntity;
import com.veltevel.heibaizhibo.entity.match.ChatTalkListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchCloseListEntity;
import com.veltevel.heibaizhibo.entity.match.PushMessageBean;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.match.adapter.MatchMessageAdapter;
import com.veltevel.heibaizhibo.match.common.ImgListInfo;
import com.veltevel.heibaizhibo.match.common.im.PushClient;
import com.veltevel.heibaizhibo.match.mvp.MatchChatPresenter;
import com.veltevel.heibaizhibo.match.mvp.MatchChatView;
import com.veltevel.heibaizhibo.match.view.dialog.ChatDialog;
import com.veltevel.heibaizhibo.match.view.dialog.ChatStoppelListDialog;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchChatFragment extends BaseAppFragment implements MatchChatView, PushClient.ChatMessageListener, MatchMessageAdapter.MatchMsgItemListener, ChatStoppelListDialog.MatchStoppelListener {
    @BindView(R.id.recycleLive)
    RecyclerView recycleLive;
    @BindView(R.id.layMatchContent)
    RelativeLayout layMatchContent;
    @BindView(R.id.txtWatchVal)
    AppCompatTextView txtWatchVal;
    @BindView(R.id.txtEmojicon)
    TextView txtEmojicon;
    @BindView(R.id.imgEmojicon)
    ImageView imgEmojicon;
    @BindView(R.id.imgQuick)
    ImageView imgQuick;
    @BindView(R.id.txtStoppeSend)
    TextView txtStoppeSend;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.layChatNewMsg)
    RelativeLayout layChatNewMsg;
    @CreatePresenterAnnotation(MatchChatPresenter.class)
    MatchChatPresenter mPresenter;
    ErrorView errorView;
    private int matchType;
    private String matchId;
    private MatchMessageAdapter mAdapter;
    /**
     * True while the user drags the list and false once it goes idle; the handler uses it to
     * choose between auto-scrolling and showing the new-message bar.
     */
    public boolean hasScroll = false;
    ChatPushMsgBean chatPushMsgBean;
    private ChatDialog mChatDialog;
    /**
     * mImgList and mTalkList stay null until their presenter callbacks arrive, and the three input
     * buttons do nothing until both are set.
     */
    private List<ChatImgListEntity.ListBean> mImgList;
    private List<ChatTalkListEntity.ListBean> mTalkList;
    SmartPopupWindow smartPopupWindow;
    public Gson gson;
    /**
     * A LinkedList, so settings tips can go to the front with addFirst while live messages go to
     * the end with addLast; every adapter update is handed this same list.
     */
    private LinkedList<PushMessageBean.ListBean> mData = new LinkedList<>();//消息list

    /**
     * Returns null until one of the input buttons has opened a dialog.
     */
    public ChatDialog getChatDialog() {
        return mChatDialog;
    }

    public MatchChatFragment() {
    }

    /**
     * matchId must hold an integer, because initData and initChat both parse it. Both values are
     * kept in the arguments, so a fragment the system recreates reads them back in initData.
     */
    public MatchChatFragment(String mMatchId, int mMatchType) {
        matchType = mMatchType;
        matchId = mMatchId;
        Bundle args = new Bundle();
        args.putString("matchId", mMatchId);
        args.putInt("matchType", mMatchType);
        setArguments(args);
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.match_chat;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // This registration lets loginSuc and sendTalk receive events, and onDestroyView removes
        // it.
        EventBus.getDefault().register(this);
    }

    CountDownTimer countDownTimer;
    /**
     * volatile because the background thread in initChat writes it and onDestroyView reads it on
     * the main thread; it stays null if connection setup threw.
     */
    private volatile PushClient pushClient;

    @Override
    protected void initData() {
        // Values from the arguments replace the ones the constructor set, so a recreated fragment
        // joins the same room.
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            matchType = getArguments().getInt("matchType");
        }
        errorView = ErrorViewHelpler.init(getActivity(), layMatchContent);
        // Retry reloads only the history, not the settings, picture or phrase lists.
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            mPresenter.loadMatchChatRecord(matchType, matchId);
        });
        // ADJUST_NOTHING stops the window from resizing when the keyboard opens; the mode is set
        // on the host Activity's window, not on this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        gson = new Gson();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleLive.setLayoutManager(linearLayoutManager);

        // Integer.valueOf throws for a null or non-numeric matchId. The no-argument constructor
        // leaves matchId null unless the arguments hold it.
        mAdapter = new MatchMessageAdapter(getActivity(), matchType, Integer.valueOf(matchId));
        mAdapter.setMatchMsgItemListener(this);
        recycleLive.setAdapter(mAdapter);
        errorView.showLoging();

        // Nothing here orders the four callbacks; talkSetList and resultChatList both dismiss the
        // error view, and tips from talkSetList go to the front of mData whichever arrives first.
        mPresenter.loadTalkSetList();
        mPresenter.loadMatchChatRecord(matchType, matchId);
        mPresenter.loadImgList();
        mPresenter.loadTalkList();
        initChat();
        // Only IDLE and DRAGGING change hasScroll, so a fling's SETTLING state keeps the value
        // from the drag; starting a drag while already at the end hides the new-message bar.
        recycleLive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) hasScroll = false;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasScroll = true;
                    if (!recycleLive.canScrollVertically(1) || isSlideToBottom(recycleLive))
                        layChatNewMsg.setVisibility(View.GONE);
                }
            }
        });
        // A logged-in user posts the greeting as type 2 on each initData, and a user who logs in
        // later gets it through loginSuc.
        if (UserInfo.getInstance().isLogin()) {
            mPresenter.sendTalk("欢迎来到直播间", matchId, matchType, 2);
        }
    }

    /**
     * Example: extent 800 plus offset 1200 against range 2000 gives true, while offset 1100 gives
     * 1900, which is short, so false; a null view counts as not at the bottom.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @OnClick({R.id.txtEmojicon, R.id.imgEmojicon, R.id.imgQuick, R.id.layChatNewMsg})
    public void onClick(View v) {
        // All three input controls need a login and both lists, and they open the same dialog with
        // input type 1 for txtEmojicon, 2 for imgEmojicon and 3 for imgQuick; each click builds a
        // new ChatDialog that replaces mChatDialog.
        switch (v.getId()) {
            case R.id.imgEmojicon:
                if (!UserInfo.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                if (mImgList != null && mTalkList != null) {
                    mChatDialog = new ChatDialog(getActivity(), R.style.CommonDialog)
                            .setImgList(mImgList).setTalkList(mTalkList).setInputType(2).creatDialog();
                    mChatDialog.goShow();
                }
                break;
            case R.id.imgQuick:
                if (!UserInfo.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                if (mImgList != null && mTalkList != null) {
                    mChatDialog = new ChatDialog(getActivity(), R.style.CommonDialog)
                            .setImgList(mImgList).setTalkList(mTalkList).setInputType(3).creatDialog();
                    mChatDialog.goShow();
                }
                break;
            case R.id.txtEmojicon:
                if (!UserInfo.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                if (mImgList != null && mTalkList != null) {
                    mChatDialog = new ChatDialog(getActivity(), R.style.CommonDialog)
                            .setImgList(mImgList).setTalkList(mTalkList).setInputType(1).creatDialog();
                    mChatDialog.goShow();
                }

                break;
            case R.id.layChatNewMsg:
                // Jumps to the last row without animation and hides the bar, since the newest
                // message is now in view.
                recycleLive.scrollToPosition(mAdapter.getItemCount() - 1);
                layChatNewMsg.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void resultChatList(boolean isSuc, String mgs, PushMessageBean bean) {
        // Success dismisses the error view and appends the history to the end of mData; failure
        // shows the error view, whose retry calls loadMatchChatRecord again.
        if (isSuc) {
            errorView.dismiss();
            mData.addAll(bean.getList());
            mAdapter.setmData(mData);
        } else errorView.showError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginInfoEntity entity) {
        mPresenter.sendTalk("欢迎来到直播间", matchId, matchType, 2);
    }


    @Override
    public void resultImgList(ChatImgListEntity entity) {
        // The entity is cached and handed to ImgListInfo before preloading, so the singleton holds
        // the list while the images are still loading.
        AppleApplication.aCache.put("chat_img_data", entity);
        ImgListInfo.getInstance().setImgList(entity.getList());
        for (ChatImgListEntity.ListBean imgBean : entity.getList()) {
            // submit().get() blocks until each image has been fetched into Glide's caches; a
            // failed image is logged and the loop goes on to the next one.
            try {
                Glide.with(getContext())
                        .asDrawable()
                        .load(imgBean.getImg_path())
                        .apply(new RequestOptions()
                                .error(R.mipmap.user_head_default_icon)
                                .placeholder(R.mipmap.user_head_default_icon)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                        .submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set only after every preload has finished or failed, so the input buttons stay inactive
        // during preloading.
        mImgList = entity.getList();
    }

    @Override
    public void resultTalkList(ChatTalkListEntity entity) {
        mTalkList = entity.getList();
    }

    @Override
    public void talkSetList(ChatSetListEntity entity) {
        // A null entity leaves the error view as it is; type 1 is ignored, type 2 turns input on
        // or off by is_open, and type 3 adds a tip row.
        if (entity != null) {
            errorView.dismiss();
            for (ChatSetListEntity.ListBean bean : entity.getList()) {
                switch (bean.getType()) {
                    case 1:
                        break;
                    case 2:
                        // noSendMsg is set even when chat is open, so it holds this text until
                        // resultSend replaces it.
                        noSendMsg = "聊天室暂不可聊天";
                        // is_open 1 hides the closed notice; any other value hides the three input
                        // controls and shows noSendMsg in their place.
                        if (bean.getIs_open() == 1) {
                            txtStoppeSend.setVisibility(View.GONE);
                        } else {
                            txtEmojicon.setVisibility(View.GONE);
                            imgEmojicon.setVisibility(View.GONE);
                            imgQuick.setVisibility(View.GONE);
                            txtStoppeSend.setVisibility(View.VISIBLE);
                            txtStoppeSend.setText(noSendMsg);
                        }
                        break;
                    case 3:
                        // A tip row carries only its content and type 3, and addFirst keeps it
                        // above the history whether the history arrived before or after it.
                        PushMessageBean.ListBean tipBean = new PushMessageBean.ListBean();
                        tipBean.setContent(bean.getContent());
                        tipBean.setType(3);
                        mData.addFirst(tipBean);
                        mAdapter.setmData(mData);
                        break;
                }
            }
        }
    }

    @Override
    public void closeStatusList(int targetId, MatchCloseListEntity listEntity) {
        if (smartPopupWindow != null) {
            smartPopupWindow.dismiss();
        }
        ChatStoppelListDialog stoppelListDialog = new ChatStoppelListDialog(getActivity(), R.style.MyCaptchaStyle, targetId);
        stoppelListDialog.setEntity(listEntity);
        stoppelListDialog.setMatchStoppelListener(this);
        stoppelListDialog.goShow();

    }

    /**
     * Text shown in txtStoppeSend when sending is blocked; talkSetList and resultSend write it.
     */
    public String noSendMsg = "";

    @Override
    public void resultSend(int status, String message, ChatSpeakEntity detail) {
        // Status 0 means the message was accepted, so any shown notice is hidden and the input
        // dialog closed; statuses not handled here change nothing.
        if (status == 0) {
            txtWatchVal.setVisibility(View.GONE);
            if (mChatDialog != null) mChatDialog.dismiss();
        } else if (status == 2) {
            // A status 2 message containing 禁言 hides the input controls, and no code in this class
            // shows them again; other status 2 messages flash in txtWatchVal for three seconds.
            if (message.contains("禁言")) {
                noSendMsg = message;
                txtEmojicon.setVisibility(View.GONE);
                imgEmojicon.setVisibility(View.GONE);
                imgQuick.setVisibility(View.GONE);
                txtStoppeSend.setVisibility(View.VISIBLE);
                // A positive unclose_time is scaled by 1000L in long arithmetic and appended in
                // yyyy-MM-dd HH:mm form; a zero or negative value, or a missing detail, shows only
                // the message.
                if (detail != null && detail.getDetail() != null && detail.getDetail().getUnclose_time() > 0) {
                    txtStoppeSend.setText(noSendMsg + " " + DateTimeUtil.formatDateTime(detail.getDetail().getUnclose_time() * 1000L, "yyyy-MM-dd HH:mm"));
                } else {
                    txtStoppeSend.setText(noSendMsg);
                }
                imgEmojicon.setVisibility(View.GONE);
                if (mChatDialog != null) mChatDialog.dismiss();
            } else {
                if (mChatDialog != null) mChatDialog.dismiss();
                txtWatchVal.setText(message);
                txtWatchVal.setVisibility(View.VISIBLE);
                // Cancelling the running timer first gives each new notice its own full three
                // seconds; onTick does nothing and onFinish hides txtWatchVal.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        txtWatchVal.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            }

        } else if (status == -11) {
            // Status -11 clears the stored user and opens login; starting an activity from the
            // application context needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP clears activities
            // above an existing LoginActivity in its task.
            UserInfo.getInstance().clearUserInfo();
            Intent intent = new Intent(AppleApplication.getAppContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            AppleApplication.getAppContext().startActivity(intent);
        } else if (status == 3) {
            Toasts.show(message);
        }
    }

    @Override
    public void stopTalkResult(boolean isSuc, String msg) {
        // Shows the presenter's message whether or not the mute succeeded.
        Toasts.show(msg);
    }

    @Subscribe
    public void sendTalk(String word) {//发送文字
        mPresenter.sendTalk(word, matchId, matchType, 1);
    }


    /**
     * The outer thread is needed because InetAddress.getByName does a DNS lookup, which Android
     * rejects on the main thread. The client then runs on a second thread. matchType 2 joins the
     * match room and any other value joins the anchor room, both at Constants' chat host and port.
     * A failure is only logged and nothing retries. initData runs once per view, and onDestroyView
     * stops the client.
     */
    void initChat() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PushClient client;
                    if (matchType == 2) {
                        client = new PushClient(InetAddress.getByName(Constants.getChatHost()), Constants.getChatPort(), UserInfo.getInstance().getId(), "chatroom_match_hb", Integer.valueOf(matchId));
                    } else {
                        client = new PushClient(InetAddress.getByName(Constants.getChatHost()), Constants.getChatPort(), UserInfo.getInstance().getId(), "chatroom_anchor_hb", Integer.valueOf(matchId));
                    }
                    // The inner-class Listener is bound to this client, and the fragment is set as
                    // message listener before the client thread starts.
                    client.addObserver(client.new Listener());
                    client.setChatMessageListener(MatchChatFragment.this);
                    // Published only after setup, so onDestroyView sees either null or a fully
                    // set-up client.
                    pushClient = client;
                    new Thread(client).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })).start();
    }

    /**
     * The connection callbacks are empty; messageReceived(String) is the one that acts on incoming
     * data.
     */
    @Override
    public void authSuccess() {

    }

    @Override
    public void connected(boolean resume) {

    }

    @Override
    public void heartBeatReceived() {

    }

    @Override
    public void messageReceived(Long fid, Long uid, Long live_id, Long type, Long body_length, String message) {

    }

    @Override
    public void disconnected() {

    }

    /**
     * Removes the registration from initView, because subscribers touch views that are unbound
     * here. The push client and the refusal timer that initData and resultSend started with this
     * view end with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (pushClient != null) pushClient.stopClient();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void messageReceived(String message) {
        Log.e("HU", "messageReceived==11===" + message);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = message;
        handler.sendMessage(msg);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    String object = msg.obj.toString();
                    // Each message is parsed first as BaseMsgBean: status 6 keeps only its message
                    // text as a type 6 row, and any other status is parsed again as
                    // ChatPushMsgBean and its detail copied field by field. A parse error or a
                    // missing detail is logged and that message is dropped.
                    BaseMsgBean baseMsgBean = gson.fromJson(object, BaseMsgBean.class);
                    PushMessageBean.ListBean bean = new PushMessageBean.ListBean();
                    if (baseMsgBean.getStatus() == 6) {
                        bean.setContent(baseMsgBean.getMessage());
                        bean.setType(6);
                    } else {
                        chatPushMsgBean = gson.fromJson(msg.obj.toString(), ChatPushMsgBean.class);
                        bean.setContent(chatPushMsgBean.getDetail().getContent());
                        bean.setAdd_time(chatPushMsgBean.getDetail().getAdd_time());
                        bean.setType(chatPushMsgBean.getDetail().getType());
                        bean.setLevel(chatPushMsgBean.getDetail().getLevel());
                        bean.setUid(chatPushMsgBean.getDetail().getUid());
                        bean.setLive_id(chatPushMsgBean.getDetail().getLive_id());
                        bean.setNickname(chatPushMsgBean.getDetail().getNickname());
                        bean.setUser_id(chatPushMsgBean.getDetail().getUser_id());
                    }
                    mData.addLast(bean);
                    mAdapter.insertData(mData);
                    // When the user is not dragging, a new row scrolls into view only if nothing
                    // lies below the viewport, and otherwise the new-message bar appears; during a
                    // drag the list never scrolls and the bar shows only if content lies below.
                    if (!hasScroll) {
                        if (recycleLive.canScrollVertically(1)) {
                            layChatNewMsg.setVisibility(View.VISIBLE);
                        } else
                            recycleLive.scrollToPosition(mAdapter.getItemCount() - 1);
                    } else {
                        if (recycleLive.canScrollVertically(1)) {
                            layChatNewMsg.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void stopTalkList(SmartPopupWindow smartPopupWindow, PushMessageBean.ListBean listBean) {
        // The popup is kept so that closeStatusList can dismiss it once the close-status list
        // arrives.
        this.smartPopupWindow = smartPopupWindow;
        mPresenter.loadCloaseStatusList(listBean.getUid());
    }

    @Override
    public void stopTalk(int uid, int closeID) {
        // Mode 1 is sent only when matchType is 1 and matchId equals the current user's id:
        // matchId "57" with user id 57 gives 1, and any other user or room type gives 2.
        if (matchType == 1) {
            if (matchId.equals(String.valueOf(UserInfo.getInstance().getId()))) {
                Log.e("HU", "=======" + UserInfo.getInstance().getId());
                mPresenter.stopTalk(uid, closeID, 1);
            } else {
                mPresenter.stopTalk(uid, closeID, 2);
            }
        } else {
            mPresenter.stopTalk(uid, closeID, 2);
        }
    }

}
