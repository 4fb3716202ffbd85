/*
 * Connects MatchHelpFragment's fields to the views of its inflated layout and sends clicks on the
 * two support buttons to its onClick. The constructor finds each view by id in source, failing
 * when one is absent or of the wrong type. unbind clears the same fields and both listeners, after
 * which the binding cannot be used again.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;
import com.veltevel.heibaizhibo.match.view.custom.CustomHorizontalProgres;

public class MatchHelpFragment_ViewBinding implements Unbinder {
    private MatchHelpFragment target;

    /**
     * The two clickable views are kept here as well, because unbind nulls the fragment's fields
     * before it removes the listeners.
     */
    private View imgHomeHelpBtnView;
    private View imgAwayHelpBtnView;

    public MatchHelpFragment_ViewBinding(final MatchHelpFragment target, View source) {
        this.target = target;

        target.imgHomeIcon = Utils.findRequiredViewAsType(source, R.id.imgHomeIcon, "field 'imgHomeIcon'", AppCompatImageView.class);
        target.txtHomeName = Utils.findRequiredViewAsType(source, R.id.txtHomeName, "field 'txtHomeName'", AppCompatTextView.class);
        target.imgAwayIcon = Utils.findRequiredViewAsType(source, R.id.imgAwayIcon, "field 'imgAwayIcon'", AppCompatImageView.class);
        target.txtAwayName = Utils.findRequiredViewAsType(source, R.id.txtAwayName, "field 'txtAwayName'", AppCompatTextView.class);
        target.pbHelp = Utils.findRequiredViewAsType(source, R.id.pbHelp, "field 'pbHelp'", CustomHorizontalProgres.class);
        target.txtHomeCount = Utils.findRequiredViewAsType(source, R.id.txtHomeCount, "field 'txtHomeCount'", AppCompatTextView.class);
        target.txtAwayCount = Utils.findRequiredViewAsType(source, R.id.txtAwayCount, "field 'txtAwayCount'", AppCompatTextView.class);

        View view;
        // One lookup serves both the field and the click listener, so the error message names both
        // uses if the id is missing.
        view = Utils.findRequiredView(source, R.id.imgHomeHelpBtn, "field 'imgHomeHelpBtn' and method 'onClick'");
        target.imgHomeHelpBtn = Utils.castView(view, R.id.imgHomeHelpBtn, "field 'imgHomeHelpBtn'", AppCompatImageView.class);
        imgHomeHelpBtnView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap sends one request; both buttons share target.onClick,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgAwayHelpBtn, "field 'imgAwayHelpBtn' and method 'onClick'");
        target.imgAwayHelpBtn = Utils.castView(view, R.id.imgAwayHelpBtn, "field 'imgAwayHelpBtn'", AppCompatImageView.class);
        imgAwayHelpBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        MatchHelpFragment target = this.target;
        // A second unbind throws instead of doing nothing, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgHomeIcon = null;
        target.txtHomeName = null;
        target.imgAwayIcon = null;
        target.txtAwayName = null;
        target.pbHelp = null;
        target.txtHomeCount = null;
        target.txtAwayCount = null;
        target.imgHomeHelpBtn = null;
        target.imgAwayHelpBtn = null;

        imgHomeHelpBtnView.setOnClickListener(null);
        imgHomeHelpBtnView = null;
        imgAwayHelpBtnView.setOnClickListener(null);
        imgAwayHelpBtnView = null;
    }
}
