/*
 * Binds the four views of a plain video row (container, match type, video type and title) into
 * HotRecommendAdapter.VideoViewHolder, and nulls them again on unbind; a missing or mistyped view
 * makes construction throw.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class HotRecommendAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so it also serves as the flag for whether the binding is still active.
   */
  private HotRecommendAdapter.VideoViewHolder target;

  public HotRecommendAdapter$VideoViewHolder_ViewBinding(HotRecommendAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.layItem = Utils.findRequiredViewAsType(source, R.id.layItem, "field 'layItem'", LinearLayout.class);
    target.tvMatchType = Utils.findRequiredViewAsType(source, R.id.tvMatchType, "field 'tvMatchType'", TextView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tvVideoType, "field 'tvVideoType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecommendAdapter.VideoViewHolder target = this.target;
    // Throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layItem = null;
    target.tvMatchType = null;
    target.tvVideoType = null;
    target.tvTitle = null;
  }
}
