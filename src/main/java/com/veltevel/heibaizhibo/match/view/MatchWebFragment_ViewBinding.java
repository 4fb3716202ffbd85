/*
 * Finds the required WebView in the inflated view and assigns it to the fragment's mBaseWebView,
 * and clears that field again on unbind.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchWebFragment_ViewBinding implements Unbinder {
  private MatchWebFragment target;

  public MatchWebFragment_ViewBinding(MatchWebFragment target, View source) {
    this.target = target;

    target.mBaseWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mBaseWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MatchWebFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseWebView = null;
  }
}
