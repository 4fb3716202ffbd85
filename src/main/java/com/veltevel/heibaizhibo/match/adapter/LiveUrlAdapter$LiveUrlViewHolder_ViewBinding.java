/*
 * Looks up the five views of a live-source row by id and stores them in the LiveUrlViewHolder's
 * fields as ImageView or TextView; unbind sets them all back to null.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class LiveUrlAdapter$LiveUrlViewHolder_ViewBinding implements Unbinder {
  private LiveUrlAdapter.LiveUrlViewHolder target;

  public LiveUrlAdapter$LiveUrlViewHolder_ViewBinding(LiveUrlAdapter.LiveUrlViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent from the layout, and its error message
    // carries the quoted field name.
    target.img_live = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'img_live'", ImageView.class);
    target.imgLiveIcon = Utils.findRequiredViewAsType(source, R.id.imgLiveIcon, "field 'imgLiveIcon'", ImageView.class);
    target.text_live_name = Utils.findRequiredViewAsType(source, R.id.text_live_name, "field 'text_live_name'", TextView.class);
    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
    target.img_show_type = Utils.findRequiredViewAsType(source, R.id.img_show_type, "field 'img_show_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveUrlAdapter.LiveUrlViewHolder target = this.target;
    // target is nulled before the fields are, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_live = null;
    target.imgLiveIcon = null;
    target.text_live_name = null;
    target.text_tip = null;
    target.img_show_type = null;
  }
}
