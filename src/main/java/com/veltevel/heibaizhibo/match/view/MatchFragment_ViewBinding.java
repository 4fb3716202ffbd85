/*
 * Binds MatchFragment's title, tab, pager and content views to its fields with ButterKnife and
 * routes clicks on the feedback icon to onViewClicked. The constructor takes the fragment's root
 * view as the search root. unbind() clears the fields and removes the one listener, and it may run
 * only once.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.veltevel.common.view.tablayout.SlidingTabLayout;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  /**
   * Keeps the feedback icon so unbind() can detach its listener.
   */
  private View view7f09016a;

  /**
   * A missing id or a view of the wrong class makes the ButterKnife lookup throw, with the
   * description naming the field that failed.
   */
  public MatchFragment_ViewBinding(final MatchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgFeedback, "field 'imgFeedback' and method 'onViewClicked'");
    target.imgFeedback = Utils.castView(view, R.id.imgFeedback, "field 'imgFeedback'", ImageView.class);
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.matchPager = Utils.findRequiredViewAsType(source, R.id.matchPager, "field 'matchPager'", ViewPager.class);
    target.tabMatch = Utils.findRequiredViewAsType(source, R.id.tabMatch, "field 'tabMatch'", SlidingTabLayout.class);
    target.imgTabMenu = Utils.findRequiredViewAsType(source, R.id.imgTabMenu, "field 'imgTabMenu'", ImageView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", RelativeLayout.class);
    target.layMenu = Utils.findRequiredViewAsType(source, R.id.layMenu, "field 'layMenu'", RelativeLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MatchFragment target = this.target;
    // A repeated unbind() throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFeedback = null;
    target.matchPager = null;
    target.tabMatch = null;
    target.imgTabMenu = null;
    target.layTitle = null;
    target.layMenu = null;
    target.layContent = null;

    // Removing the listener drops the captured fragment reference that the anonymous listener
    // holds.
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
