/*
 * ButterKnife binding for HomeViewHolder: the constructor looks up five views by id in the row
 * view and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchMessageAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private MatchMessageAdapter.HomeViewHolder target;

  public MatchMessageAdapter$HomeViewHolder_ViewBinding(MatchMessageAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or the view has the wrong
    // type, so the row layout must hold all five views. The quoted field name is used in that
    // error message.
    target.txtPushContent = Utils.findRequiredViewAsType(source, R.id.txtPushContent, "field 'txtPushContent'", AppCompatTextView.class);
    target.txtMsgLevel = Utils.findRequiredViewAsType(source, R.id.txtMsgLevel, "field 'txtMsgLevel'", TextView.class);
    target.imgChatSystem = Utils.findRequiredViewAsType(source, R.id.imgChatSystem, "field 'imgChatSystem'", ImageView.class);
    target.txtMsgZhubo = Utils.findRequiredViewAsType(source, R.id.txtMsgZhubo, "field 'txtMsgZhubo'", TextView.class);
    target.txtChatNotice = Utils.findRequiredViewAsType(source, R.id.txtChatNotice, "field 'txtChatNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchMessageAdapter.HomeViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPushContent = null;
    target.txtMsgLevel = null;
    target.imgChatSystem = null;
    target.txtMsgZhubo = null;
    target.txtChatNotice = null;
  }
}
