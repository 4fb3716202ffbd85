/*
 * Connects UserEditActivity's annotated fields and click handler to its layout. The constructor
 * looks up each id in the source view, assigns the typed views to the activity's fields, and
 * attaches a debouncing listener to seven ids that forwards to target.onClick. References to the
 * clickable views are kept so unbind can detach their listeners and null everything. unbind may
 * run once per binding.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;

public class UserEditActivity_ViewBinding implements Unbinder {
    private UserEditActivity target;

    /**
     * These are kept only so unbind can remove listeners, including views such as imgBack that
     * have no field on the activity.
     */
    private View editNickView;
    private View imgBackView;
    private View layNickView;
    private View layUserLogoView;
    private View layAliView;
    private View layPhoneView;
    private View laySetPwdView;

    public UserEditActivity_ViewBinding(UserEditActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong type makes the lookup throw, and the quoted description names the
        // field in that error.
        target.imgUserLogo = Utils.findRequiredViewAsType(source, R.id.imgUserLogo, "field 'imgUserLogo'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.editNick, "field 'editNick' and method 'onClick'");
        target.editNick = Utils.castView(view, R.id.editNick, "field 'editNick'", AppCompatTextView.class);
        editNickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot open two
        // dialogs or start an activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtAli = Utils.findRequiredViewAsType(source, R.id.txtAli, "field 'txtAli'", AppCompatTextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.layNick, "field 'layNick' and method 'onClick'");
        target.layNick = Utils.castView(view, R.id.layNick, "field 'layNick'", RelativeLayout.class);
        layNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the click is bound here because the activity declares no field for imgBack.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layUserLogo, "method 'onClick'");
        layUserLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layAli, "method 'onClick'");
        layAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layPhone, "method 'onClick'");
        layPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.laySetPwd, "method 'onClick'");
        laySetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserEditActivity target = this.target;
        // target doubles as the "still bound" flag, so a second unbind fails instead of running
        // the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulls the activity's view fields so they no longer hold the layout after unbinding.
        target.imgUserLogo = null;
        target.editNick = null;
        target.txtAli = null;
        target.txtPhone = null;
        target.layNick = null;

        // Detaching each listener releases its captured reference to the activity before the
        // stored view is dropped.
        editNickView.setOnClickListener(null);
        editNickView = null;
        layNickView.setOnClickListener(null);
        layNickView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        layUserLogoView.setOnClickListener(null);
        layUserLogoView = null;
        layAliView.setOnClickListener(null);
        layAliView = null;
        layPhoneView.setOnClickListener(null);
        layPhoneView = null;
        laySetPwdView.setOnClickListener(null);
        laySetPwdView = null;
    }
}
