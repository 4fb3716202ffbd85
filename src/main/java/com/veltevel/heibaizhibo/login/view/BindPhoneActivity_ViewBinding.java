/*
 * Connects BindPhoneActivity to its layout. The constructor finds each required view, stores it in
 * the activity's fields, and attaches listeners that forward text changes to changePhone or
 * changeCode and clicks to onClick. It keeps its own references to those views and listeners so
 * that unbind can detach them and clear the fields; unbind works once per binding.
 */
package com.veltevel.heibaizhibo.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.editText.ClearEditText;
import com.veltevel.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View phoneEditView;
  private TextWatcher phoneEditTextWatcher;
  private View codeEditView;
  private TextWatcher codeEditTextWatcher;
  private View codeBtnView;
  private View regBtnView;
  private View backView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message;
    // castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.editPhone, "field 'mPhoneEdit' and method 'changePhone'");
    target.mPhoneEdit = Utils.castView(view, R.id.editPhone, "field 'mPhoneEdit'", ClearEditText.class);
    phoneEditView = view;
    // Only onTextChanged forwards, so changePhone runs once per edit with the new text.
    phoneEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changePhone(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.editCode, "field 'mCodeEdit' and method 'changeCode'");
    target.mCodeEdit = Utils.castView(view, R.id.editCode, "field 'mCodeEdit'", ClearEditText.class);
    codeEditView = view;
    codeEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeCode(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(codeEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtCodeBtn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = Utils.castView(view, R.id.txtCodeBtn, "field 'mCodeBtn'", AppCompatTextView.class);
    codeBtnView = view;
    // The debouncing listener drops a click that arrives before an earlier click has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBindReg, "field 'mRegBtn' and method 'onClick'");
    target.mRegBtn = Utils.castView(view, R.id.btnBindReg, "field 'mRegBtn'", AppCompatButton.class);
    regBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image has no activity field; backView is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the activity's countdown callbacks skip their view updates.
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mCodeBtn = null;
    target.mRegBtn = null;

    ((TextView) phoneEditView).removeTextChangedListener(phoneEditTextWatcher);
    phoneEditTextWatcher = null;
    phoneEditView = null;
    ((TextView) codeEditView).removeTextChangedListener(codeEditTextWatcher);
    codeEditTextWatcher = null;
    codeEditView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    regBtnView.setOnClickListener(null);
    regBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
