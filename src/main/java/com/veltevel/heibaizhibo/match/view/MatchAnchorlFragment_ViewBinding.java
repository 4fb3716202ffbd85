/*
 * Connects the anchor list fragment's list, refresh layout and content frame to their views by id,
 * failing with an exception if any view is missing or has the wrong type. unbind clears all three
 * fields and throws IllegalStateException if it is called again.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchAnchorlFragment_ViewBinding implements Unbinder {
    private MatchAnchorlFragment target;

    public MatchAnchorlFragment_ViewBinding(MatchAnchorlFragment target, View source) {
        this.target = target;

        target.rvLotteryMainContent = Utils.findRequiredViewAsType(source, R.id.rvLotteryMainContent, "field 'rvLotteryMainContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layMatchContent = Utils.findRequiredViewAsType(source, R.id.layMatchContent, "field 'layMatchContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MatchAnchorlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLotteryMainContent = null;
        target.refreshLayout = null;
        target.layMatchContent = null;
    }
}
