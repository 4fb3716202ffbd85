/*
 * Connects a VideoListAdapter.VideoListViewHolder to its row layout. The constructor is reached
 * through ButterKnife.bind in the holder's constructor. It finds each view in the row by id and
 * stores it in the matching holder field, and unbind clears those fields again. The target
 * reference is the shared state: unbind nulls it first, so a second unbind throws.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.veltevel.common.view.video.VideoPlayListView;

public class VideoListAdapter$VideoListViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoListViewHolder target;

  public VideoListAdapter$VideoListViewHolder_ViewBinding(VideoListAdapter.VideoListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoListItem, "field 'videoPlayer'", VideoPlayListView.class);
    target.txtVideoLeague = Utils.findRequiredViewAsType(source, R.id.txtVideoLeague, "field 'txtVideoLeague'", TextView.class);
    target.txtVideoWitch = Utils.findRequiredViewAsType(source, R.id.txtVideoWitch, "field 'txtVideoWitch'", TextView.class);
    target.txtVideoGive = Utils.findRequiredViewAsType(source, R.id.txtVideoGive, "field 'txtVideoGive'", TextView.class);
    target.imgVideoShare = Utils.findRequiredViewAsType(source, R.id.imgVideoShare, "field 'imgVideoShare'", ImageView.class);
    target.imgVideoGive = Utils.findRequiredViewAsType(source, R.id.imgVideoGive, "field 'imgVideoGive'", ImageView.class);
    target.imgVideoWitch = Utils.findRequiredViewAsType(source, R.id.imgVideoWitch, "field 'imgVideoWitch'", ImageView.class);
    target.layGive = Utils.findRequiredViewAsType(source, R.id.layGive, "field 'layGive'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.VideoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.txtVideoLeague = null;
    target.txtVideoWitch = null;
    target.txtVideoGive = null;
    target.imgVideoShare = null;
    target.imgVideoGive = null;
    target.imgVideoWitch = null;
    target.layGive = null;
  }
}
