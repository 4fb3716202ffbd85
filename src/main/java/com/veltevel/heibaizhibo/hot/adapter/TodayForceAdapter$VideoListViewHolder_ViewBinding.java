/*
 * Links the today's-matches row holder to its layout. The constructor looks up twelve views in the
 * row's view and assigns each one to the holder field of the same name, and unbind clears them
 * again. A missing id or wrong view type fails during construction, before the adapter binds any
 * data into the holder. Lookup and clearing cover the same twelve fields, so a field added to one
 * list also needs adding to the other.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class TodayForceAdapter$VideoListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the null check in unbind relies on this.
   */
  private TodayForceAdapter.VideoListViewHolder target;

  @UiThread
  public TodayForceAdapter$VideoListViewHolder_ViewBinding(TodayForceAdapter.VideoListViewHolder target, View source) {
    this.target = target;

    // Each lookup also puts the field name in its failure message; a layout missing R.id.layItem,
    // for example, reports field 'layItem'.
    target.layItem = Utils.findRequiredViewAsType(source, R.id.layItem, "field 'layItem'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtMatchEvent = Utils.findRequiredViewAsType(source, R.id.txtMatchEvent, "field 'txtMatchEvent'", TextView.class);
    target.imgHomeIcon = Utils.findRequiredViewAsType(source, R.id.imgHomeIcon, "field 'imgHomeIcon'", ImageView.class);
    target.txtHomeName = Utils.findRequiredViewAsType(source, R.id.txtHomeName, "field 'txtHomeName'", TextView.class);
    target.imgAwayIcon = Utils.findRequiredViewAsType(source, R.id.imgAwayIcon, "field 'imgAwayIcon'", ImageView.class);
    target.imgAwayName = Utils.findRequiredViewAsType(source, R.id.imgAwayName, "field 'imgAwayName'", TextView.class);
    target.txtHomeCount = Utils.findRequiredViewAsType(source, R.id.txtHomeCount, "field 'txtHomeCount'", TextView.class);
    target.txtAwayCount = Utils.findRequiredViewAsType(source, R.id.txtAwayCount, "field 'txtAwayCount'", TextView.class);
    target.txtLiveStatus = Utils.findRequiredViewAsType(source, R.id.txtLiveStatus, "field 'txtLiveStatus'", TextView.class);
    target.imgLiveIcon = Utils.findRequiredViewAsType(source, R.id.imgLiveIcon, "field 'imgLiveIcon'", ImageView.class);
    target.layStatus = Utils.findRequiredViewAsType(source, R.id.layStatus, "field 'layStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayForceAdapter.VideoListViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.layItem = null;
    target.txtTime = null;
    target.txtMatchEvent = null;
    target.imgHomeIcon = null;
    target.txtHomeName = null;
    target.imgAwayIcon = null;
    target.imgAwayName = null;
    target.txtHomeCount = null;
    target.txtAwayCount = null;
    target.txtLiveStatus = null;
    target.imgLiveIcon = null;
    target.layStatus = null;
  }
}
