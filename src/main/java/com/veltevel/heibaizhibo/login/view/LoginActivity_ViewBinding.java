/*
 * Binds LoginActivity's views by resource id: it assigns the activity's view fields and routes
 * text changes and clicks to the activity's methods. Each bound view and each TextWatcher is also
 * kept in a private field of this class. unbind() needs those exact instances to remove the
 * listeners again. unbind() then clears both the activity's fields and its own, and it may run
 * only once.
 */
package com.veltevel.heibaizhibo.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.editText.ClearEditText;
import com.veltevel.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); unbind() checks this to tell a second call from the first.
   */
  private LoginActivity target;

  /**
   * Each view and watcher is stored so unbind() can remove the same listener instance that was
   * added.
   */
  private View phoneEditView;
  private TextWatcher phoneEditTextWatcher;
  private View pwdEditView;
  private TextWatcher pwdEditTextWatcher;
  private View codeEditView;
  private TextWatcher codeEditTextWatcher;
  private View modeBtnView;
  private View codeBtnView;
  private View loginBtnView;
  private View backView;
  private View agreementView;
  private View wbLoginView;
  private View wxLoginView;
  private View qqLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for the id lookups, so it must run after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can call into it.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.editPhone, "field 'mPhoneEdit' and method 'changePhone'");
    // castView checks that the found view is a ClearEditText before assigning it to the activity
    // field.
    target.mPhoneEdit = Utils.castView(view, R.id.editPhone, "field 'mPhoneEdit'", ClearEditText.class);
    phoneEditView = view;
    // Only onTextChanged forwards the new text, so changePhone runs on every edit with the full
    // current content.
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
    // Same pattern as the phone field: bind mPwdEdit and send every text change to changePwd.
    view = Utils.findRequiredView(source, R.id.editPwd, "field 'mPwdEdit' and method 'changePwd'");
    target.mPwdEdit = Utils.castView(view, R.id.editPwd, "field 'mPwdEdit'", ClearEditText.class);
    pwdEditView = view;
    pwdEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changePwd(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdEditTextWatcher);
    // The mode, code, login, back, agreement and three social-login views all call the same
    // onClick, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.txtModeBtn, "field 'mModeBtn' and method 'onClick'");
    target.mModeBtn = Utils.castView(view, R.id.txtModeBtn, "field 'mModeBtn'", AppCompatTextView.class);
    modeBtnView = view;
    // DebouncingOnClickListener passes a click to doClick only when it is not a repeat that
    // arrives before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mCodeLayout is bound as a field only and gets no listener, so unbind() clears the field
    // without touching any listener.
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.layoutCode, "field 'mCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.editCode, "field 'mCodeEdit' and method 'changeCode'");
    target.mCodeEdit = Utils.castView(view, R.id.editCode, "field 'mCodeEdit'", ClearEditText.class);
    codeEditView = view;
    // Sends each change in the code field to changeCode.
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
    // The code button is both stored in mCodeBtn and routed to onClick.
    view = Utils.findRequiredView(source, R.id.txtCodeBtn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = Utils.castView(view, R.id.txtCodeBtn, "field 'mCodeBtn'", AppCompatTextView.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button is both stored in mLoginBtn and routed to onClick.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btnLogin, "field 'mLoginBtn'", AppCompatButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image has no activity field; only backView holds it, which unbind() uses to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement text has only a click binding and no activity field.
    view = Utils.findRequiredView(source, R.id.txtAgreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three social-login images differ only in their id and are each bound only for clicks.
    view = Utils.findRequiredView(source, R.id.imgWbLogin, "method 'onClick'");
    wbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWxLogin, "method 'onClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQqLogin, "method 'onClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes each listener from the stored view and
   * drops the references.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails fast instead of reaching the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the cleanup starts makes any later call fail at the check above.
    this.target = null;

    // Only the views that were assigned to activity fields are cleared here; views bound only for
    // clicks have no activity field.
    target.mPhoneEdit = null;
    target.mPwdEdit = null;
    target.mModeBtn = null;
    target.mCodeLayout = null;
    target.mCodeEdit = null;
    target.mCodeBtn = null;
    target.mLoginBtn = null;

    ((TextView) phoneEditView).removeTextChangedListener(phoneEditTextWatcher);
    // The watcher has to be removed before these references are nulled, since removal needs the
    // same instance that was added.
    phoneEditTextWatcher = null;
    phoneEditView = null;
    ((TextView) pwdEditView).removeTextChangedListener(pwdEditTextWatcher);
    pwdEditTextWatcher = null;
    pwdEditView = null;
    ((TextView) codeEditView).removeTextChangedListener(codeEditTextWatcher);
    codeEditTextWatcher = null;
    codeEditView = null;
    // Replacing the click listener with null detaches the anonymous listener so it no longer holds
    // the activity.
    modeBtnView.setOnClickListener(null);
    modeBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    wbLoginView.setOnClickListener(null);
    wbLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
  }
}
