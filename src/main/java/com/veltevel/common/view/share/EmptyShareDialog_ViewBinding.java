/*
 * Connects EmptyShareDialog's annotated fields and click handler to views in its layout. Both the
 * title view and the cancel view route clicks to onViewClicked. unbind reverses this, and the
 * binding cannot be used again afterward.
 */
package com.veltevel.common.view.share;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class EmptyShareDialog_ViewBinding implements Unbinder {
  private EmptyShareDialog target;

  private View txtShareTitleView;
  private View txtShareCancelView;

  public EmptyShareDialog_ViewBinding(EmptyShareDialog target) {
    // With no source view given, lookups run against the dialog window's decor view, so the
    // dialog's content must already be set or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public EmptyShareDialog_ViewBinding(final EmptyShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.txtShareTitle, "field 'txtShareTitle' and method 'onViewClicked'");
    target.txtShareTitle = Utils.castView(view, R.id.txtShareTitle, "field 'txtShareTitle'", AppCompatImageView.class);
    txtShareTitleView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtShareCancel, "field 'txtShareCancel' and method 'onViewClicked'");
    target.txtShareCancel = Utils.castView(view, R.id.txtShareCancel, "field 'txtShareCancel'", TextView.class);
    txtShareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EmptyShareDialog target = this.target;
    // A second unbind throws instead of doing nothing, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShareTitle = null;
    target.rvShare = null;
    target.txtShareCancel = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into this dialog.
    txtShareTitleView.setOnClickListener(null);
    txtShareTitleView = null;
    txtShareCancelView.setOnClickListener(null);
    txtShareCancelView = null;
  }
}
