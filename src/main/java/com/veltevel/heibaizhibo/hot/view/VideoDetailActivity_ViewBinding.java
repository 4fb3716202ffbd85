/*
 * Binds VideoDetailActivity's annotated view fields and click handlers. The constructor looks up
 * each required view by id, stores it in the activity, and routes taps on the share icon and the
 * like area to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners so that the activity no longer holds the views.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.veltevel.common.view.video.VideoDetailsView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View imgDetailsShareView;

  private View layLikeView;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // With no root given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoDetail, "field 'videoPlayer'", VideoDetailsView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.txtDetailsPlayNum = Utils.findRequiredViewAsType(source, R.id.txtDetailsPlayNum, "field 'txtDetailsPlayNum'", TextView.class);
    target.txtDetailsCommendNum = Utils.findRequiredViewAsType(source, R.id.txtDetailsCommendNum, "field 'txtDetailsCommendNum'", TextView.class);
    // The share view is both a field and a click source, so it is found once, cast to ImageView,
    // and kept here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.imgDetailsShare, "field 'imgDetailsShare' and method 'onClick'");
    target.imgDetailsShare = Utils.castView(view, R.id.imgDetailsShare, "field 'imgDetailsShare'", ImageView.class);
    imgDetailsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rvRecommendVideo, "field 'rvRecommendVideo'", RecyclerView.class);
    target.imgLikeTag = Utils.findRequiredViewAsType(source, R.id.imgLikeTag, "field 'imgLikeTag'", ImageView.class);
    target.layMatchContent = Utils.findRequiredViewAsType(source, R.id.layMatchContent, "field 'layMatchContent'", FrameLayout.class);
    // The like area has no field, only a click handler. The view is kept solely so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.layLike, "method 'onClick'");
    layLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.txtTitle = null;
    target.tvTime = null;
    target.txtDetailsPlayNum = null;
    target.txtDetailsCommendNum = null;
    target.imgDetailsShare = null;
    target.rvRecommendVideo = null;
    target.imgLikeTag = null;
    target.layMatchContent = null;

    imgDetailsShareView.setOnClickListener(null);
    imgDetailsShareView = null;
    layLikeView.setOnClickListener(null);
    layLikeView = null;
  }
}
