// Stand-in for LRecyclerView: a RecyclerView whose pull down (or forceToRefresh) calls the refresh listener once until refreshComplete.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Pull-down refresh with no header view: setLoadMoreEnabled does nothing and refreshComplete
 * ignores pageSize, while the real LRecyclerView shows a refresh header and a load-more footer.
 */
public class LRecyclerView extends RecyclerView {
    private final int touchSlop;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private OnRefreshListener refreshListener;
    private float downY;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void forceToRefresh() {
        if (!pullRefreshEnabled || refreshing) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void refreshComplete(int pageSize) {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > touchSlop && !canScrollVertically(-1)) {
            forceToRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }
}
