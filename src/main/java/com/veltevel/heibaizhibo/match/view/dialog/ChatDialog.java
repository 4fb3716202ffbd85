/*
 * Bottom-sheet chat input for a match that lets the user type text, pick picture emoticons from a
 * five-column grid, or tap quick-message templates, and posts every outgoing message as a plain
 * String on the default EventBus. Callers chain setImgList, setTalkList and setInputType once the
 * views are bound, then call creatDialog to open the chosen panel and goShow to display it. The
 * emoticon panel and the quick panel are shown one at a time: opening one hides the other, and
 * toggling an already open panel dismisses the dialog. Focus and text callbacks swap the quick
 * button and the send button, and the send button's selected state marks that there is text to
 * send.
 */
package com.veltevel.heibaizhibo.match.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.base.common.BaseDialog;
import com.base.utils.SystemUtil;
import com.base.view.viewGroup.AutoNewLineLayout;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.ChatImgListEntity;
import com.veltevel.heibaizhibo.entity.match.ChatTalkListEntity;
import com.veltevel.heibaizhibo.match.adapter.ChatImgAdapter;
import com.veltevel.heibaizhibo.match.common.ImgListInfo;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the emoticon grid's item listener, so each picked picture is appended to the
 * edit box by onItemClick.
 */
public class ChatDialog extends BaseDialog implements ChatImgAdapter.OnItemClickListener {
    @BindView(R.id.editEmojicon)
    EmojiconEditText editEmojicon;
    @BindView(R.id.imgEmojicon)
    ImageView imgEmojicon;
    @BindView(R.id.txtMsgSend)
    TextView txtMsgSend;
    @BindView(R.id.imgQuick)
    ImageView imgQuick;
    @BindView(R.id.liveInputContent)
    FrameLayout liveInputContent;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.rvChatImg)
    RecyclerView rvChatImg;
    @BindView(R.id.layQuick)
    AutoNewLineLayout layQuick;
    /**
     * Created in initChatImg during initView; setImgList calls into it, so that setter must not
     * run before initView.
     */
    private ChatImgAdapter mChatImgAdapter;

    @BindView(R.id.txtNoSend)
    TextView txtNoSend;
    @BindView(R.id.layNoSend)
    LinearLayout layNoSend;

    private List<ChatImgListEntity.ListBean> imgList = new ArrayList<>();
    private List<ChatTalkListEntity.ListBean> talkList = new ArrayList<>();


    Activity activity;
    /**
     * Time in milliseconds of the last accepted quick-message tap; one field serves every quick
     * button, so a single 1000 ms window covers all of them, and the starting value of 0 lets the
     * first tap through.
     */
    private long clickTime;
    /**
     * Chooses what creatDialog opens: 1 the keyboard, 2 the emoticon grid, 3 the quick-message
     * panel; any other value leaves the layout as inflated.
     */
    private int inputType;

    public ChatDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        clickTime = 0;
    }

    public ChatDialog setImgList(List<ChatImgListEntity.ListBean> imgList) {
        this.imgList = imgList;
        // Replaces the default list that initChatImg loaded from ImgListInfo.
        mChatImgAdapter.setData(imgList);
        return this;
    }

    public ChatDialog setTalkList(List<ChatTalkListEntity.ListBean> talkList) {
        this.talkList = talkList;
        //创建聊天快捷模版
        setQuickContent(talkList);
        return this;
    }

    public ChatDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public ChatDialog creatDialog() {
        if (inputType == 1) {
            imgQuick.setVisibility(View.VISIBLE);
            txtMsgSend.setVisibility(View.GONE);
            emojicons.setVisibility(View.GONE);
            liveInputContent.setVisibility(View.GONE);
            // Requesting focus also fires onFocusChange(true), which repeats the hiding of both
            // panels.
            showSoftInputFromWindow();
        } else if (inputType == 2) {
            showImg();

        } else if (inputType == 3) {
            showTalk();
        }
        return this;
    }

    @Override
    protected int layoutId() {
        return R.layout.match_chat_dialog;
    }

    @Override
    protected void initView() {
        initChatImg();
    }

    @Override
    protected void initData() {
        // Routes the keyboard's send key through the same check as the send button; returning true
        // for the send action consumes it even when nothing is posted because the box is empty.
        editEmojicon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The selected flag is only true while the box holds text (set in
                    // onTextChanged), so empty input is never posted.
                    if (txtMsgSend.isSelected()) {
                        Log.e("HU", "====editEmojicon.getText().toString()===" + editEmojicon.getText());
                        sendTalk(editEmojicon.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // The back key while typing closes the whole dialog rather than only the keyboard.
        editEmojicon.setListenter(new EmojiconEditText.BackListener() {
            @Override
            public void onBack() {
                dismiss();
            }
        });
    }

    /**
     * Only gaining focus changes anything: both panels close so the keyboard has the space; losing
     * focus, as in disSoftInputFromWindow, leaves the layout alone.
     */
    @OnFocusChange(R.id.editEmojicon)
    public void onFocusChange(boolean focus) {
        if (focus) {
            imgEmojicon.setVisibility(View.VISIBLE);
            imgQuick.setVisibility(View.VISIBLE);
            txtMsgSend.setVisibility(View.GONE);
            emojicons.setVisibility(View.GONE);
            liveInputContent.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(R.id.editEmojicon)
    public void onTextChanged(Editable s) {
        // Example: typing "a" hides the quick button and shows a selected send button; deleting
        // back to length 0 swaps them back and clears the flag.
        if (s != null && s.length() > 0) {
            imgQuick.setVisibility(View.GONE);
            txtMsgSend.setVisibility(View.VISIBLE);
            txtMsgSend.setSelected(true);
        } else {
            imgQuick.setVisibility(View.VISIBLE);
            txtMsgSend.setVisibility(View.GONE);
            txtMsgSend.setSelected(false);
        }
    }

    @OnClick({R.id.imgEmojicon, R.id.txtMsgSend, R.id.imgQuick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgEmojicon://表情
                // The panel is toggled before the keyboard is hidden; if showImg dismissed the
                // dialog, hiding the keyboard still runs against the edit box's window token.
                showImg();
                disSoftInputFromWindow();
                break;
            case R.id.txtMsgSend://发消息
                if (txtMsgSend.isSelected()) {
                    Log.e("HU", "====editEmojicon.getText().toString()===" + editEmojicon.getText());
                    sendTalk(editEmojicon.getText().toString());
                }
                break;
            case R.id.imgQuick://快捷消息
                showTalk();
                disSoftInputFromWindow();
                break;
        }
    }

    /**
     * STATE_VISIBLE asks the window to show the keyboard for the focused edit box when the dialog
     * window appears.
     */
    private void showSoftInputFromWindow() {
        editEmojicon.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void disSoftInputFromWindow() {
        // Clearing focus first triggers onFocusChange(false), which changes nothing, so the panel
        // just opened stays visible.
        editEmojicon.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(editEmojicon.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //显示表情列表
    private void showImg() {
        // Emoticon panel hidden: show it and close the quick panel; already shown: hide everything
        // and dismiss, so a second tap on the emoticon icon closes the dialog.
        if (emojicons.getVisibility() == View.GONE) {
            imgQuick.setVisibility(View.VISIBLE);
            txtMsgSend.setVisibility(View.GONE);
            emojicons.setVisibility(View.VISIBLE);
            liveInputContent.setVisibility(View.GONE);
        } else {
            imgQuick.setVisibility(View.VISIBLE);
            txtMsgSend.setVisibility(View.GONE);
            emojicons.setVisibility(View.GONE);
            liveInputContent.setVisibility(View.GONE);
            dismiss();
        }

    }

    //显示快速模板
    private void showTalk() {
        // Same toggle as showImg for the quick panel: first tap opens it, a tap while it is open
        // dismisses the dialog.
        if (liveInputContent.getVisibility() == View.GONE) {
            imgQuick.setVisibility(View.VISIBLE);
            txtMsgSend.setVisibility(View.GONE);
            emojicons.setVisibility(View.GONE);
            liveInputContent.setVisibility(View.VISIBLE);
        } else {
            imgQuick.setVisibility(View.VISIBLE);
            txtMsgSend.setVisibility(View.GONE);
            emojicons.setVisibility(View.GONE);
            liveInputContent.setVisibility(View.GONE);
            dismiss();
        }
    }


    //表情图片列表
    private void initChatImg() {
        mChatImgAdapter = new ChatImgAdapter(getContext());
        rvChatImg.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvChatImg.setAdapter(mChatImgAdapter);
        mChatImgAdapter.setOnItemClickListener(this);
        // Default grid data from the shared ImgListInfo instance, shown until setImgList supplies
        // a list.
        mChatImgAdapter.setData(ImgListInfo.getInstance().getImgList());
    }

    //快捷消息列表渲染
    private void setQuickContent(List<ChatTalkListEntity.ListBean> list) {
        layQuick.removeAllViews();
        for (ChatTalkListEntity.ListBean bean : list) {
            // Inflated without a parent, so the layout params built below decide the item's size
            // inside layQuick.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_quick, null);
            TextView txtQuick = view.findViewById(R.id.txtQuick);
            txtQuick.setText(bean.getTitle());
            txtQuick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: a tap at 5000 is accepted and stored; one at 5800 is 800 ms later
                    // and ignored; one at 6001 is 1001 ms later and sends.
                    if (System.currentTimeMillis() - clickTime > 1000) {
                        clickTime = System.currentTimeMillis();
                        sendTalk(bean.getTitle());
                    }
                }
            });
            // 计算边距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dp10 dimension comes back in pixels as a float; the cast drops the fraction.
            int margin = (int) getContext().getResources().getDimension(R.dimen.dp10);
            lp.rightMargin = margin;
            layQuick.addView(view, lp);
        }
    }

    /**
     * 发送聊天内容
     *
     * @param s
     */
    private void sendTalk(String s) {
        // Posts the raw text, including any [#name#] emoticon codes, to whatever subscribes to
        // String events; this method itself does no empty check.
        EventBus.getDefault().post(s);
    }

    @Override
    public void goShow() {
        // Touching outside closes the sheet; the layout gives it full width and content height.
        this.setCanceledOnTouchOutside(true);
        // A full-width sheet pinned to the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // A dim amount of 0 keeps the screen behind the sheet undarkened.
        getWindow().setDimAmount(0f);
        show();
    }

    /**
     * 将选中的图片显示到EditText上
     *
     * @param view
     * @param imgListBean
     */
    @Override
    public void onItemClick(ImageView view, ChatImgListEntity.ListBean imgListBean) {
        // Copies the tapped grid picture into a fresh bitmap drawable so the span gets its own
        // bounds without resizing the grid item's drawable.
        Drawable drawable = view.getDrawable();
        Drawable d = new BitmapDrawable(drawableToBitmap(drawable));
        d.setBounds(getDefaultImageBounds());
        // The text stores the code "[#" + name + "#]", and that code is what sendTalk later posts,
        // while the span covers it so the user sees the picture.
        String imgCode = "[#" + imgListBean.getName() + "#]";
        SpannableString spanned = new SpannableString(imgCode);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers the whole code, from index 0 up to its length, so the code shows as a
        // single picture.
        spanned.setSpan(span, 0, imgCode.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appends at the end of the text, not at the cursor.
        editEmojicon.append(spanned);
    }

    public Rect getDefaultImageBounds() {
        // A square of 20 dp each way, converted to pixels, so emoticons sit at text size.
        return new Rect(0, 0, SystemUtil.dip2px(20), SystemUtil.dip2px(20));
    }

    public Bitmap drawableToBitmap(Drawable d) {
        Bitmap bitmap;
        // A BitmapDrawable already holds a bitmap, which is returned as is with no copy.
        if (d instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) d).getBitmap();
        } else {
            int width = d.getIntrinsicWidth();
            int height = d.getIntrinsicHeight();
            // Any other drawable is drawn at its intrinsic size onto a new ARGB_8888 bitmap.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before drawing, or the drawable would paint into whatever bounds
            // it had before.
            d.setBounds(0, 0, width, height);
            d.draw(canvas);
        }

        return bitmap;
    }
}
