/*
 * Connects BindAliActivity to its layout. It looks up each required view under a root, stores
 * typed references in the activity's fields, forwards text changes of the three input fields to
 * changeAli, changePhone and changeCode, and routes clicks on the code button, bind button and
 * back image to onClick. It keeps its own references to each view and listener so unbind can
 * detach them after clearing the activity's fields. Each lookup throws if its id is missing, so
 * the layout must already be set, and unbind may run only once.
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

public class BindAliActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private BindAliActivity target;

  /**
   * The view is kept separately from target.editAli because unbind nulls that field before it
   * removes the watcher.
   */
  private View editAliView;

  private TextWatcher editAliTextWatcher;

  private View editPhoneView;

  private TextWatcher editPhoneTextWatcher;

  private View editCodeView;

  private TextWatcher editCodeTextWatcher;

  private View txtCodeBtnView;

  private View btnBindView;

  private View imgBackView;

  public BindAliActivity_ViewBinding(BindAliActivity target) {
    // Uses the window's decor view as the root, so the lookups search all the content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  public BindAliActivity_ViewBinding(final BindAliActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the id is absent; castView checks
    // the view against the type the field declares.
    view = Utils.findRequiredView(source, R.id.editAli, "field 'editAli' and method 'changeAli'");
    target.editAli = Utils.castView(view, R.id.editAli, "field 'editAli'", ClearEditText.class);
    editAliView = view;
    // Only onTextChanged forwards, passing the new text; the before and after hooks are left
    // empty.
    editAliTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.changeAli(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editAliTextWatcher);
    view = Utils.findRequiredView(source, R.id.editPhone, "field 'editPhone' and method 'changePhone'");
    target.editPhone = Utils.castView(view, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
    editPhoneView = view;
    editPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.changePhone(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.editCode, "field 'editCode' and method 'changeCode'");
    target.editCode = Utils.castView(view, R.id.editCode, "field 'editCode'", ClearEditText.class);
    editCodeView = view;
    editCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.changeCode(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtCodeBtn, "field 'txtCodeBtn' and method 'onClick'");
    target.txtCodeBtn = Utils.castView(view, R.id.txtCodeBtn, "field 'txtCodeBtn'", AppCompatTextView.class);
    txtCodeBtnView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btnBind, "field 'btnBind'", AppCompatButton.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back image has no field in the activity, so only its click listener is bound and kept.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindAliActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listeners are then removed through the
    // references this class kept.
    target.editAli = null;
    target.editPhone = null;
    target.editCode = null;
    target.txtCodeBtn = null;
    target.btnBind = null;

    ((TextView) editAliView).removeTextChangedListener(editAliTextWatcher);
    editAliTextWatcher = null;
    editAliView = null;
    ((TextView) editPhoneView).removeTextChangedListener(editPhoneTextWatcher);
    editPhoneTextWatcher = null;
    editPhoneView = null;
    ((TextView) editCodeView).removeTextChangedListener(editCodeTextWatcher);
    editCodeTextWatcher = null;
    editCodeView = null;

    txtCodeBtnView.setOnClickListener(null);
    txtCodeBtnView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
