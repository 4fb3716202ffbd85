/*
 * Connects CopyDialog's three view fields to the views in its layout and sends button clicks to
 * CopyDialog.onClick, following ButterKnife's Unbinder contract. The constructor fills the fields
 * from a source view. unbind clears them and the click listener so the dialog no longer holds the
 * views, and it may run only once.
 */
package com.veltevel.heibaizhibo.usercenter.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class CopyDialog_ViewBinding implements Unbinder {
  private CopyDialog target;

  private View btnSubmitView;

  @UiThread
  public CopyDialog_ViewBinding(CopyDialog target) {
    // With no source given, lookups start from the dialog window's decor view, so the dialog's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyDialog_ViewBinding(final CopyDialog target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", AppCompatTextView.class);
    // A required lookup throws an exception naming the field and method when the id is missing
    // from the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted reset runs
    // after a handled click, so a rapid double tap reaches onClick once.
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
    CopyDialog target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
