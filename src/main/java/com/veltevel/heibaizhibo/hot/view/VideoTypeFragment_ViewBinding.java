/*
 * Binding for VideoTypeFragment. The constructor finds the tab layout and the view pager in the
 * root view by id and stores them in the fragment's package-visible fields, throwing if either is
 * missing or has another type. unbind clears both fields and throws if called a second time.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.veltevel.common.view.tablayout.TabLayout;

public class VideoTypeFragment_ViewBinding implements Unbinder {
  private VideoTypeFragment target;

  public VideoTypeFragment_ViewBinding(VideoTypeFragment target, View source) {
    this.target = target;

    target.videoTabLayout = Utils.findRequiredViewAsType(source, R.id.videoTabLayout, "field 'videoTabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTabLayout = null;
    target.vpContent = null;
  }
}
