/*
 * Connects SplashScreenFragmentIntro to its layout: it fills ivImg, sends taps on iv_img and on
 * v_jump to the same onViewClicked, and unbind removes both listeners.
 */
package com.veltevel.heibaizhibo.splash.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class SplashScreenFragmentIntro_ViewBinding implements Unbinder {
  private SplashScreenFragmentIntro target;

  private View view7f0a0131;

  private View view7f0a0309;

  public SplashScreenFragmentIntro_ViewBinding(final SplashScreenFragmentIntro target,
      View source) {
    this.target = target;

    View view;
    // Both views are required, so a layout lacking either id throws while binding.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view7f0a0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onViewClicked can tell the two views apart by id.
        target.onViewClicked(p0);
      }
    });
    // v_jump gets a listener but no field on the fragment, so only view7f0a0309 keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.v_jump, "method 'onViewClicked'");
    view7f0a0309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashScreenFragmentIntro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing target first makes a second unbind throw. Removing the listeners then stops the
    // views from holding the fragment through them.
    target.ivImg = null;

    view7f0a0131.setOnClickListener(null);
    view7f0a0131 = null;
    view7f0a0309.setOnClickListener(null);
    view7f0a0309 = null;
  }
}
