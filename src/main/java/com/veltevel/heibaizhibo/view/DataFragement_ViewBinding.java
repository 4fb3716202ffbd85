/*
 * Binds DataFragement's fields to views found under a source view and wires both tab headers to
 * its onViewClicked. The constructor does all the lookups and listener setup. unbind reverses it
 * once, clearing the fragment's fields and detaching the listeners.
 */
package com.veltevel.heibaizhibo.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class DataFragement_ViewBinding implements Unbinder {
  private DataFragement target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View layoutFtView;

  private View layoutBaView;

  public DataFragement_ViewBinding(final DataFragement target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.layout_ft, "field 'layout_ft' and method 'onViewClicked'");
    target.layout_ft = Utils.castView(view, R.id.layout_ft, "field 'layout_ft'", RelativeLayout.class);
    layoutFtView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one. It then
    // passes the view on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ba, "field 'layout_ba' and method 'onViewClicked'");
    target.layout_ba = Utils.castView(view, R.id.layout_ba, "field 'layout_ba'", RelativeLayout.class);
    layoutBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so they need only a typed lookup and no saved reference.
    target.text_tf = Utils.findRequiredViewAsType(source, R.id.text_tf, "field 'text_tf'", TextView.class);
    target.layout_ft_line = Utils.findRequiredViewAsType(source, R.id.layout_ft_line, "field 'layout_ft_line'", LinearLayout.class);
    target.text_ba = Utils.findRequiredViewAsType(source, R.id.text_ba, "field 'text_ba'", TextView.class);
    target.layout_ba_line = Utils.findRequiredViewAsType(source, R.id.layout_ba_line, "field 'layout_ba_line'", LinearLayout.class);
    target.fl_content_container = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'fl_content_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DataFragement target = this.target;
    // A second call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_ft = null;
    target.layout_ba = null;
    target.text_tf = null;
    target.layout_ft_line = null;
    target.text_ba = null;
    target.layout_ba_line = null;
    target.fl_content_container = null;

    // Removing the listeners stops the header views from keeping a reference to the fragment
    // through the anonymous listener.
    layoutFtView.setOnClickListener(null);
    layoutFtView = null;
    layoutBaView.setOnClickListener(null);
    layoutBaView = null;
  }
}
