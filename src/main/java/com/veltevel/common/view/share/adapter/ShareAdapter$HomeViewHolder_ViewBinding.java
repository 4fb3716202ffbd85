/*
 * Connects a ShareAdapter row holder to its image and title views. The constructor fills
 * imgShareLogo and txtShareTitle from the row view, and unbind nulls both along with the stored
 * holder, once only.
 */
package com.veltevel.common.view.share.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class ShareAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.HomeViewHolder target;

  public ShareAdapter$HomeViewHolder_ViewBinding(ShareAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row view has no view with that id or if the view has another type.
    target.imgShareLogo = Utils.findRequiredViewAsType(source, R.id.imgShareLogo, "field 'imgShareLogo'", AppCompatImageView.class);
    target.txtShareTitle = Utils.findRequiredViewAsType(source, R.id.txtShareTitle, "field 'txtShareTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShareAdapter.HomeViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShareLogo = null;
    target.txtShareTitle = null;
  }
}
