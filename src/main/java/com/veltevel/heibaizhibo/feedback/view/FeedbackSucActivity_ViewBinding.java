/*
 * Wires the success screen's txtGoMain view to the activity's onViewClicked through a debouncing
 * click listener, and removes that wiring on unbind. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set.
 */
package com.veltevel.heibaizhibo.feedback.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class FeedbackSucActivity_ViewBinding implements Unbinder {
  private FeedbackSucActivity target;

  private View txtGoMainView;

  @UiThread
  public FeedbackSucActivity_ViewBinding(FeedbackSucActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackSucActivity_ViewBinding(final FeedbackSucActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtGoMain, "method 'onViewClicked'");
    txtGoMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    txtGoMainView.setOnClickListener(null);
    txtGoMainView = null;
  }
}
