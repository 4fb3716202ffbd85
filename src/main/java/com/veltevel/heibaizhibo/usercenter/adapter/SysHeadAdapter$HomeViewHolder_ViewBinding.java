/*
 * Binds the three view fields of a head-picker row holder by id, casting each one and failing if a
 * view is absent. unbind() nulls those fields and forgets the holder. Because the holder reference
 * is cleared, a second unbind() throws IllegalStateException rather than doing nothing.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;

public class SysHeadAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private SysHeadAdapter.HomeViewHolder target;

  public SysHeadAdapter$HomeViewHolder_ViewBinding(SysHeadAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.layItem = Utils.findRequiredViewAsType(source, R.id.layItem, "field 'layItem'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", CircleImageView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txtDes, "field 'txtDes'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SysHeadAdapter.HomeViewHolder target = this.target;
    // A null target means unbind() has already run, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layItem = null;
    target.imgHead = null;
    target.txtDes = null;
  }
}
