/*
 * Fills the two view fields of a ChatStopAdapter row holder from its item view and nulls them
 * again in unbind. findRequiredViewAsType throws when either id is missing or the view has another
 * type, and calling unbind a second time throws because target is already cleared.
 */
package com.veltevel.heibaizhibo.match.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class ChatStopAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private ChatStopAdapter.HomeViewHolder target;

  @UiThread
  public ChatStopAdapter$HomeViewHolder_ViewBinding(ChatStopAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.txtStopChat = Utils.findRequiredViewAsType(source, R.id.txtStopChat, "field 'txtStopChat'", TextView.class);
    target.layPlayType = Utils.findRequiredViewAsType(source, R.id.layPlayType, "field 'layPlayType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatStopAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStopChat = null;
    target.layPlayType = null;
  }
}
