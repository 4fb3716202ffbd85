/*
 * Attaches a SettingActivity's widgets to its fields and routes clicks on eight views to its
 * onClick(View) method. The constructor looks up each view by id under a root view, writes the
 * view into the matching field, and sets a debouncing click listener where a click is needed.
 * Every listener calls the same target.onClick, so the activity tells the views apart by id. The
 * views that have listeners are also kept in this object so unbind() can detach them later.
 * unbind() must be called at most once, because a second call throws.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set by the constructor, and unbind() resets it to null, which marks
   * the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * These View fields exist only so that unbind() can remove the click listeners. Views that are
   * bound only as fields, such as txtCache, layPlay and layWindow, get no listener and so have no
   * entry here.
   */
  private View imgBackView;

  private View imgPushView;

  private View imgPlayView;

  private View imgWifiView;

  private View txtSystemExitView;

  private View layoutPrivateView;

  private View layCacheView;

  private View imgWindowView;

  /**
   * Uses the window's decor view as the lookup root, so every id in the activity's window can be
   * found. The content view must already be set, or the required lookups below fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field or method when the id is
   * missing from source. The same happens when the view is not of the expected class. In either
   * case the binding stops partway, with the earlier fields already assigned.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txtCache, "field 'txtCache'", AppCompatTextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", AppCompatTextView.class);
    // One lookup serves both the imgPush field and its listener. castView only checks and narrows
    // the type of the view already found.
    view = Utils.findRequiredView(source, R.id.imgPush, "field 'imgPush' and method 'onClick'");
    target.imgPush = Utils.castView(view, R.id.imgPush, "field 'imgPush'", AppCompatImageView.class);
    imgPushView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() detaches the listener. DebouncingOnClickListener drops repeat clicks that arrive in
    // quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'onClick'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", AppCompatImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWindow, "field 'imgWindow' and method 'onClick'");
    target.imgWindow = Utils.castView(view, R.id.imgWindow, "field 'imgWindow'", AppCompatImageView.class);
    imgWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWifi, "field 'imgWifi' and method 'onClick'");
    target.imgWifi = Utils.castView(view, R.id.imgWifi, "field 'imgWifi'", AppCompatImageView.class);
    imgWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSystemExit, "field 'txtSystemExit' and method 'onClick'");
    target.txtSystemExit = Utils.castView(view, R.id.txtSystemExit, "field 'txtSystemExit'", AppCompatTextView.class);
    txtSystemExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layPlay and layWindow are bound as plain fields with no click handling.
    target.layPlay = Utils.findRequiredViewAsType(source, R.id.layPlay, "field 'layPlay'", RelativeLayout.class);
    target.layWindow = Utils.findRequiredViewAsType(source, R.id.layWindow, "field 'layWindow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_private, "field 'layout_private' and method 'onClick'");
    target.layout_private = Utils.castView(view, R.id.layout_private, "field 'layout_private'", RelativeLayout.class);
    layoutPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack and layCache are looked up only to receive clicks. No activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCache, "method 'onClick'");
    layCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind(), which would otherwise dereference views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so even if a later step throws, the binding
    // counts as cleared.
    this.target = null;

    target.txtCache = null;
    target.txtVersion = null;
    target.imgPush = null;
    target.imgPlay = null;
    target.imgWindow = null;
    target.imgWifi = null;
    target.txtSystemExit = null;
    target.layPlay = null;
    target.layWindow = null;
    target.layout_private = null;

    // Removing each listener breaks the view-to-listener-to-activity reference chain that was
    // created in the constructor.
    imgPushView.setOnClickListener(null);
    imgPushView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgWindowView.setOnClickListener(null);
    imgWindowView = null;
    imgWifiView.setOnClickListener(null);
    imgWifiView = null;
    txtSystemExitView.setOnClickListener(null);
    txtSystemExitView = null;
    layoutPrivateView.setOnClickListener(null);
    layoutPrivateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layCacheView.setOnClickListener(null);
    layCacheView = null;
  }
}
