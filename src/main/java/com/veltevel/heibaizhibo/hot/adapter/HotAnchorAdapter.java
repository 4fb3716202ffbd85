/*
 * Shows hot anchors in a RecyclerView, one row per entry, with a cover image, an avatar, a title,
 * a nickname and a hot value. setData replaces the adapter's own list and refreshes the view.
 * RecyclerView then builds each row from one layout and binds it by position, and the holder loads
 * both images with Glide and fills the text fields.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.view.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.HotAnchorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门-主播
 */
public class HotAnchorAdapter extends RecyclerView.Adapter {

    /**
     * Holds one row's views. ButterKnife fills the annotated fields inside the constructor, so
     * they can be used only after it returns.
     */
    class HotAnchorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCover) ImageView imgCover;
        @BindView(R.id.txtTitle) TextView txtTitle;
        @BindView(R.id.imgHead) CircleImageView imgHead;
        @BindView(R.id.txtName) TextView txtName;
        @BindView(R.id.txtHot) TextView txtHot;
        Context context;
        public HotAnchorViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        void onBind(int position, HotAnchorEntity.ListBean itemData) {
            // Images load asynchronously and show the default match image until the picture
            // arrives, with Glide choosing the disk cache strategy automatically.
            Glide.with(context)
                .load(itemData.getPic())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.home_match_img_def)
                        .skipMemoryCache(false)
                        .placeholder(R.mipmap.home_match_img_def)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(imgCover);
            Glide.with(context)
                    .load(itemData.getPortrait())
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.home_match_img_def)
                            .skipMemoryCache(false)
                            .placeholder(R.mipmap.home_match_img_def)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imgHead);
            txtTitle.setText(itemData.getTitle());
            txtName.setText(itemData.getNickname());
            txtHot.setText(itemData.getHots());
        }
    }

    /**
     * The adapter's own copy of the rows. It is never null and stays empty until setData is
     * called, so no rows show before that.
     */
    private List<HotAnchorEntity.ListBean> mList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_item_anchor_list, parent, false);
        // Every holder is this one type whatever viewType says, which is what lets
        // onBindViewHolder cast it.
        return new HotAnchorViewHolder(parent.getContext(), itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HotAnchorViewHolder) holder).onBind(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<HotAnchorEntity.ListBean> data) {
        // Entries are copied, so later changes to the caller's list do not reach the adapter, and
        // a null argument makes addAll throw. notifyDataSetChanged then rebinds every visible row.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

}
