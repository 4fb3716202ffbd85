/*
 * Copies the child views of a live-match row into the fields of
 * HotRecommendAdapter.LiveViewHolder, then clears those fields again when asked. The constructor
 * runs once per holder through ButterKnife.bind and finds each view by id in the source view,
 * checking its class. unbind may be called at most once after that. The stored target is the only
 * state, and it also records whether the binding is still active.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class HotRecommendAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a repeated unbind can be detected.
   */
  private HotRecommendAdapter.LiveViewHolder target;

  public HotRecommendAdapter$LiveViewHolder_ViewBinding(HotRecommendAdapter.LiveViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or belongs to
    // a view of another class, so the layout must contain all thirteen ids below.
    target.layItem = Utils.findRequiredViewAsType(source, R.id.layItem, "field 'layItem'", LinearLayout.class);
    target.tvMatchType = Utils.findRequiredViewAsType(source, R.id.tvMatchType, "field 'tvMatchType'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tvMatchTime, "field 'tvMatchTime'", TextView.class);
    target.layLiving = Utils.findRequiredViewAsType(source, R.id.layLiving, "field 'layLiving'", LinearLayout.class);
    target.imgLivingIcon = Utils.findRequiredViewAsType(source, R.id.imgLivingIcon, "field 'imgLivingIcon'", ImageView.class);
    target.layUnlive = Utils.findRequiredViewAsType(source, R.id.layUnlive, "field 'layUnlive'", LinearLayout.class);
    target.imgLiveIcon = Utils.findRequiredViewAsType(source, R.id.imgLiveIcon, "field 'imgLiveIcon'", ImageView.class);
    target.imgContingentOneIcon = Utils.findRequiredViewAsType(source, R.id.imgContingentOneIcon, "field 'imgContingentOneIcon'", ImageView.class);
    target.tvContingentOneName = Utils.findRequiredViewAsType(source, R.id.tvContingentOneName, "field 'tvContingentOneName'", TextView.class);
    target.tvContingentOneFraction = Utils.findRequiredViewAsType(source, R.id.tvContingentOneFraction, "field 'tvContingentOneFraction'", TextView.class);
    target.imgContingentTwoIcon = Utils.findRequiredViewAsType(source, R.id.imgContingentTwoIcon, "field 'imgContingentTwoIcon'", ImageView.class);
    target.tvContingentTwoName = Utils.findRequiredViewAsType(source, R.id.tvContingentTwoName, "field 'tvContingentTwoName'", TextView.class);
    target.tvContingentTwoFraction = Utils.findRequiredViewAsType(source, R.id.tvContingentTwoFraction, "field 'tvContingentTwoFraction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecommendAdapter.LiveViewHolder target = this.target;
    // A second unbind finds the reference already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the holder from keeping the row's views reachable
    // through these fields.
    target.layItem = null;
    target.tvMatchType = null;
    target.tvMatchTime = null;
    target.layLiving = null;
    target.imgLivingIcon = null;
    target.layUnlive = null;
    target.imgLiveIcon = null;
    target.imgContingentOneIcon = null;
    target.tvContingentOneName = null;
    target.tvContingentOneFraction = null;
    target.imgContingentTwoIcon = null;
    target.tvContingentTwoName = null;
    target.tvContingentTwoFraction = null;
  }
}
