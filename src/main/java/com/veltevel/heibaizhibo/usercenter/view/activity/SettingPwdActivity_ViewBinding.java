/*
 * Binds SettingPwdActivity's two password fields and sends clicks on imgBack and txtComplete to
 * its onClick. Both click views are kept here so that a single call to unbind() can clear the
 * fields and detach the listeners.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.editText.ClearEditText;
import com.veltevel.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  private View imgBackView;

  private View txtCompleteView;

  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two ClearEditText fields are bound without listeners. imgBack and txtComplete are looked
   * up only to receive clicks, and a missing id throws IllegalStateException.
   */
  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    View view;
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.editNewPwd, "field 'editNewPwd'", ClearEditText.class);
    target.editConfirmPwd = Utils.findRequiredViewAsType(source, R.id.editConfirmPwd, "field 'editConfirmPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtComplete, "method 'onClick'");
    txtCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdActivity target = this.target;
    // A second unbind() throws instead of acting on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNewPwd = null;
    target.editConfirmPwd = null;

    // Detaching the listeners drops their captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtCompleteView.setOnClickListener(null);
    txtCompleteView = null;
  }
}
