/*
 * Binds the five views of a match anchor row (a circular portrait, a title, a live icon, a heat
 * text and an enter button) to the HomeViewHolder's fields by id. Each view uses the AppCompat or
 * CircleImageView type that the holder declares, and unbind releases them.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;

public class MatchAnchorAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private MatchAnchorAdapter.HomeViewHolder target;

  public MatchAnchorAdapter$HomeViewHolder_ViewBinding(MatchAnchorAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also casts the view to the given class, so changing a view's type in the layout
    // without changing the field type fails here at bind time.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", CircleImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.imgLiveIcon = Utils.findRequiredViewAsType(source, R.id.imgLiveIcon, "field 'imgLiveIcon'", AppCompatImageView.class);
    target.txtHot = Utils.findRequiredViewAsType(source, R.id.txtHot, "field 'txtHot'", AppCompatTextView.class);
    target.txtEnterBtn = Utils.findRequiredViewAsType(source, R.id.txtEnterBtn, "field 'txtEnterBtn'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MatchAnchorAdapter.HomeViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.txtTitle = null;
    target.imgLiveIcon = null;
    target.txtHot = null;
    target.txtEnterBtn = null;
  }
}
