/*
 * Wires the five view fields of a hot-anchor row holder to the views of its inflated row, and
 * clears them on unbind. The constructor looks each view up by id under the given root, and unbind
 * drops the references and may run only once.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;

public class HotAnchorAdapter$HotAnchorViewHolder_ViewBinding implements Unbinder {
  private HotAnchorAdapter.HotAnchorViewHolder target;

  public HotAnchorAdapter$HotAnchorViewHolder_ViewBinding(
      HotAnchorAdapter.HotAnchorViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted string names the field in that error.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtHot = Utils.findRequiredViewAsType(source, R.id.txtHot, "field 'txtHot'", TextView.class);
  }

  @Override
  public void unbind() {
    HotAnchorAdapter.HotAnchorViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.txtTitle = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtHot = null;
  }
}
