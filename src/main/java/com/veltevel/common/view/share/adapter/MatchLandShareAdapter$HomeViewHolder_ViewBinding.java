/*
 * Connects a MatchLandShareAdapter row holder to its image view. The constructor fills
 * imgShareLogo from the row view, and unbind clears it and the stored holder again.
 */
package com.veltevel.common.view.share.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchLandShareAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private MatchLandShareAdapter.HomeViewHolder target;

  public MatchLandShareAdapter$HomeViewHolder_ViewBinding(MatchLandShareAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the row view has no view with this id, or if that view is of
    // another type, so the row layout must supply it.
    target.imgShareLogo = Utils.findRequiredViewAsType(source, R.id.imgShareLogo, "field 'imgShareLogo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MatchLandShareAdapter.HomeViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShareLogo = null;
  }
}
