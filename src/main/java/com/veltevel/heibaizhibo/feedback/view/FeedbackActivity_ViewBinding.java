/*
 * Binds FeedbackActivity's view fields to views found under a root view, and sends clicks on the
 * back and confirm views to onViewClicked; unbind undoes all of this. The constructor looks up
 * each id through Utils, which throws if a view is missing or has the wrong type. It keeps the two
 * clickable views so their listeners can be removed later. unbind may run only once.
 */
package com.veltevel.heibaizhibo.feedback.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private FeedbackActivity target;

  private View imgBackView;

  private View txtConfirmView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first has
    // been handled, so a rapid double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", RelativeLayout.class);
    target.txtFeedbackType = Utils.findRequiredViewAsType(source, R.id.txtFeedbackType, "field 'txtFeedbackType'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recyclerType, "field 'recyclerType'", RecyclerView.class);
    target.txtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.txtFeedbackContent, "field 'txtFeedbackContent'", TextView.class);
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.editFeedback, "field 'editFeedback'", EditText.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerPhoto, "field 'recyclerPhoto'", RecyclerView.class);
    target.txtContactPhone = Utils.findRequiredViewAsType(source, R.id.txtContactPhone, "field 'txtContactPhone'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onViewClicked'");
    target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type cast is checked.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.txtContentLength = Utils.findRequiredViewAsType(source, R.id.txtContentLength, "field 'txtContentLength'", TextView.class);
    target.layFeedbackContent = Utils.findRequiredViewAsType(source, R.id.layFeedbackContent, "field 'layFeedbackContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.layTitle = null;
    target.txtFeedbackType = null;
    target.recyclerType = null;
    target.txtFeedbackContent = null;
    target.editFeedback = null;
    target.recyclerPhoto = null;
    target.txtContactPhone = null;
    target.editPhone = null;
    target.layContent = null;
    target.txtConfirm = null;
    target.viewTop = null;
    target.txtContentLength = null;
    target.layFeedbackContent = null;

    // Removes the click listeners so the views no longer call into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
  }
}
