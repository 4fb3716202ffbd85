/*
 * Binds the six view fields of a follow-list row holder and clears them again. The constructor
 * looks up each view by id in the row's root view and casts it to the field's type. If an id is
 * missing, Utils.findRequiredViewAsType fails and uses the quoted field name in its message.
 * unbind() nulls the same fields and drops its own reference to the holder, so it can run only
 * once after construction.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;

public class FollowAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private FollowAdapter.HomeViewHolder target;

  public FollowAdapter$HomeViewHolder_ViewBinding(FollowAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in field order. One missing or wrongly typed view aborts the whole binding,
    // so the holder is never left half-filled and returned.
    target.layItem = Utils.findRequiredViewAsType(source, R.id.layItem, "field 'layItem'", LinearLayout.class);
    target.circleHead = Utils.findRequiredViewAsType(source, R.id.circleHead, "field 'circleHead'", CircleImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", AppCompatImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", AppCompatTextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", AppCompatTextView.class);
    target.txtCancelBtn = Utils.findRequiredViewAsType(source, R.id.txtCancelBtn, "field 'txtCancelBtn'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FollowAdapter.HomeViewHolder target = this.target;
    // The target doubles as the bound flag: the next line clears it, so a second unbind() lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layItem = null;
    target.circleHead = null;
    target.imgStatus = null;
    target.txtName = null;
    target.txtType = null;
    target.txtCancelBtn = null;
  }
}
