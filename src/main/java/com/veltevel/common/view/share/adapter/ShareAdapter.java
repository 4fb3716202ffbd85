/*
 * Displays a list of ShareBean items in a RecyclerView, each row showing the item's icon and app
 * name, and forwards row taps to a single listener. It works like MatchLandShareAdapter except for
 * its share_dialog_item layout and the extra title view. setData swaps in the list and redraws all
 * rows, and onBindViewHolder fills a row and wires a click that passes the view and position to
 * the listener from setOnItemClickListener.
 */
package com.veltevel.common.view.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevel.R;
import com.veltevel.common.view.share.OnItemClickListener;
import com.veltevel.common.view.share.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.HomeViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so the list shows no rows before setData.
     */
    private List<ShareBean> mData = new ArrayList<>();

    /**
     * While null, row taps are ignored.
     */
    private OnItemClickListener mItemClickListener = null;

    public ShareAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.share_dialog_item, parent, false);
        return new HomeViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the default type, so onCreateViewHolder makes one kind of holder.
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //数据绑定
    @Override
    public void onBindViewHolder(final HomeViewHolder holder, final int position) {

        ShareBean shareBean = mData.get(position);
        holder.txtShareTitle.setText(shareBean.getAppName());
        holder.imgShareLogo.setImageDrawable(shareBean.getIcon());
        // Re-set on each bind, so the click reports the position this row was last bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<ShareBean> datas) {
        // Stores the caller's list itself; getmData hands back that same list, so changes made
        // through either need another notify call to show.
        this.mData = datas;
        notifyDataSetChanged();
    }

    public List<ShareBean> getmData() {
        return mData;
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtShareTitle)
        AppCompatTextView txtShareTitle;
        @BindView(R.id.imgShareLogo)
        AppCompatImageView imgShareLogo;


        public HomeViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
