/*
 * Binds MatchChatFragment's annotated fields to the views in its layout and routes clicks on four
 * of them to onClick. The constructor looks up each view by id, casts it to the field's type and
 * assigns it, attaching a click listener to txtEmojicon, imgEmojicon, imgQuick and layChatNewMsg.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may run only
 * once.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchChatFragment_ViewBinding implements Unbinder {
  private MatchChatFragment target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View txtEmojiconClick;
  private View imgEmojiconClick;
  private View imgQuickClick;
  private View layChatNewMsgClick;

  /**
   * findRequiredView and findRequiredViewAsType throw, naming the field, when the layout lacks the
   * id, so a missing view fails at bind time.
   */
  @UiThread
  public MatchChatFragment_ViewBinding(final MatchChatFragment target, View source) {
    this.target = target;

    target.recycleLive = Utils.findRequiredViewAsType(source, R.id.recycleLive, "field 'recycleLive'", RecyclerView.class);
    target.layMatchContent = Utils.findRequiredViewAsType(source, R.id.layMatchContent, "field 'layMatchContent'", RelativeLayout.class);
    target.txtWatchVal = Utils.findRequiredViewAsType(source, R.id.txtWatchVal, "field 'txtWatchVal'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtEmojicon, "field 'txtEmojicon' and method 'onClick'");
    target.txtEmojicon = Utils.castView(view, R.id.txtEmojicon, "field 'txtEmojicon'", TextView.class);
    txtEmojiconClick = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just passed on; each
    // forwards the clicked view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEmojicon, "field 'imgEmojicon' and method 'onClick'");
    target.imgEmojicon = Utils.castView(view, R.id.imgEmojicon, "field 'imgEmojicon'", ImageView.class);
    imgEmojiconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQuick, "field 'imgQuick' and method 'onClick'");
    target.imgQuick = Utils.castView(view, R.id.imgQuick, "field 'imgQuick'", ImageView.class);
    imgQuickClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtStoppeSend = Utils.findRequiredViewAsType(source, R.id.txtStoppeSend, "field 'txtStoppeSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layChatNewMsg, "field 'layChatNewMsg' and method 'onClick'");
    target.layChatNewMsg = Utils.castView(view, R.id.layChatNewMsg, "field 'layChatNewMsg'", RelativeLayout.class);
    layChatNewMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchChatFragment target = this.target;
    // target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleLive = null;
    target.layMatchContent = null;
    target.txtWatchVal = null;
    target.txtEmojicon = null;
    target.imgEmojicon = null;
    target.imgQuick = null;
    target.txtStoppeSend = null;
    target.layChatNewMsg = null;

    // Removing the listeners means the views no longer call into the fragment after unbind.
    txtEmojiconClick.setOnClickListener(null);
    txtEmojiconClick = null;
    imgEmojiconClick.setOnClickListener(null);
    imgEmojiconClick = null;
    imgQuickClick.setOnClickListener(null);
    imgQuickClick = null;
    layChatNewMsgClick.setOnClickListener(null);
    layChatNewMsgClick = null;
  }
}
