/*
 * Connects the anchor intro fragment's fields to their views by id and routes imgFollow clicks to
 * the fragment's onClick through a debouncing listener. unbind nulls every field and removes the
 * click listener; a second unbind throws IllegalStateException.
 */
package com.veltevel.heibaizhibo.match.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;

public class MatchAnchorIntroduceFragment_ViewBinding implements Unbinder {
    private MatchAnchorIntroduceFragment target;

    /**
     * Kept separately so unbind can still remove the listener after the target's imgFollow field
     * has been set to null.
     */
    private View imgFollowView;

    public MatchAnchorIntroduceFragment_ViewBinding(final MatchAnchorIntroduceFragment target, View source) {
        this.target = target;

        target.imgAnchor = Utils.findRequiredViewAsType(source, R.id.imgAnchor, "field 'imgAnchor'", CircleImageView.class);
        target.txtLiveTitle = Utils.findRequiredViewAsType(source, R.id.txtLiveTitle, "field 'txtLiveTitle'", AppCompatTextView.class);
        target.txtAnchorFans = Utils.findRequiredViewAsType(source, R.id.txtAnchorFans, "field 'txtAnchorFans'", AppCompatTextView.class);
        View view;
        // This view is both a field and a click source, which is why the error text names both the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.imgFollow, "field 'imgFollow' and method 'onClick'");
        target.imgFollow = Utils.castView(view, R.id.imgFollow, "field 'imgFollow'", AppCompatImageView.class);
        imgFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.txtNoticeTitle = Utils.findRequiredViewAsType(source, R.id.txtNoticeTitle, "field 'txtNoticeTitle'", AppCompatTextView.class);
        target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MatchAnchorIntroduceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAnchor = null;
        target.txtLiveTitle = null;
        target.txtAnchorFans = null;
        target.imgFollow = null;
        target.txtNoticeTitle = null;
        target.txtNotice = null;

        // Removing the listener drops the anonymous listener, which holds a reference to the
        // fragment.
        imgFollowView.setOnClickListener(null);
        imgFollowView = null;
    }
}
