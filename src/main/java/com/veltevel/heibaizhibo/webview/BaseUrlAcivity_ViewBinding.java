/*
 * Fills BaseUrlAcivity's back button, WebView and title fields by view id and clears them again.
 * The one-argument constructor searches under the activity window's decor view. A missing id or
 * wrong view type makes findRequiredViewAsType throw.
 */
package com.veltevel.heibaizhibo.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class BaseUrlAcivity_ViewBinding implements Unbinder {
  private BaseUrlAcivity target;

  public BaseUrlAcivity_ViewBinding(BaseUrlAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseUrlAcivity_ViewBinding(BaseUrlAcivity target, View source) {
    this.target = target;

    target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    target.mBaseWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mBaseWebView'", WebView.class);
    target.text_ttxz = Utils.findRequiredViewAsType(source, R.id.text_ttxz, "field 'text_ttxz'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseUrlAcivity target = this.target;
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_back = null;
    target.mBaseWebView = null;
    target.text_ttxz = null;
  }
}
