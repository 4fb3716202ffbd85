/*
 * Binds a list owned by the caller to RecyclerView rows: each row is inflated from one layout into
 * a BaseAdapterHelper, and the subclass fills it in convert with the item at that position.
 */
package com.base.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row layout for every item of data; the list is read live, so callers change it and call
 * notifyDataSetChanged().
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    private final Context context;
    private final int layoutId;
    private final List<T> data;

    public QuickAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    /**
     * Runs on every bind, recycled rows included, so a view keeps the value of an earlier item
     * unless convert sets it again.
     */
    protected abstract void convert(BaseAdapterHelper helper, T item);

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; parent still supplies the
        // layout params.
        return new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never called and never reads
        // it.
        return data == null ? 0 : data.size();
    }
}
