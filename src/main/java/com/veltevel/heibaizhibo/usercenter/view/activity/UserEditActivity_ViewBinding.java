package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.imageview.CircleImageView;
import com.veltevel.R;

/**
 * Wires UserEditActivity's fields and click handler to its views. unbind reverses this.
 */
public class UserEditActivity_ViewBinding implements Unbinder {
    private UserEditActivity target;

    /**
     * Each clickable view is kept so unbind can detach its listener.
     */
    private View view7f090254;
    private View view7f090079;
    private View view7f090154;
    private View view7f090090;
    private View view7f090082;
    private View view7f090085;
    private View view7f090083;

    public UserEditActivity_ViewBinding(UserEditActivity target) {
        // With no explicit source, views are looked up in the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
        this.target = target;

        View view;
        target.imgUserLogo = Utils.findRequiredViewAsType(source, R.id.imgUserLogo, "field 'imgUserLogo'", CircleImageView.class);
        // Throws if the id is absent from the layout, and the message names the field.
        view = Utils.findRequiredView(source, R.id.editNick, "field 'editNick' and method 'onClick'");
        target.editNick = Utils.castView(view, R.id.editNick, "field 'editNick'", AppCompatTextView.class);
        view7f090254 = view;
        // Debouncing drops a second click on any bound view until the first has been handled. This
        // keeps rapid taps from opening two dialogs or screens.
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
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view7f090079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layUserLogo, "method 'onClick'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layAli, "method 'onClick'");
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layPhone, "method 'onClick'");
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.laySetPwd, "method 'onClick'");
        view7f090083 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind fails fast.
        this.target = null;


        target.imgUserLogo = null;
        target.editNick = null;
        target.txtAli = null;
        target.txtPhone = null;
        target.layNick = null;

        // Removing the listeners stops the views from holding a reference to the activity after
        // unbinding.
        view7f090254.setOnClickListener(null);
        view7f090254 = null;
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
    }
}
