/*
 * Links the recommended-video row holder to its layout. The constructor looks up seven views in
 * the row's view and stores each one in the matching holder field, and unbind later clears those
 * same fields. A lookup fails during construction if its view is missing or has another type, so
 * every holder field is set before any data is bound.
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

public class RecommendVideoAdapter$VideoListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private RecommendVideoAdapter.VideoListViewHolder target;

  @UiThread
  public RecommendVideoAdapter$VideoListViewHolder_ViewBinding(RecommendVideoAdapter.VideoListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup puts the field name in its failure message, so a layout without this id reports
    // which field could not be filled.
    target.imgVideoCover = Utils.findRequiredViewAsType(source, R.id.imgVideoCover, "field 'imgVideoCover'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tvVideoTime, "field 'tvVideoTime'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtVideoWitch = Utils.findRequiredViewAsType(source, R.id.txtVideoWitch, "field 'txtVideoWitch'", TextView.class);
    target.imgVideoGive = Utils.findRequiredViewAsType(source, R.id.imgVideoGive, "field 'imgVideoGive'", ImageView.class);
    target.txtVideoGive = Utils.findRequiredViewAsType(source, R.id.txtVideoGive, "field 'txtVideoGive'", TextView.class);
    target.layGive = Utils.findRequiredViewAsType(source, R.id.layGive, "field 'layGive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoAdapter.VideoListViewHolder target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideoCover = null;
    target.tvVideoTime = null;
    target.txtTitle = null;
    target.txtVideoWitch = null;
    target.imgVideoGive = null;
    target.txtVideoGive = null;
    target.layGive = null;
  }
}
