/*
 * Looks up thirteen views in source, stores eight of them in UserFragment's fields, and gives nine
 * of them a DebouncingOnClickListener that forwards the tap to target.onClick, so one handler in
 * the fragment tells them apart by the view it gets. Each clickable view is also kept in a field
 * here, so that unbind can detach its listener later. The constructor runs once against the
 * inflated layout. A second unbind throws instead of clearing anything.
 */
package com.veltevel.heibaizhibo.usercenter.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;

/**
 * Binds UserFragment's views and routes every clickable one to target.onClick.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private UserFragment target;

  private View layLoginView;

  private View imgUserLogoView;

  private View btnSignView;

  private View txtCopyView;

  /**
   * layTask through laySetting are bound for clicks only, so these fields are the binding's only
   * handle on them.
   */
  private View layTaskView;

  private View layOrderView;

  private View layFollowView;

  private View layInvitationView;

  private View laySettingView;

  /**
   * A view missing from source makes findRequiredView throw, with the quoted description saying
   * which field or method wanted it, so the layout must contain all thirteen ids.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; the listeners capture target, not this variable, so
    // reassigning it is harmless.
    View view;
    view = Utils.findRequiredView(source, R.id.layLogin, "field 'layLogin' and method 'onClick'");
    target.layLogin = view;
    layLoginView = view;
    // The debouncing listener drops a second tap that arrives before the first one's post has run,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored in the fragment but given no listener.
    target.layUser = Utils.findRequiredView(source, R.id.layUser, "field 'layUser'");
    view = Utils.findRequiredView(source, R.id.imgUserLogo, "field 'imgUserLogo' and method 'onClick'");
    // castView throws if the view is not a CircleImageView; the uncast reference is what keeps the
    // listener.
    target.imgUserLogo = Utils.castView(view, R.id.imgUserLogo, "field 'imgUserLogo'", CircleImageView.class);
    imgUserLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain text fields, found and cast in one call, with no click handling.
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txtNickname, "field 'txtNickname'", TextView.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txtLevel, "field 'txtLevel'", TextView.class);
    target.txtGold = Utils.findRequiredViewAsType(source, R.id.txtGold, "field 'txtGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClick'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", TextView.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCopy, "field 'txtCopy' and method 'onClick'");
    target.txtCopy = Utils.castView(view, R.id.txtCopy, "field 'txtCopy'", TextView.class);
    txtCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because these rows have no fragment field.
    view = Utils.findRequiredView(source, R.id.layTask, "method 'onClick'");
    layTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layOrder, "method 'onClick'");
    layOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layFollow, "method 'onClick'");
    layFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layInvitation, "method 'onClick'");
    layInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySetting, "method 'onClick'");
    laySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // The first call nulls this.target just below, so a second call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so they do not outlive the view.
    target.layLogin = null;
    target.layUser = null;
    target.imgUserLogo = null;
    target.txtNickname = null;
    target.txtLevel = null;
    target.txtGold = null;
    target.btnSign = null;
    target.txtCopy = null;

    // Removing each listener releases the anonymous class that holds target; the binding's own
    // field is nulled after it.
    layLoginView.setOnClickListener(null);
    layLoginView = null;
    imgUserLogoView.setOnClickListener(null);
    imgUserLogoView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    txtCopyView.setOnClickListener(null);
    txtCopyView = null;
    layTaskView.setOnClickListener(null);
    layTaskView = null;
    layOrderView.setOnClickListener(null);
    layOrderView = null;
    layFollowView.setOnClickListener(null);
    layFollowView = null;
    layInvitationView.setOnClickListener(null);
    layInvitationView = null;
    laySettingView.setOnClickListener(null);
    laySettingView = null;
  }
}
