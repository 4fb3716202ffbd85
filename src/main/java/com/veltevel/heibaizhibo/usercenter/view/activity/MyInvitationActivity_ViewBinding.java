/*
 * Binds MyInvitationActivity's views to its fields by resource id and sends clicks on imgBack and
 * txtInvitationGo to the activity's onViewClicked. The constructor looks up all twelve required
 * views at once, so the layout must already be inflated into the source view. unbind() then clears
 * those fields and detaches both click listeners. An instance binds one target and can be unbound
 * only once.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MyInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null after that, which is how a second unbind() is
   * detected.
   */
  private MyInvitationActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View imgBackView;

  private View txtInvitationGoView;

  /**
   * Searches the window's decor view, so setContentView must have run first or the required
   * lookups fail.
   */
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInvitationActivity_ViewBinding(final MyInvitationActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in ButterKnife's error if the id is missing; the view is then
    // cast to the field's type, which fails if the layout uses another widget class.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    imgBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread handles its
    // next message, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step, and no listener is set.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txtInvitationGo, "field 'txtInvitationGo' and method 'onViewClicked'");
    target.txtInvitationGo = Utils.castView(view, R.id.txtInvitationGo, "field 'txtInvitationGo'", AppCompatTextView.class);
    txtInvitationGoView = view;
    // Shares onViewClicked with imgBack, so the activity must tell the two apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTaskCenter = Utils.findRequiredViewAsType(source, R.id.txtTaskCenter, "field 'txtTaskCenter'", AppCompatTextView.class);
    target.layTaskTop = Utils.findRequiredViewAsType(source, R.id.layTaskTop, "field 'layTaskTop'", LinearLayout.class);
    target.txtTaskCenterDes = Utils.findRequiredViewAsType(source, R.id.txtTaskCenterDes, "field 'txtTaskCenterDes'", AppCompatTextView.class);
    target.layInvitationNum = Utils.findRequiredViewAsType(source, R.id.layInvitationNum, "field 'layInvitationNum'", RelativeLayout.class);
    target.txtInvitationMoney = Utils.findRequiredViewAsType(source, R.id.txtInvitationMoney, "field 'txtInvitationMoney'", AppCompatTextView.class);
    // layInvitaionMoney and layInvitationMoney are separate ids bound to different types
    // (LinearLayout and RelativeLayout); swapping them would fail the cast.
    target.layInvitaionMoney = Utils.findRequiredViewAsType(source, R.id.layInvitaionMoney, "field 'layInvitaionMoney'", LinearLayout.class);
    target.layInvitationMoney = Utils.findRequiredViewAsType(source, R.id.layInvitationMoney, "field 'layInvitationMoney'", RelativeLayout.class);
    target.rvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rvRecommendVideo, "field 'rvRecommendVideo'", RecyclerView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyInvitationActivity target = this.target;
    // Calling unbind() twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtInvitationGo = null;
    target.txtTaskCenter = null;
    target.layTaskTop = null;
    target.txtTaskCenterDes = null;
    target.layInvitationNum = null;
    target.txtInvitationMoney = null;
    target.layInvitaionMoney = null;
    target.layInvitationMoney = null;
    target.rvRecommendVideo = null;
    target.layContent = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtInvitationGoView.setOnClickListener(null);
    txtInvitationGoView = null;
  }
}
