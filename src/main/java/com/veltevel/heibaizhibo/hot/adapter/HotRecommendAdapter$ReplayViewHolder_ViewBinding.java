/*
 * Binds the nine child views of a replay row into HotRecommendAdapter.ReplayViewHolder by id and
 * class, and releases them on unbind. It works like the live-row binding: the constructor fills
 * every field once, and unbind nulls the stored target first and then each field.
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

public class HotRecommendAdapter$ReplayViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; once it is null, a repeated unbind throws.
   */
  private HotRecommendAdapter.ReplayViewHolder target;

  public HotRecommendAdapter$ReplayViewHolder_ViewBinding(
      HotRecommendAdapter.ReplayViewHolder target, View source) {
    this.target = target;

    // Any id missing from the replay layout, or mapped to a view of a different class, makes
    // construction throw, so all nine views are required.
    target.layItem = Utils.findRequiredViewAsType(source, R.id.layItem, "field 'layItem'", LinearLayout.class);
    target.tvMatchType = Utils.findRequiredViewAsType(source, R.id.tvMatchType, "field 'tvMatchType'", TextView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tvVideoType, "field 'tvVideoType'", TextView.class);
    target.imgContingentOneIcon = Utils.findRequiredViewAsType(source, R.id.imgContingentOneIcon, "field 'imgContingentOneIcon'", ImageView.class);
    target.tvContingentOneName = Utils.findRequiredViewAsType(source, R.id.tvContingentOneName, "field 'tvContingentOneName'", TextView.class);
    target.imgContingentTwoIcon = Utils.findRequiredViewAsType(source, R.id.imgContingentTwoIcon, "field 'imgContingentTwoIcon'", ImageView.class);
    target.tvContingentTwoName = Utils.findRequiredViewAsType(source, R.id.tvContingentTwoName, "field 'tvContingentTwoName'", TextView.class);
    target.tvVideoChapter = Utils.findRequiredViewAsType(source, R.id.tvVideoChapter, "field 'tvVideoChapter'", TextView.class);
    target.tvVideoSharpness = Utils.findRequiredViewAsType(source, R.id.tvVideoSharpness, "field 'tvVideoSharpness'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecommendAdapter.ReplayViewHolder target = this.target;
    // The check happens before any field is touched, so a second call changes nothing on the
    // holder before throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layItem = null;
    target.tvMatchType = null;
    target.tvVideoType = null;
    target.imgContingentOneIcon = null;
    target.tvContingentOneName = null;
    target.imgContingentTwoIcon = null;
    target.tvContingentTwoName = null;
    target.tvVideoChapter = null;
    target.tvVideoSharpness = null;
  }
}
