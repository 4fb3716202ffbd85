/*
 * Connects the live list fragment's list and its empty-state layout to their views by id, failing
 * with an exception if either view is missing or has the wrong type. unbind clears both fields.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.veltevel.R;

public class LiveListFragement_ViewBinding implements Unbinder {
    private LiveListFragement target;

    public LiveListFragement_ViewBinding(LiveListFragement target, View source) {
        this.target = target;

        target.lr_live_list = Utils.findRequiredViewAsType(source, R.id.lr_live_list, "field 'lr_live_list'", LRecyclerView.class);
        target.layout_no_live = Utils.findRequiredViewAsType(source, R.id.layout_no_live, "field 'layout_no_live'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LiveListFragement target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lr_live_list = null;
        target.layout_no_live = null;
    }
}
