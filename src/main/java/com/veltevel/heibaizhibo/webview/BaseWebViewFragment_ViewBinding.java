/*
 * Finds the views BaseWebViewFragment needs under a given root and sends clicks on the back icon
 * and title text to the fragment's onViewClicked. The two clickable views are kept in fields so
 * that unbind can later detach their listeners. unbind nulls every bound field and throws if the
 * bindings were already cleared. Lookup throws if an id is missing or the view has the wrong type.
 */
package com.veltevel.heibaizhibo.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class BaseWebViewFragment_ViewBinding implements Unbinder {
  private BaseWebViewFragment target;

  private View imgBackView;

  private View txtWebTitleView;

  public BaseWebViewFragment_ViewBinding(final BaseWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.heibai_web, "field 'webView'", VideoEnabledWebView.class);
    target.nonVideoLayout = Utils.findRequiredViewAsType(source, R.id.nonVideoLayout, "field 'nonVideoLayout'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a rapid repeat click, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtWebTitle, "field 'txtWebTitle' and method 'onViewClicked'");
    target.txtWebTitle = Utils.castView(view, R.id.txtWebTitle, "field 'txtWebTitle'", TextView.class);
    txtWebTitleView = view;
    // Both listeners call the same onViewClicked, which has to tell the views apart by the id of
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.nonVideoLayout = null;
    target.videoLayout = null;
    target.imgBack = null;
    target.txtWebTitle = null;
    target.layTitle = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtWebTitleView.setOnClickListener(null);
    txtWebTitleView = null;
  }
}
