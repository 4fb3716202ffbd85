/*
 * Copies the three views of one play-code row into the holder's fields by view ID, and each lookup
 * fails with an error naming the field if that view is missing or has the wrong type. unbind
 * clears the fields again.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchDetailPlayAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private MatchDetailPlayAdapter.HomeViewHolder target;

  public MatchDetailPlayAdapter$HomeViewHolder_ViewBinding(MatchDetailPlayAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.txtMatchPlayName = Utils.findRequiredViewAsType(source, R.id.txtMatchPlayName, "field 'txtMatchPlayName'", TextView.class);
    target.imgMatchPlayType = Utils.findRequiredViewAsType(source, R.id.imgMatchPlayType, "field 'imgMatchPlayType'", ImageView.class);
    target.layPlayType = Utils.findRequiredViewAsType(source, R.id.layPlayType, "field 'layPlayType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchDetailPlayAdapter.HomeViewHolder target = this.target;
    // The target is nulled on the next line, so a second call to unbind fails here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMatchPlayName = null;
    target.imgMatchPlayType = null;
    target.layPlayType = null;
  }
}
