/*
 * Binds MainActivity's bottom bar by resource id: an image, a text and a clickable layout for each
 * of three tabs, plus the bottom bar and the content frame. The three layouts send clicks to
 * onViewClicked and are also stored here, so unbind() can detach their listeners. unbind() clears
 * every assigned field and may run only once.
 */
package com.veltevel.heibaizhibo.main.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltevel.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which uses it to reject a second call.
   */
  private MainActivity target;

  /**
   * Only the three clickable layouts are kept, because they are the only views with listeners to
   * remove.
   */
  private View layHotView;
  private View layMatchView;
  private View layMyView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its type, and throws if either step
    // fails.
    target.imgHot = Utils.findRequiredViewAsType(source, R.id.imgHot, "field 'imgHot'", AppCompatImageView.class);
    target.txtHot = Utils.findRequiredViewAsType(source, R.id.txtHot, "field 'txtHot'", AppCompatTextView.class);
    // The layout is found once, then cast for the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.layHot, "field 'layHot' and method 'onViewClicked'");
    target.layHot = Utils.castView(view, R.id.layHot, "field 'layHot'", LinearLayoutCompat.class);
    layHotView = view;
    // All three tab layouts share onViewClicked, so the activity tells them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The match tab repeats the hot tab pattern with its own ids.
    target.imgMatch = Utils.findRequiredViewAsType(source, R.id.imgMatch, "field 'imgMatch'", AppCompatImageView.class);
    target.txtMatch = Utils.findRequiredViewAsType(source, R.id.txtMatch, "field 'txtMatch'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layMatch, "field 'layMatch' and method 'onViewClicked'");
    target.layMatch = Utils.castView(view, R.id.layMatch, "field 'layMatch'", LinearLayoutCompat.class);
    layMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The my tab repeats the same pattern.
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.imgMy, "field 'imgMy'", AppCompatImageView.class);
    target.txtMy = Utils.findRequiredViewAsType(source, R.id.txtMy, "field 'txtMy'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layMy, "field 'layMy' and method 'onViewClicked'");
    target.layMy = Utils.castView(view, R.id.layMy, "field 'layMy'", LinearLayoutCompat.class);
    layMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layBottom and flContent are fields only, with no listeners.
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayoutCompat.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Prevents running twice on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, in the same order.
    target.imgHot = null;
    target.txtHot = null;
    target.layHot = null;
    target.imgMatch = null;
    target.txtMatch = null;
    target.layMatch = null;
    target.imgMy = null;
    target.txtMy = null;
    target.layMy = null;
    target.layBottom = null;
    target.flContent = null;

    // Detaches each click listener before dropping the stored view.
    layHotView.setOnClickListener(null);
    layHotView = null;
    layMatchView.setOnClickListener(null);
    layMatchView = null;
    layMyView.setOnClickListener(null);
    layMyView = null;
  }
}
