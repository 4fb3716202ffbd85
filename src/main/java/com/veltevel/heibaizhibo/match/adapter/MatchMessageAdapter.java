/*
 * Feeds a RecyclerView of live-room chat rows from a LinkedList of PushMessageBean.ListBean,
 * choosing each row's look by message type. The types are a welcome line, a system line, a plain
 * notice, or a user chat line built from HTML. Chat lines turn bracketed emoticon names into img
 * tags, add a level or host badge, and replace the nickname link with a NicknameSpan. Tapping that
 * span can open a popup whose single button hands the popup and message to the registered
 * MatchMsgItemListener. The Context must be an Activity for the popup path to work.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.utils.SystemUtil;
import com.base.view.popWindow.SmartPopupWindow;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.PushMessageBean;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.match.common.ImgListInfo;
import com.veltevel.heibaizhibo.match.common.URLImageGetter;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchMessageAdapter extends RecyclerView.Adapter<MatchMessageAdapter.HomeViewHolder> {

    public Context mContext;
    /**
     * Holds the caller's list object itself, because setmData and insertData assign it without
     * copying. Later edits by the caller therefore show up in getItemCount and the next bind.
     */
    private LinkedList<PushMessageBean.ListBean> mData = new LinkedList<>();
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener = null;
    public int matchType;
    public int matchId;

    /**
     * Most recently built popup; the stop-talk button reads this field when it is clicked, not
     * when the popup is built.
     */
    private SmartPopupWindow mPopWindow;
    MatchMsgItemListener matchMsgItemListener;

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setmData(LinkedList<PushMessageBean.ListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the list and notifies an insertion at the last position only, so callers are
     * expected to have appended exactly one item at the end.
     */
    public void insertData(LinkedList<PushMessageBean.ListBean> data) {
        mData = data;
        notifyItemInserted(mData.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * matchType and matchId drive the host badge, the nickname colour and the moderation check in
     * NicknameSpan.
     */
    public MatchMessageAdapter(Context context, int matchType, int matchId) {
        this.mContext = context;
        this.matchType = matchType;
        this.matchId = matchId;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passes the parent for layout params but attachToRoot false, since RecyclerView attaches
        // the row itself.
        View mView = mInflater.inflate(R.layout.match_details_chat_item_message, viewGroup, false);
        return new HomeViewHolder(mView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(final HomeViewHolder homeViewHolder, int position) {
        PushMessageBean.ListBean messageBean = mData.get(position);
        Log.e("HU", "messageBean----=" + messageBean.getType());
        // Each branch sets the visibility of the views it relies on because holders are recycled;
        // a row last bound as a notice would otherwise keep txtPushContent hidden. The welcome
        // line HTML-encodes the nickname so its characters show as text, not markup.
        if (messageBean.getType() == 2) {
            homeViewHolder.txtMsgLevel.setVisibility(View.GONE);
            homeViewHolder.txtChatNotice.setVisibility(View.GONE);
            homeViewHolder.imgChatSystem.setVisibility(View.VISIBLE);
            homeViewHolder.txtPushContent.setVisibility(View.VISIBLE);
            homeViewHolder.txtMsgZhubo.setVisibility(View.GONE);
            homeViewHolder.txtPushContent.setText(Html.fromHtml("<font color='#AAAAAA'>&emsp &emsp &emsp 欢迎 </font>" + "<font color='#AAAAAA'>" + TextUtils.htmlEncode(String.valueOf(messageBean.getNickname())) + "</font>" + " <font color='#AAAAAA'>来到直播间</font>"));
        } else if (messageBean.getType() == 6) {
            homeViewHolder.txtMsgLevel.setVisibility(View.GONE);
            homeViewHolder.txtChatNotice.setVisibility(View.GONE);
            homeViewHolder.imgChatSystem.setVisibility(View.VISIBLE);
            homeViewHolder.txtPushContent.setVisibility(View.VISIBLE);
            homeViewHolder.txtMsgZhubo.setVisibility(View.GONE);
            // Type 6 system line: strips the 系统提示: prefix from the content and shows the rest in
            // grey.
            homeViewHolder.txtPushContent.setText(Html.fromHtml("<font color='#AAAAAA'>&emsp &emsp &emsp  </font>" + "<font color='#AAAAAA'>" +
                    messageBean.getContent().replace("系统提示:", "") + "</font>" + " <font color='#AAAAAA'></font>"));
        } else if (messageBean.getType() == 3) {
            homeViewHolder.txtMsgZhubo.setVisibility(View.GONE);
            homeViewHolder.txtMsgLevel.setVisibility(View.GONE);
            homeViewHolder.imgChatSystem.setVisibility(View.GONE);
            // Type 3 uses only the notice view and shows the content as plain text, with no HTML
            // parsing.
            homeViewHolder.txtChatNotice.setVisibility(View.VISIBLE);
            homeViewHolder.txtPushContent.setVisibility(View.GONE);
            // 先去掉首尾空格
            String msgContent = messageBean.getContent().trim();
            homeViewHolder.txtChatNotice.setText(msgContent);
        } else {
            homeViewHolder.imgChatSystem.setVisibility(View.GONE);
            homeViewHolder.txtChatNotice.setVisibility(View.GONE);
            homeViewHolder.txtPushContent.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what lets the clickable nickname span receive taps.
            homeViewHolder.txtPushContent.setMovementMethod(LinkMovementMethod.getInstance());
            URLImageGetter imageGetter = new URLImageGetter(mContext, homeViewHolder.txtPushContent);
            // 匹配方括号内的表情名
            Pattern emoticonPattern = Pattern.compile("[^\\[]+(?=\\])");
            // The content is encoded before img tags are added, so user text is shown literally,
            // and square brackets pass through encoding unchanged. For 'hi[smile]' the match is
            // 'smile', looked up under the key '3smile'. If that key exists, '[smile]' becomes an
            // img tag with that entry's image path; '[#smile]' uses the same key. Names absent
            // from the map stay as bracketed text.
            String msgContent = TextUtils.htmlEncode(messageBean.getContent());
            Matcher m = emoticonPattern.matcher(msgContent);
            while (m.find()) {
                Log.e("HU", "m.group()====" + m.group());
                if (ImgListInfo.getInstance().getImgMap().get("3" + m.group().replace("#", "")) != null) {
                    Log.e("HU", "m.group()==11111==" + m.group());
                    msgContent = msgContent.replace("[" + m.group() + "]", " <img src='" + ImgListInfo.getInstance().getImgMap().get("3" + m.group().replace("#", "")).getImg_path() + "'/>   ");
                }
            }
            Log.e("HU", "m.group()=msgContent==matchId=" + matchId + "==holder.txtPushContent=" + homeViewHolder.txtPushContent);
            Log.e("HU", "m.group()=msgContent==matchId=" + matchId + "==holder.msgContent=" + msgContent);

            // Rows holding an inline image push both badges down by 19 dp. Other rows reset the
            // top margin to 0, which a recycled holder needs to drop a margin left by an earlier
            // image row.
            if (msgContent.contains("<img src=")) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) homeViewHolder.txtMsgLevel.getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, SystemUtil.dip2px(16 + 3), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                homeViewHolder.txtMsgLevel.setLayoutParams(marginLayoutParams);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) homeViewHolder.txtMsgZhubo.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, SystemUtil.dip2px(16 + 3), layoutParams.rightMargin, layoutParams.bottomMargin);
                homeViewHolder.txtMsgZhubo.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) homeViewHolder.txtMsgLevel.getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, SystemUtil.dip2px(0), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                homeViewHolder.txtMsgLevel.setLayoutParams(marginLayoutParams);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) homeViewHolder.txtMsgZhubo.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, SystemUtil.dip2px(0), layoutParams.rightMargin, layoutParams.bottomMargin);
                homeViewHolder.txtMsgZhubo.setLayoutParams(layoutParams);
            }
            // Shows the host badge only in a type-1 match, when the sender is the match's own id.
            if (matchType == 1 && matchId == messageBean.getUid()) {
                homeViewHolder.txtMsgLevel.setVisibility(View.GONE);
                homeViewHolder.txtMsgZhubo.setVisibility(View.VISIBLE);
            } else {
                homeViewHolder.txtMsgLevel.setVisibility(View.VISIBLE);
                homeViewHolder.txtMsgZhubo.setVisibility(View.GONE);
                // The badge background is picked by resource name from the level. Levels 1 to 5
                // give leve1; level 12 gives (12 - 1) / 5 + 1 = 3, so leve3; 26 to 29 give leve6;
                // 30 or more also give leve6. Level 0 gives (0 - 1) / 5 + 1 = 1 under integer
                // division.
                homeViewHolder.txtMsgLevel.setText("V" + messageBean.getLevel());
                if (messageBean.getLevel() >= 30)
                    homeViewHolder.txtMsgLevel.setBackgroundResource(mContext.getResources().getIdentifier("match_detail_chat_itemmsg_leve6", "mipmap", this.mContext.getPackageName()));
                else
                    homeViewHolder.txtMsgLevel.setBackgroundResource(mContext.getResources().getIdentifier("match_detail_chat_itemmsg_leve" + ((messageBean.getLevel() - 1) / 5 + 1), "mipmap", this.mContext.getPackageName()));
            }
            // Wraps the encoded nickname in an anchor whose href is the user_id, so getSpan can
            // find it as a URLSpan. The message text is red when the sender's uid equals the
            // logged-in user's id, grey otherwise. img tags are resolved through imageGetter.
            Spanned spanned = Html.fromHtml("<html><body>&emsp &emsp &emsp <a href='" + TextUtils.htmlEncode(String.valueOf(messageBean.getUser_id())) + "'>" + TextUtils.htmlEncode(String.valueOf(messageBean.getNickname())) + "：</a>" + "<font color='" + (messageBean.getUid() == UserInfo.getInstance().getId() ? "#FF3552" : "#777777") + "'>" + msgContent + "</font></body></html>", imageGetter, null);
            Spanned spannablestringbuilder = getSpan(messageBean, spanned);
            homeViewHolder.txtPushContent.setText(spannablestringbuilder);
            homeViewHolder.txtPushContent.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }


    /**
     * 把文本中的链接替换为可点击的昵称Span
     */
    private SpannableStringBuilder getSpan(PushMessageBean.ListBean messageBean, Spanned spanned) {

        // Copies the text into a mutable builder, then for each URLSpan lays a NicknameSpan over
        // the same start, end and flags and removes the URLSpan. A tap on the nickname then runs
        // NicknameSpan.onClick instead of following the href.
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(spanned);
        final int length = spanned.length();
        URLSpan[] urlSpans = spannablestringbuilder.getSpans(0, length, URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            spannablestringbuilder.setSpan(new NicknameSpan(mContext, messageBean), spannablestringbuilder.getSpanStart(urlSpan), spannablestringbuilder.getSpanEnd(urlSpan), spannablestringbuilder.getSpanFlags(urlSpan));
            spannablestringbuilder.removeSpan(urlSpan);
        }
        return spannablestringbuilder;
    }

    /**
     * Clickable nickname tied to one message; it reads the enclosing adapter's matchType and
     * matchId.
     */
    private class NicknameSpan extends ClickableSpan {
        private Context mContext;
        private PushMessageBean.ListBean messageBean;

        NicknameSpan(Context context, PushMessageBean.ListBean bean) {
            mContext = context;
            messageBean = bean;
        }

        @Override
        public void onClick(View view) {
            Log.e("HU", "onClick=====" + messageBean.getUid());
            // Opens the moderation popup only for someone else's message, and only when the
            // current user has is_super equal to 1 or their id equals matchId.
            if (UserInfo.getInstance().getId() != messageBean.getUid() && (
                    UserInfo.getInstance().getIs_super() == 1 ||
                            matchId == UserInfo.getInstance().getId()))
                showPopWindow(view, messageBean);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // After the default link styling from super, recolours the nickname red for the host
            // of a type-1 match, grey otherwise, and turns off the underline.
            if (matchType == 1 && matchId == messageBean.getUid())
                ds.setColor(mContext.getResources().getColor(R.color.color_ff3552));
            else
                ds.setColor(mContext.getResources().getColor(R.color.color_777777));
            ds.setUnderlineText(false);

        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * ButterKnife.bind fills these fields through MatchMessageAdapter$HomeViewHolder_ViewBinding,
     * looking them up in the inflated match_details_chat_item_message row.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtPushContent)
        AppCompatTextView txtPushContent;
        @BindView(R.id.txtMsgLevel)
        TextView txtMsgLevel;
        @BindView(R.id.imgChatSystem)
        ImageView imgChatSystem;
        @BindView(R.id.txtMsgZhubo)
        TextView txtMsgZhubo;
        @BindView(R.id.txtChatNotice)
        TextView txtChatNotice;


        public HomeViewHolder(View itemView, OnItemClickListener itemClickListener) {

            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    private void showPopWindow(View view, PushMessageBean.ListBean messageBean) {
        // Casts mContext to Activity, so the adapter must be built with an Activity context.
        // Touches outside the popup close it.
        mPopWindow = SmartPopupWindow.Builder.build((Activity) mContext, getPopView(messageBean))
                .setAlpha(1f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();

        mPopWindow.showAtAnchorView(view, 3, 3);

    }

    private View getPopView(PushMessageBean.ListBean messageBean) {

        View popView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.pop_stop_talk, null);
        // The button forwards the current popup and the message to matchMsgItemListener and does
        // nothing if none is set; the popup is not dismissed here.
        popView.findViewById(R.id.txtStopTalk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchMsgItemListener != null)
                    matchMsgItemListener.stopTalkList(mPopWindow, messageBean);
            }
        });

        return popView;

    }

    /**
     * Builds an oval drawable painted transparent.
     */
    private Drawable getDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(mContext.getResources().getColor(android.R.color.transparent));
        return drawable;
    }

    public void setMatchMsgItemListener(MatchMsgItemListener matchMsgItemListener) {
        this.matchMsgItemListener = matchMsgItemListener;
    }

    /**
     * Callback for the stop-talk button, receiving the open popup and the message whose sender was
     * tapped.
     */
    public interface MatchMsgItemListener {
        void stopTalkList(SmartPopupWindow popupWindow, PushMessageBean.ListBean messageBean);
    }
}
