/*
 * Connects a FeedbackTypeAdapter.HomeViewHolder to its item views. The constructor finds
 * txtMatchPlayName as a TextView and layPlayType as a LinearLayout in source, throwing if either
 * is missing or of another class, and unbind sets both fields to null. Calling unbind a second
 * time throws IllegalStateException because target is already cleared.
 */
package com.veltevel.heibaizhibo.feedback.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class FeedbackTypeAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private FeedbackTypeAdapter.HomeViewHolder target;

  public FeedbackTypeAdapter$HomeViewHolder_ViewBinding(FeedbackTypeAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.txtMatchPlayName = Utils.findRequiredViewAsType(source, R.id.txtMatchPlayName, "field 'txtMatchPlayName'", TextView.class);
    target.layPlayType = Utils.findRequiredViewAsType(source, R.id.layPlayType, "field 'layPlayType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackTypeAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMatchPlayName = null;
    target.layPlayType = null;
  }
}
