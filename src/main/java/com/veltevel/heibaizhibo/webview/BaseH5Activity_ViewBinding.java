/*
 * Binds BaseH5Activity's back layout, title text and WebView fields to views found under a root
 * view, and unbind clears them once.
 */
package com.veltevel.heibaizhibo.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class BaseH5Activity_ViewBinding implements Unbinder {
  private BaseH5Activity target;

  public BaseH5Activity_ViewBinding(BaseH5Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseH5Activity_ViewBinding(BaseH5Activity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated type.
    target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.mBaseWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mBaseWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseH5Activity target = this.target;
    // A second call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_back = null;
    target.text_title = null;
    target.mBaseWebView = null;
  }
}
