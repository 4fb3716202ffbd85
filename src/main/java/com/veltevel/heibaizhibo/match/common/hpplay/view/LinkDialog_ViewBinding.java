/*
 * Binds a LinkDialog's view fields to the views with matching ids under a source view, using
 * ButterKnife's Utils, which throw if a required view is absent or has the wrong type. The
 * layout_hpplay view also gets a debounced click listener that passes the clicked view to the
 * dialog's onViewClicked. unbind() nulls every bound field and removes that listener, and can run
 * only once per binding.
 */
package com.veltevel.heibaizhibo.match.common.hpplay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class LinkDialog_ViewBinding implements Unbinder {
  private LinkDialog target;

  private View hpplayView;

  /**
   * Searches the dialog window's decor view, so every id bound below must be somewhere in that
   * window's hierarchy.
   */
  public LinkDialog_ViewBinding(LinkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkDialog_ViewBinding(final LinkDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerBrowse = Utils.findRequiredViewAsType(source, R.id.recycler_browse, "field 'recyclerBrowse'", RecyclerView.class);
    target.tvBrowseState = Utils.findRequiredViewAsType(source, R.id.tv_browse_state, "field 'tvBrowseState'", TextView.class);
    target.layoutBrowseState = Utils.findRequiredViewAsType(source, R.id.layout_browse_state, "field 'layoutBrowseState'", LinearLayout.class);
    target.tvCancelHpplay = Utils.findRequiredViewAsType(source, R.id.tv_cancel_hpplay, "field 'tvCancelHpplay'", TextView.class);
    // The same view is both stored in a field and given the click listener, so it is looked up
    // once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.layout_hpplay, "field 'layoutHpplay' and method 'onViewClicked'");
    target.layoutHpplay = Utils.castView(view, R.id.layout_hpplay, "field 'layoutHpplay'", LinearLayout.class);
    // Kept so unbind() can detach the listener after the dialog's fields are nulled.
    hpplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgScreen = Utils.findRequiredViewAsType(source, R.id.imgScreen, "field 'imgScreen'", ImageView.class);
  }

  @Override
  public void unbind() {
    LinkDialog target = this.target;
    // target is nulled on the first call, so a second unbind() fails here instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBrowse = null;
    target.tvBrowseState = null;
    target.layoutBrowseState = null;
    target.tvCancelHpplay = null;
    target.layoutHpplay = null;
    target.imgScreen = null;

    hpplayView.setOnClickListener(null);
    hpplayView = null;
  }
}
