/*
 * ButterKnife binding for ChatStoppelListDialog. The constructor looks up the two text buttons,
 * the content layout and the list in the given root view, stores them in the dialog's fields, and
 * sends clicks on both buttons to the same onViewClicked. unbind() clears the fields and
 * listeners, and it can run only once.
 */
package com.veltevel.heibaizhibo.match.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class ChatStoppelListDialog_ViewBinding implements Unbinder {
  private ChatStoppelListDialog target;

  private View txtClearView;
  private View txtConfirmView;

  public ChatStoppelListDialog_ViewBinding(ChatStoppelListDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChatStoppelListDialog_ViewBinding(final ChatStoppelListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string only goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.txtClear, "field 'txtClear' and method 'onViewClicked'");
    target.txtClear = Utils.castView(view, R.id.txtClear, "field 'txtClear'", TextView.class);
    txtClearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onViewClicked'");
    target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatStoppelListDialog target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClear = null;
    target.txtConfirm = null;
    target.layContent = null;
    target.rvShare = null;

    // Removing the listeners stops these views from keeping the dialog reachable after unbind.
    txtClearView.setOnClickListener(null);
    txtClearView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
  }
}
