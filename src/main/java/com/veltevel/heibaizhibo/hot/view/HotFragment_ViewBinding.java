/*
 * Connects HotFragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fails through findRequiredViewAsType if an id is missing
 * or the view has the wrong type. unbind nulls the fields and can only run once.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.veltevel.common.view.tablayout.TabLayout;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  @UiThread
  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.flTabLayoutRoot = Utils.findRequiredViewAsType(source, R.id.flTabLayoutRoot, "field 'flTabLayoutRoot'", FrameLayout.class);
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hotTabLayout, "field 'hotTabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTabLayoutRoot = null;
    target.hotTabLayout = null;
    target.vpContent = null;
  }
}
