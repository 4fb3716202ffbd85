/*
 * Binds the four child views of one task row to the matching fields of a
 * TaskNoviceAdapter.HomeViewHolder, looking each up by id in the row's root view. unbind clears
 * those fields again. unbind works once per binding: it drops the target, so a second call finds
 * nothing and throws.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;

public class TaskNoviceAdapter$HomeViewHolder_ViewBinding implements Unbinder {
    private TaskNoviceAdapter.HomeViewHolder target;

    @UiThread
    public TaskNoviceAdapter$HomeViewHolder_ViewBinding(TaskNoviceAdapter.HomeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type. The quoted text names the field in that error.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", AppCompatImageView.class);
        target.txtTask = Utils.findRequiredViewAsType(source, R.id.txtTask, "field 'txtTask'", AppCompatTextView.class);
        target.txtDes = Utils.findRequiredViewAsType(source, R.id.txtDes, "field 'txtDes'", AppCompatTextView.class);
        target.btnTask = Utils.findRequiredViewAsType(source, R.id.btnTask, "field 'btnTask'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskNoviceAdapter.HomeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail the null check above, instead
        // of nulling fields twice.
        this.target = null;

        target.imgIcon = null;
        target.txtTask = null;
        target.txtDes = null;
        target.btnTask = null;
    }
}
