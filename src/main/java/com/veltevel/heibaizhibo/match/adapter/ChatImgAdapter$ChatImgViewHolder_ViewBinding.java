/*
 * Connects a ChatImgViewHolder's image and text fields to the views with matching ids in an
 * inflated item, and clears them again on unbind.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class ChatImgAdapter$ChatImgViewHolder_ViewBinding implements Unbinder {
  private ChatImgAdapter.ChatImgViewHolder target;

  public ChatImgAdapter$ChatImgViewHolder_ViewBinding(ChatImgAdapter.ChatImgViewHolder target,
      View source) {
    this.target = target;

    target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
    target.txtChat = Utils.findRequiredViewAsType(source, R.id.txtChat, "field 'txtChat'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatImgAdapter.ChatImgViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChat = null;
    target.txtChat = null;
  }
}
