/*
 * Binds TaskActivity's balance text, sign-in button and two RecyclerViews, and sends clicks on
 * btnSign and imgBack to its onClick. The two click views are kept here so unbind() can detach
 * their listeners after clearing the activity fields. A second unbind() call throws.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View imgBackView;

  private View btnSignView;

  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    target.txtGold = Utils.findRequiredViewAsType(source, R.id.txtGold, "field 'txtGold'", AppCompatTextView.class);
    // One lookup both assigns btnSign and attaches its click listener. The cast throws if the view
    // is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClick'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", AppCompatButton.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerViews are bound as fields only, and TaskActivity sets up their adapters in
    // initData.
    target.rvDaily = Utils.findRequiredViewAsType(source, R.id.rvDaily, "field 'rvDaily'", RecyclerView.class);
    target.rvNovice = Utils.findRequiredViewAsType(source, R.id.rvNovice, "field 'rvNovice'", RecyclerView.class);
    // imgBack is looked up only to receive clicks, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the four activity fields and removes both listeners, which drops the listeners'
   * captured reference to the activity.
   */
  @Override
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGold = null;
    target.btnSign = null;
    target.rvDaily = null;
    target.rvNovice = null;

    btnSignView.setOnClickListener(null);
    btnSignView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
