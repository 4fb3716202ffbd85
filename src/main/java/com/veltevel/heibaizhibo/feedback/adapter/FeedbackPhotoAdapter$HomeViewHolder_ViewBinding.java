/*
 * Connects a FeedbackPhotoAdapter.HomeViewHolder to the views of its inflated item. The
 * constructor looks up four views by id in source and stores them in the holder's fields, and
 * unbind sets those fields back to null. Utils.findRequiredViewAsType throws if a view is missing
 * or of the wrong class, so the item layout must contain all four ids.
 */
package com.veltevel.heibaizhibo.feedback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class FeedbackPhotoAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private FeedbackPhotoAdapter.HomeViewHolder target;

  public FeedbackPhotoAdapter$HomeViewHolder_ViewBinding(FeedbackPhotoAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.imgPhotoDel = Utils.findRequiredViewAsType(source, R.id.imgPhotoDel, "field 'imgPhotoDel'", ImageView.class);
    target.imgPhotoAdd = Utils.findRequiredViewAsType(source, R.id.imgPhotoAdd, "field 'imgPhotoAdd'", ImageView.class);
    // The holder field layPlayPhoto is filled from the id layPlayContent, so renaming either side
    // must keep this pairing.
    target.layPlayPhoto = Utils.findRequiredViewAsType(source, R.id.layPlayContent, "field 'layPlayPhoto'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackPhotoAdapter.HomeViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgPhotoDel = null;
    target.imgPhotoAdd = null;
    target.layPlayPhoto = null;
  }
}
