/*
 * RecyclerView adapter that shows discovered cast devices as rows of names and remembers one
 * selected device. updateDatas replaces the adapter's own list and redraws it. A tap stores that
 * row's device as the selection, reports it through the nested OnItemClickListener and redraws
 * every row so the highlight moves. A row is drawn in the selected colour when
 * AssetsUtil.isContains matches it against the stored selection.
 */
package com.veltevel.heibaizhibo.match.common.hpplay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.R;
import com.veltevel.heibaizhibo.match.common.hpplay.common.AssetsUtil;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.RecyclerHolder> {
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<LelinkServiceInfo> mDatas;
    private LelinkServiceInfo mSelectInfo;

    public BrowseAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        // The list is created here and later only cleared or refilled, so it is never null inside
        // the adapter.
        mDatas = new ArrayList<>();
    }

    //点击模块
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.screen_browse_item, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        LelinkServiceInfo info = mDatas.get(position);
        if (info == null) {
            return;
        }
        holder.textView.setText(info.getName());
        // The colour is recomputed on every bind, so a recycled holder that last showed the
        // selected row is reset when its new row does not match.
        if (AssetsUtil.isContains(mSelectInfo, info)) {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_f44335));
        } else {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device is read again at click time from the bound position. The full
                // notifyDataSetChanged below is what clears the previously highlighted row.
                mSelectInfo = mDatas.get(position);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mDatas.get(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * A null argument keeps the current rows. Otherwise the items are copied into the adapter's
     * own list, so later changes to the caller's list show only after the next call.
     */
    public void updateDatas(List<LelinkServiceInfo> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();//需要更新adapter，如果有更新才调用
        }
    }

    public LelinkServiceInfo getSelectInfo() {
        return mSelectInfo;
    }

    /**
     * Changes the selection without redrawing, so the new highlight appears only when rows are
     * next bound.
     */
    public void setSelectInfo(LelinkServiceInfo selectInfo) {
        this.mSelectInfo = selectInfo;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView textView;

        private RecyclerHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
        }
    }

    public interface OnItemClickListener {
        /**
         * 点击模块
         *
         * @param info
         */
        void onItemClick(LelinkServiceInfo info);
    }
}
