/*
 * Finds the five views MatchItemFragment uses in its inflated layout and stores them in its
 * fields, failing at once when an id is missing or has another type. unbind nulls the same fields;
 * no click listeners are set.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.veltevel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchItemFragment_ViewBinding implements Unbinder {
    private MatchItemFragment target;


    public MatchItemFragment_ViewBinding(MatchItemFragment target, View source) {
        this.target = target;
        target.layMatchContent = Utils.findRequiredViewAsType(source, R.id.layMatchContent, "field 'layMatchContent'", FrameLayout.class);
        target.rvLotteryMainContent = Utils.findRequiredViewAsType(source, R.id.rvLotteryMainContent, "field 'rvLotteryMainContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
        target.imgMatchRefresh = Utils.findRequiredViewAsType(source, R.id.imgMatchRefresh, "field 'imgMatchRefresh'", AppCompatImageView.class);
    }


    @Override
    public void unbind() {
        MatchItemFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.layMatchContent = null;
        target.rvLotteryMainContent = null;
        target.refreshLayout = null;
        target.stickyLayout = null;
        target.imgMatchRefresh = null;
    }
}
