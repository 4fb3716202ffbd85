/*
 * Binds MatchDetailActivity's layout views to the activity's fields with ButterKnife and routes
 * the clicks of eight views to the activity's single onViewClicked(View) method. The constructor
 * fills every field and attaches listeners, and unbind() later reverses both. The two classes
 * share state only through the target's fields and the eight stored listener views. unbind() must
 * come after construction and may run only once per binding.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;
import com.veltevel.common.view.tablayout.SlidingTabLayout;
import com.veltevel.common.view.video.VideoPlayLivePlayer;

public class MatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  private MatchDetailActivity target;

  /**
   * Each of the eight View fields in this group keeps one view that got a click listener in the
   * constructor, so unbind() can detach that listener later; each is assigned exactly once.
   */
  private View view7f0900c1;

  private View view7f0900c3;

  private View view7f0900c7;

  private View view7f0901e9;

  private View view7f0900d8;

  private View view7f0903e7;

  private View view7f0900d5;

  private View view7f0903e8;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the activity's
   * whole content hierarchy.
   */
  public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields in layout order; a missing id or a view of the wrong class makes the
   * ButterKnife lookup throw, and the description string names the field so the failure points at
   * the binding that broke.
   */
  public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same object can be cast into a
    // field and also stored for unbind().
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // only need a field and no listener.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.matchPlayer, "field 'videoPlayer'", VideoPlayLivePlayer.class);
    target.layMatchDetailDef = Utils.findRequiredViewAsType(source, R.id.layMatchDetailNoStart, "field 'layMatchDetailDef'", LinearLayout.class);
    target.imgAnchor = Utils.findRequiredViewAsType(source, R.id.imgAnchor, "field 'imgAnchor'", CircleImageView.class);
    target.txtLiveTitle = Utils.findRequiredViewAsType(source, R.id.txtLiveTitle, "field 'txtLiveTitle'", AppCompatTextView.class);
    target.txtAnchorFans = Utils.findRequiredViewAsType(source, R.id.txtAnchorFans, "field 'txtAnchorFans'", AppCompatTextView.class);
    // Clickable views take four steps: find the raw view, cast it into the typed field, keep the
    // raw view in a view… field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.imgFollow, "field 'imgFollow' and method 'onViewClicked'");
    target.imgFollow = Utils.castView(view, R.id.imgFollow, "field 'imgFollow'", AppCompatImageView.class);
    view7f0900c1 = view;
    // The anonymous listener captures the final target, so it keeps a reference to the activity
    // until unbind() clears it; DebouncingOnClickListener suppresses rapid repeat clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layAnchor = Utils.findRequiredViewAsType(source, R.id.layAnchor, "field 'layAnchor'", LinearLayout.class);
    target.layNotice = Utils.findRequiredViewAsType(source, R.id.layNotice, "field 'layNotice'", LinearLayout.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", AppCompatTextView.class);
    target.tabMatch = Utils.findRequiredViewAsType(source, R.id.tabMatch, "field 'tabMatch'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", AppCompatTextView.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.matchPager = Utils.findRequiredViewAsType(source, R.id.matchPager, "field 'matchPager'", ViewPager.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", FrameLayout.class);
    target.txtMatchNostartHour = Utils.findRequiredViewAsType(source, R.id.txtMatchNostartHour, "field 'txtMatchNostartHour'", TextView.class);
    target.txtMatchNostartMinute = Utils.findRequiredViewAsType(source, R.id.txtMatchNostartMinute, "field 'txtMatchNostartMinute'", TextView.class);
    target.txtMatchNostartSecond = Utils.findRequiredViewAsType(source, R.id.txtMatchNostartSecond, "field 'txtMatchNostartSecond'", TextView.class);
    target.imgMatchNostart = Utils.findRequiredViewAsType(source, R.id.imgMatchNostart, "field 'imgMatchNostart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgMatchNostartClose, "field 'imgMatchNostartClose' and method 'onViewClicked'");
    target.imgMatchNostartClose = Utils.castView(view, R.id.imgMatchNostartClose, "field 'imgMatchNostartClose'", ImageView.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMatchNoLive = Utils.findRequiredViewAsType(source, R.id.imgMatchNoLive, "field 'imgMatchNoLive'", ImageView.class);
    target.layMatchDetailNoLive = Utils.findRequiredViewAsType(source, R.id.layMatchDetailNoLive, "field 'layMatchDetailNoLive'", LinearLayout.class);
    target.txtNoticeTitle = Utils.findRequiredViewAsType(source, R.id.txtNoticeTitle, "field 'txtNoticeTitle'", AppCompatTextView.class);
    target.layMatchDetailEnd = Utils.findRequiredViewAsType(source, R.id.layMatchDetailEnd, "field 'layMatchDetailEnd'", LinearLayout.class);
    target.layMatchDetailNoData = Utils.findRequiredViewAsType(source, R.id.layMatchDetailNoData, "field 'layMatchDetailNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgDefBack, "field 'imgDefBack' and method 'onViewClicked'");
    target.imgDefBack = Utils.castView(view, R.id.imgDefBack, "field 'imgDefBack'", ImageView.class);
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_back here and layout_back_show further down both send clicks to the same
    // onViewClicked, which receives the clicked view and can tell the two apart.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onViewClicked'");
    target.layout_back = Utils.castView(view, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtrefresh, "field 'txtrefresh' and method 'onViewClicked'");
    target.txtrefresh = Utils.castView(view, R.id.txtrefresh, "field 'txtrefresh'", TextView.class);
    view7f0903e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_video = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", FrameLayout.class);
    target.bg_video_detail = Utils.findRequiredViewAsType(source, R.id.bg_video_detail, "field 'bg_video_detail'", ImageView.class);
    target.layout_video_hide = Utils.findRequiredViewAsType(source, R.id.layout_video_hide, "field 'layout_video_hide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_back_show, "field 'layout_back_show' and method 'onViewClicked'");
    target.layout_back_show = Utils.castView(view, R.id.layout_back_show, "field 'layout_back_show'", LinearLayout.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtGoMain is bound only for its click; no activity field receives it, so unbind() has no
    // field of its own to clear for this view.
    view = Utils.findRequiredView(source, R.id.txtGoMain, "method 'onViewClicked'");
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and removes the eight click listeners, so the views no
   * longer hold references to the activity.
   */
  @Override
  public void unbind() {
    MatchDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // views that may be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work starts, so the local copy is the only reference still
    // used for the rest of the method.
    this.target = null;

    target.videoPlayer = null;
    target.layMatchDetailDef = null;
    target.imgAnchor = null;
    target.txtLiveTitle = null;
    target.txtAnchorFans = null;
    target.imgFollow = null;
    target.layAnchor = null;
    target.layNotice = null;
    target.txtNotice = null;
    target.tabMatch = null;
    target.btnFollow = null;
    target.matchPager = null;
    target.layContent = null;
    target.txtMatchNostartHour = null;
    target.txtMatchNostartMinute = null;
    target.txtMatchNostartSecond = null;
    target.imgMatchNostart = null;
    target.imgMatchNostartClose = null;
    target.imgMatchNoLive = null;
    target.layMatchDetailNoLive = null;
    target.txtNoticeTitle = null;
    target.layMatchDetailEnd = null;
    target.layMatchDetailNoData = null;
    target.imgDefBack = null;
    target.layout_back = null;
    target.txtrefresh = null;
    target.layout_video = null;
    target.bg_video_detail = null;
    target.layout_video_hide = null;
    target.layout_back_show = null;

    // Listeners are removed because each anonymous listener holds the activity. Removing them and
    // then nulling the stored view drops the last references this binding keeps.
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
  }
}
