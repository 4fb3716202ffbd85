/*
 * Binds the four view fields of a daily-task row holder by id. Each view is cast to its field's
 * type, and the binding fails, naming the field, if one is absent. unbind() nulls those fields and
 * clears its holder reference, so it may run only once.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class TaskDailyAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private TaskDailyAdapter.HomeViewHolder target;

  public TaskDailyAdapter$HomeViewHolder_ViewBinding(TaskDailyAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", AppCompatImageView.class);
    target.txtTask = Utils.findRequiredViewAsType(source, R.id.txtTask, "field 'txtTask'", AppCompatTextView.class);
    target.txtGold = Utils.findRequiredViewAsType(source, R.id.txtGold, "field 'txtGold'", AppCompatTextView.class);
    target.btnTask = Utils.findRequiredViewAsType(source, R.id.btnTask, "field 'btnTask'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TaskDailyAdapter.HomeViewHolder target = this.target;
    // The holder reference serves as the bound state. Once the next line clears it, a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtTask = null;
    target.txtGold = null;
    target.btnTask = null;
  }
}
