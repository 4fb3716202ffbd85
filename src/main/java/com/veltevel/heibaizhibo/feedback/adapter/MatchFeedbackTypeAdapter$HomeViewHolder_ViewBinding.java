/*
 * Connects a MatchFeedbackTypeAdapter.HomeViewHolder to its item views. The constructor finds the
 * name TextView and the select ImageView by id with type checks. It finds viewLine with
 * findRequiredView, which only checks that the view exists and keeps it as a plain View. unbind
 * sets all three fields to null and throws IllegalStateException if called again.
 */
package com.veltevel.heibaizhibo.feedback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchFeedbackTypeAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private MatchFeedbackTypeAdapter.HomeViewHolder target;

  public MatchFeedbackTypeAdapter$HomeViewHolder_ViewBinding(
      MatchFeedbackTypeAdapter.HomeViewHolder target, View source) {
    this.target = target;

    target.txtMatchPlayName = Utils.findRequiredViewAsType(source, R.id.txtMatchPlayName, "field 'txtMatchPlayName'", TextView.class);
    target.imgMatchPlaySelect = Utils.findRequiredViewAsType(source, R.id.imgMatchPlaySelect, "field 'imgMatchPlaySelect'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    MatchFeedbackTypeAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMatchPlayName = null;
    target.imgMatchPlaySelect = null;
    target.viewLine = null;
  }
}
