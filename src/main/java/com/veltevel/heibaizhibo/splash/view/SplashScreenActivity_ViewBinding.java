/*
 * Connects SplashScreenActivity to its layout: it fills txtJump and bg_splash from a source view
 * and routes taps on txtJump to onViewClicked, and unbind undoes both.
 */
package com.veltevel.heibaizhibo.splash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  private View view7f0a02b3;

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // With only the activity given, its window's decor view is the source that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreenActivity_ViewBinding(final SplashScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks txtJump, so a missing view fails here rather
    // than later as a null field.
    view = Utils.findRequiredView(source, R.id.txtJump, "field 'txtJump' and method 'onViewClicked'");
    target.txtJump = Utils.castView(view, R.id.txtJump, "field 'txtJump'", TextView.class);
    // Kept so that unbind can remove the listener.
    view7f0a02b3 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on 跳过 reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bg_splash = Utils.findRequiredViewAsType(source, R.id.bg_splash, "field 'bg_splash'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtJump = null;
    target.bg_splash = null;

    view7f0a02b3.setOnClickListener(null);
    view7f0a02b3 = null;
  }
}
