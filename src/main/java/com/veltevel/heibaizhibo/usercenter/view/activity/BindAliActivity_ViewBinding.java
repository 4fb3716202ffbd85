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

/**
 * Wires BindAliActivity's views and handlers; unbind() reverses every step.
 */
public class BindAliActivity_ViewBinding implements Unbinder {
  private BindAliActivity target;

  private View view7f0a0091;

  /**
   * Kept so unbind can remove this exact watcher instance; removal needs the object that was
   * added.
   */
  private TextWatcher view7f0a0091TextWatcher;

  private View view7f0a0099;

  private TextWatcher view7f0a0099TextWatcher;

  private View view7f0a0092;

  private TextWatcher view7f0a0092TextWatcher;

  private View view7f0a028f;

  private View view7f0a0060;

  private View view7f0a00de;

  public BindAliActivity_ViewBinding(BindAliActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds each view to its field and handler in turn. A missing or wrongly typed view fails here.
   */
  public BindAliActivity_ViewBinding(final BindAliActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.editAli, "field 'editAli' and method 'changeAli'");
    target.editAli = Utils.castView(view, R.id.editAli, "field 'editAli'", ClearEditText.class);
    view7f0a0091 = view;
    // Each text change goes to changeAli; the before and after callbacks do nothing.
    view7f0a0091TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a0091TextWatcher);
    view = Utils.findRequiredView(source, R.id.editPhone, "field 'editPhone' and method 'changePhone'");
    target.editPhone = Utils.castView(view, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
    view7f0a0099 = view;
    view7f0a0099TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a0099TextWatcher);
    view = Utils.findRequiredView(source, R.id.editCode, "field 'editCode' and method 'changeCode'");
    target.editCode = Utils.castView(view, R.id.editCode, "field 'editCode'", ClearEditText.class);
    view7f0a0092 = view;
    view7f0a0092TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a0092TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtCodeBtn, "field 'txtCodeBtn' and method 'onClick'");
    target.txtCodeBtn = Utils.castView(view, R.id.txtCodeBtn, "field 'txtCodeBtn'", AppCompatTextView.class);
    view7f0a028f = view;
    // Rapid repeat clicks are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btnBind, "field 'btnBind'", AppCompatButton.class);
    view7f0a0060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // imgBack has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view7f0a00de = view;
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
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared here, which is why the activity's timer checks txtCodeBtn for null.
    target.editAli = null;
    target.editPhone = null;
    target.editCode = null;
    target.txtCodeBtn = null;
    target.btnBind = null;

    ((TextView) view7f0a0091).removeTextChangedListener(view7f0a0091TextWatcher);
    view7f0a0091TextWatcher = null;
    view7f0a0091 = null;
    ((TextView) view7f0a0099).removeTextChangedListener(view7f0a0099TextWatcher);
    view7f0a0099TextWatcher = null;
    view7f0a0099 = null;
    ((TextView) view7f0a0092).removeTextChangedListener(view7f0a0092TextWatcher);
    view7f0a0092TextWatcher = null;
    view7f0a0092 = null;

    // Click listeners are cleared so the views no longer reach the activity.
    view7f0a028f.setOnClickListener(null);
    view7f0a028f = null;
    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
  }
}
