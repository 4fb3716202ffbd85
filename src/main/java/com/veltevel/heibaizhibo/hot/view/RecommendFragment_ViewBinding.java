/*
 * Binds RecommendFragment's view fields by id from its layout and wires the layGoHot and tvAllHot
 * clicks to the fragment's onViewClicked. Views that need a click listener are first looked up as
 * plain Views and kept in fields, so unbind can remove the listener. They are then cast to the
 * field type; every other field is looked up directly as its type. unbind clears the target, nulls
 * every bound field and detaches both listeners, and a second call throws.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.veltevel.common.view.video.VideoMainView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import ezy.ui.view.NoticeView;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Raw references to the two clickable views, held so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View layGoHotView;
  private View tvAllHotView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view is not of the expected
    // type, so the layout must contain all of these ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.hotBanner, "field 'banner'", Banner.class);
    target.rvHotRecommend = Utils.findRequiredViewAsType(source, R.id.rvHotRecommend, "field 'rvHotRecommend'", RecyclerView.class);
    target.rvTodayFocus = Utils.findRequiredViewAsType(source, R.id.rvTodayFocus, "field 'rvTodayFocus'", RecyclerView.class);
    // findRequiredView returns a plain View to attach the listener to; castView then checks it and
    // casts it to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.layGoHot, "field 'layGoHot' and method 'onViewClicked'");
    target.layGoHot = Utils.castView(view, R.id.layGoHot, "field 'layGoHot'", LinearLayout.class);
    layGoHotView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The tap reaches onViewClicked together
    // with the clicked view, which is how the fragment tells layGoHot from tvAllHot, since both
    // share that handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // videoPlayer is the field HotFragment uses to pause the recommend video or show its paused
    // state when tabs change.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoMain, "field 'videoPlayer'", VideoMainView.class);
    target.layVideo = Utils.findRequiredViewAsType(source, R.id.layVideo, "field 'layVideo'", RelativeLayout.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txtVideoTitle, "field 'txtVideoTitle'", TextView.class);
    target.layLive = Utils.findRequiredViewAsType(source, R.id.layLive, "field 'layLive'", RelativeLayout.class);
    target.imgHotMatchLive = Utils.findRequiredViewAsType(source, R.id.imgHotMatchLive, "field 'imgHotMatchLive'", ImageView.class);
    target.imgHotMatchLogoLeft = Utils.findRequiredViewAsType(source, R.id.imgHotMatchLogoLeft, "field 'imgHotMatchLogoLeft'", ImageView.class);
    target.txtHotMatchLeagueLeft = Utils.findRequiredViewAsType(source, R.id.txtHotMatchLeagueLeft, "field 'txtHotMatchLeagueLeft'", TextView.class);
    target.txtHotMatchScoreLeft = Utils.findRequiredViewAsType(source, R.id.txtHotMatchScoreLeft, "field 'txtHotMatchScoreLeft'", TextView.class);
    target.txtHotMatchLive = Utils.findRequiredViewAsType(source, R.id.txtHotMatchLive, "field 'txtHotMatchLive'", TextView.class);
    target.txtHotMatchScoreRight = Utils.findRequiredViewAsType(source, R.id.txtHotMatchScoreRight, "field 'txtHotMatchScoreRight'", TextView.class);
    target.txtHotMatchLeagueRight = Utils.findRequiredViewAsType(source, R.id.txtHotMatchLeagueRight, "field 'txtHotMatchLeagueRight'", TextView.class);
    target.imgHotMatchLogoRight = Utils.findRequiredViewAsType(source, R.id.imgHotMatchLogoRight, "field 'imgHotMatchLogoRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAllHot, "field 'tvAllHot' and method 'onViewClicked'");
    target.tvAllHot = Utils.castView(view, R.id.tvAllHot, "field 'tvAllHot'", TextView.class);
    tvAllHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the lookups are plain; these views get no listener from this binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", RelativeLayout.class);
    target.layRecommendHead = Utils.findRequiredViewAsType(source, R.id.layRecommendHead, "field 'layRecommendHead'", LinearLayout.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", NoticeView.class);
    target.layout_hot_yq = Utils.findRequiredViewAsType(source, R.id.layout_hot_yq, "field 'layout_hot_yq'", RelativeLayout.class);
    target.layout_dt = Utils.findRequiredViewAsType(source, R.id.layout_dt, "field 'layout_dt'", RelativeLayout.class);
    target.bg_video_show = Utils.findRequiredViewAsType(source, R.id.bg_video_show, "field 'bg_video_show'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // Clearing target before the fields means a second unbind fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvHotRecommend = null;
    target.rvTodayFocus = null;
    target.layGoHot = null;
    target.videoPlayer = null;
    target.layVideo = null;
    target.txtVideoTitle = null;
    target.layLive = null;
    target.imgHotMatchLive = null;
    target.imgHotMatchLogoLeft = null;
    target.txtHotMatchLeagueLeft = null;
    target.txtHotMatchScoreLeft = null;
    target.txtHotMatchLive = null;
    target.txtHotMatchScoreRight = null;
    target.txtHotMatchLeagueRight = null;
    target.imgHotMatchLogoRight = null;
    target.tvAllHot = null;
    target.refreshLayout = null;
    target.layContent = null;
    target.layRecommendHead = null;
    target.notice = null;
    target.layout_hot_yq = null;
    target.layout_dt = null;
    target.bg_video_show = null;

    // The listeners are removed through the raw references after the fields are nulled, so the two
    // views no longer call back into a fragment whose bindings are gone.
    layGoHotView.setOnClickListener(null);
    layGoHotView = null;
    tvAllHotView.setOnClickListener(null);
    tvAllHotView = null;
  }
}
