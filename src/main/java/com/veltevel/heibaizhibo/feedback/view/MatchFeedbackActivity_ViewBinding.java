/*
 * Looks up each annotated view of the match feedback form by id in a source view and assigns it to
 * the activity's fields. Binding fails if a required view is missing or has the wrong type. The
 * back and confirm views also get debouncing click listeners that forward to onViewClicked. unbind
 * clears every field and both listeners, and may run only once.
 */
package com.veltevel.heibaizhibo.feedback.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MatchFeedbackActivity_ViewBinding implements Unbinder {
  private MatchFeedbackActivity target;

  private View imgBackView;

  private View txtConfirmView;

  @UiThread
  public MatchFeedbackActivity_ViewBinding(MatchFeedbackActivity target) {
    // Without an explicit source, views are searched from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchFeedbackActivity_ViewBinding(final MatchFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.txtContentLength = Utils.findRequiredViewAsType(source, R.id.txtContentLength, "field 'txtContentLength'", TextView.class);
    target.layFeedbackContent = Utils.findRequiredViewAsType(source, R.id.layFeedbackContent, "field 'layFeedbackContent'", LinearLayout.class);
    // The back view is found once and cast to ImageView for the field. The same instance is also
    // kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // After an accepted click, DebouncingOnClickListener ignores further clicks until its reset
    // has been posted back on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", RelativeLayout.class);
    target.txtMatchHeadName = Utils.findRequiredViewAsType(source, R.id.txtMatchHeadName, "field 'txtMatchHeadName'", TextView.class);
    target.txtMatchHeadLive = Utils.findRequiredViewAsType(source, R.id.txtMatchHeadLive, "field 'txtMatchHeadLive'", TextView.class);
    target.txtMatchValHeadName = Utils.findRequiredViewAsType(source, R.id.txtMatchValHeadName, "field 'txtMatchValHeadName'", TextView.class);
    target.txtMatchValHeadLive = Utils.findRequiredViewAsType(source, R.id.txtMatchValHeadLive, "field 'txtMatchValHeadLive'", TextView.class);
    target.layMatchHead = Utils.findRequiredViewAsType(source, R.id.layMatchHead, "field 'layMatchHead'", RelativeLayout.class);
    target.txtFeedbackType = Utils.findRequiredViewAsType(source, R.id.txtFeedbackType, "field 'txtFeedbackType'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recyclerType, "field 'recyclerType'", RecyclerView.class);
    target.txtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.txtFeedbackContent, "field 'txtFeedbackContent'", TextView.class);
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.editFeedback, "field 'editFeedback'", EditText.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerPhoto, "field 'recyclerPhoto'", RecyclerView.class);
    target.txtContactPhone = Utils.findRequiredViewAsType(source, R.id.txtContactPhone, "field 'txtContactPhone'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    // Confirm is bound the same way, so a quick second tap does not reach the upload path twice.
    view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onViewClicked'");
    target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled; a second call throws.
    MatchFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.txtContentLength = null;
    target.layFeedbackContent = null;
    target.imgBack = null;
    target.layTitle = null;
    target.txtMatchHeadName = null;
    target.txtMatchHeadLive = null;
    target.txtMatchValHeadName = null;
    target.txtMatchValHeadLive = null;
    target.layMatchHead = null;
    target.txtFeedbackType = null;
    target.recyclerType = null;
    target.txtFeedbackContent = null;
    target.editFeedback = null;
    target.recyclerPhoto = null;
    target.txtContactPhone = null;
    target.editPhone = null;
    target.txtConfirm = null;
    target.layContent = null;

    // Listeners are removed through the retained views, since those are the only references to the
    // clickable views left here once the fields are cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
  }
}
