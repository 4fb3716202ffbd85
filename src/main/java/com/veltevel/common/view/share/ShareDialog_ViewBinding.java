/*
 * Binds ShareDialog's three views by id and routes clicks on the title and cancel views to
 * onViewClicked; unbind undoes all of it. The one-argument constructor searches the dialog
 * window's decor view, so the dialog's content must already be set. unbind may run only once,
 * after which the dialog's view fields are null.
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

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View txtShareTitleView;
  private View txtShareCancelView;

  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.txtShareTitle, "field 'txtShareTitle' and method 'onViewClicked'");
    target.txtShareTitle = Utils.castView(view, R.id.txtShareTitle, "field 'txtShareTitle'", AppCompatImageView.class);
    txtShareTitleView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtShareCancel, "field 'txtShareCancel' and method 'onViewClicked'");
    target.txtShareCancel = Utils.castView(view, R.id.txtShareCancel, "field 'txtShareCancel'", TextView.class);
    txtShareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShareTitle = null;
    target.rvShare = null;
    target.txtShareCancel = null;

    // Detaching the listeners stops the views from holding a reference to the dialog.
    txtShareTitleView.setOnClickListener(null);
    txtShareTitleView = null;
    txtShareCancelView.setOnClickListener(null);
    txtShareCancelView = null;
  }
}
