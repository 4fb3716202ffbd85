/*
 * Connects ModifyPhoneActivity's fields to its layout and its event methods to their views. Five
 * fields are filled from the root view. Each of the two input fields gets a TextWatcher that
 * forwards text changes to changePhone or changeCode. The code button, the bind button and the
 * back image each get a debouncing listener that calls the shared onClick. unbind clears the
 * fields, removes every listener it added and may run only once.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View editNewPhoneView;
  private TextWatcher editNewPhoneTextWatcher;
  private View editCodeView;
  private TextWatcher editCodeTextWatcher;
  private View txtCodeBtnView;
  private View btnBindView;
  private View imgBackView;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // With no root view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.txtOldPhone = Utils.findRequiredViewAsType(source, R.id.txtOldPhone, "field 'txtOldPhone'", AppCompatTextView.class);
    // One lookup gives both the field and the source of text changes. castView then checks that
    // the view is a ClearEditText.
    view = Utils.findRequiredView(source, R.id.editNewPhone, "field 'editNewPhone' and method 'changePhone'");
    target.editNewPhone = Utils.castView(view, R.id.editNewPhone, "field 'editNewPhone'", ClearEditText.class);
    editNewPhoneView = view;
    // Only onTextChanged forwards anything; it passes the new text to changePhone, which updates
    // the bind button.
    editNewPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changePhone(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editNewPhoneTextWatcher);
    // The code field is bound the same way, with its changes going to changeCode.
    view = Utils.findRequiredView(source, R.id.editCode, "field 'editCode' and method 'changeCode'");
    target.editCode = Utils.castView(view, R.id.editCode, "field 'editCode'", ClearEditText.class);
    editCodeView = view;
    editCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeCode(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editCodeTextWatcher);
    // The code button is both a field, used by the countdown, and a click source.
    view = Utils.findRequiredView(source, R.id.txtCodeBtn, "field 'txtCodeBtn' and method 'onClick'");
    target.txtCodeBtn = Utils.castView(view, R.id.txtCodeBtn, "field 'txtCodeBtn'", AppCompatTextView.class);
    txtCodeBtnView = view;
    // Every click, whichever view it comes from, goes to the same onClick, which picks its action
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btnBind, "field 'btnBind'", AppCompatButton.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image has no field; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the countdown's null checks on txtCodeBtn skip their updates.
    target.txtOldPhone = null;
    target.editNewPhone = null;
    target.editCode = null;
    target.txtCodeBtn = null;
    target.btnBind = null;

    ((TextView) editNewPhoneView).removeTextChangedListener(editNewPhoneTextWatcher);
    editNewPhoneTextWatcher = null;
    editNewPhoneView = null;
    ((TextView) editCodeView).removeTextChangedListener(editCodeTextWatcher);
    editCodeTextWatcher = null;
    editCodeView = null;
    // Click listeners are removed and the view references dropped, so the views no longer hold the
    // activity.
    txtCodeBtnView.setOnClickListener(null);
    txtCodeBtnView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
