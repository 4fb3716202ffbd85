/*
 * Binds the single name TextView of a match-type choice row to the holder's field by id, and sets
 * it to null on unbind.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchChoiceAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private MatchChoiceAdapter.HomeViewHolder target;

  public MatchChoiceAdapter$HomeViewHolder_ViewBinding(MatchChoiceAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.txtMatchChoiceName = Utils.findRequiredViewAsType(source, R.id.txtMatchChoiceName, "field 'txtMatchChoiceName'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchChoiceAdapter.HomeViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMatchChoiceName = null;
  }
}
