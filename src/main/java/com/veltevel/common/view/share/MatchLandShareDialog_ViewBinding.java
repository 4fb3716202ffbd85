/*
 * Connects MatchLandShareDialog's title and grid fields to its layout and sends clicks on
 * layContent to onViewClicked. unbind clears the fields and the listener, and a second unbind
 * throws.
 */
package com.veltevel.common.view.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchLandShareDialog_ViewBinding implements Unbinder {
  private MatchLandShareDialog target;

  private View layContentView;

  public MatchLandShareDialog_ViewBinding(MatchLandShareDialog target) {
    // The decor view is the lookup root, so the dialog's content must already be set or the
    // required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public MatchLandShareDialog_ViewBinding(final MatchLandShareDialog target, View source) {
    this.target = target;

    View view;
    target.txtShareTitle = Utils.findRequiredViewAsType(source, R.id.txtShareTitle, "field 'txtShareTitle'", AppCompatTextView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
    // The layContent view has no field in the dialog, so it is only looked up to attach the
    // debounced click listener, and is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.layContent, "method 'onViewClicked'");
    layContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MatchLandShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShareTitle = null;
    target.rvShare = null;

    layContentView.setOnClickListener(null);
    layContentView = null;
  }
}
