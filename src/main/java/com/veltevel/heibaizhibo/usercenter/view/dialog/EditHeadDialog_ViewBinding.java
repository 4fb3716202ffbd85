/*
 * Connects EditHeadDialog's six view fields to its layout and wires four clickable views (switch,
 * close, camera, gallery) to EditHeadDialog.onClick through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id and attaches a debouncing listener to each clickable one,
 * keeping a reference so unbind can detach it. unbind nulls the dialog's fields, removes all four
 * listeners and may run only once.
 */
package com.veltevel.heibaizhibo.usercenter.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class EditHeadDialog_ViewBinding implements Unbinder {
  private EditHeadDialog target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; close, camera and
   * gallery have no field in the dialog itself.
   */
  private View txtSwitchView;

  private View imgCloseView;

  private View txtCameraView;

  private View txtGalleryView;

  @UiThread
  public EditHeadDialog_ViewBinding(EditHeadDialog target) {
    // With no source given, lookups start from the dialog window's decor view, so the layout must
    // already be set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHeadDialog_ViewBinding(final EditHeadDialog target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    // txtSwitch is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.txtSwitch, "field 'txtSwitch' and method 'onClick'");
    target.txtSwitch = Utils.castView(view, R.id.txtSwitch, "field 'txtSwitch'", AppCompatTextView.class);
    txtSwitchView = view;
    // Each listener forwards the clicked view to onClick, which picks the action by its id. The
    // debounce drops clicks that arrive before the reset posted after the last handled click runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.laySys = Utils.findRequiredViewAsType(source, R.id.laySys, "field 'laySys'", LinearLayout.class);
    target.layUser = Utils.findRequiredViewAsType(source, R.id.layUser, "field 'layUser'", LinearLayout.class);
    target.rvBasketball = Utils.findRequiredViewAsType(source, R.id.rvBasketball, "field 'rvBasketball'", RecyclerView.class);
    target.rvFootball = Utils.findRequiredViewAsType(source, R.id.rvFootball, "field 'rvFootball'", RecyclerView.class);
    // A missing id throws here, naming the method, rather than silently leaving a button unwired.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCamera, "method 'onClick'");
    txtCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGallery, "method 'onClick'");
    txtGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHeadDialog target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of releasing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSwitch = null;
    target.laySys = null;
    target.layUser = null;
    target.rvBasketball = null;
    target.rvFootball = null;

    // Detaching the listeners drops their references to the dialog held by the views.
    txtSwitchView.setOnClickListener(null);
    txtSwitchView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    txtCameraView.setOnClickListener(null);
    txtCameraView = null;
    txtGalleryView.setOnClickListener(null);
    txtGalleryView = null;
  }
}
