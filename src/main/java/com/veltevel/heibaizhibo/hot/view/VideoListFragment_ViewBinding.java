/*
 * Butter Knife-style binding for VideoListFragment. The constructor finds the list, the refresh
 * layout and the content frame in the given root view and stores them in the fragment's fields,
 * throwing if any id is missing or has another type. unbind nulls those fields and can run only
 * once.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rvVideoList, "field 'rvVideoList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layMatchContent = Utils.findRequiredViewAsType(source, R.id.layMatchContent, "field 'layMatchContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoList = null;
    target.refreshLayout = null;
    target.layMatchContent = null;
  }
}
