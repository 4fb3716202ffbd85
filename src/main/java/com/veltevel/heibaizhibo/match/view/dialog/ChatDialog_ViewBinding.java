/*
 * Wires ChatDialog's annotated view fields and listeners to views found in the dialog window, and
 * unbind takes the wiring down again. The constructor looks up each required id, casts and stores
 * it on the dialog, and attaches focus, text and click listeners that forward to the dialog's
 * onFocusChange, onTextChanged and onClick. Views that carry listeners are also kept in fields of
 * this binder so unbind can detach exactly those listeners. Unbind nulls the dialog's fields and
 * may only run once.
 */
package com.veltevel.heibaizhibo.match.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.viewGroup.AutoNewLineLayout;
import com.veltevel.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class ChatDialog_ViewBinding implements Unbinder {
  private ChatDialog target;

  /**
   * Holds the editEmojicon view, kept together with its TextWatcher so unbind can remove that same
   * watcher instance.
   */
  private View view7f0a0094;

  private TextWatcher view7f0a0094TextWatcher;

  private View view7f0a00e7;

  private View view7f0a02cd;

  private View view7f0a0111;

  @UiThread
  public ChatDialog_ViewBinding(ChatDialog target) {
    // Searches the decor view, so the dialog's layout must already be set on the window when this
    // binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDialog_ViewBinding(final ChatDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.editEmojicon, "field 'editEmojicon', method 'onFocusChange', and method 'onTextChanged'");
    target.editEmojicon = Utils.castView(view, R.id.editEmojicon, "field 'editEmojicon'", EmojiconEditText.class);
    view7f0a0094 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p1);
      }
    });
    // Only onTextChanged forwards; castParam casts the CharSequence to Editable, which holds for
    // an edit box's text.
    view7f0a0094TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0094TextWatcher);
    view = Utils.findRequiredView(source, R.id.imgEmojicon, "field 'imgEmojicon' and method 'onClick'");
    target.imgEmojicon = Utils.castView(view, R.id.imgEmojicon, "field 'imgEmojicon'", ImageView.class);
    view7f0a00e7 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to the
    // dialog's shared onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMsgSend, "field 'txtMsgSend' and method 'onClick'");
    target.txtMsgSend = Utils.castView(view, R.id.txtMsgSend, "field 'txtMsgSend'", TextView.class);
    view7f0a02cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQuick, "field 'imgQuick' and method 'onClick'");
    target.imgQuick = Utils.castView(view, R.id.imgQuick, "field 'imgQuick'", ImageView.class);
    view7f0a0111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no listeners, so they are only assigned, not kept for unbind.
    target.liveInputContent = Utils.findRequiredViewAsType(source, R.id.liveInputContent, "field 'liveInputContent'", FrameLayout.class);
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    target.rvChatImg = Utils.findRequiredViewAsType(source, R.id.rvChatImg, "field 'rvChatImg'", RecyclerView.class);
    target.layQuick = Utils.findRequiredViewAsType(source, R.id.layQuick, "field 'layQuick'", AutoNewLineLayout.class);
    target.txtNoSend = Utils.findRequiredViewAsType(source, R.id.txtNoSend, "field 'txtNoSend'", TextView.class);
    target.layNoSend = Utils.findRequiredViewAsType(source, R.id.layNoSend, "field 'layNoSend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmojicon = null;
    target.imgEmojicon = null;
    target.txtMsgSend = null;
    target.imgQuick = null;
    target.liveInputContent = null;
    target.emojicons = null;
    target.rvChatImg = null;
    target.layQuick = null;
    target.txtNoSend = null;
    target.layNoSend = null;

    // Detaching the listeners drops their references to the dialog, so the views no longer reach
    // it after unbind.
    view7f0a0094.setOnFocusChangeListener(null);
    ((TextView) view7f0a0094).removeTextChangedListener(view7f0a0094TextWatcher);
    view7f0a0094TextWatcher = null;
    view7f0a0094 = null;
    view7f0a00e7.setOnClickListener(null);
    view7f0a00e7 = null;
    view7f0a02cd.setOnClickListener(null);
    view7f0a02cd = null;
    view7f0a0111.setOnClickListener(null);
    view7f0a0111 = null;
  }
}
