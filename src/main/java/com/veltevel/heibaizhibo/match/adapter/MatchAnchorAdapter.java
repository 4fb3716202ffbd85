/*
 * Shows anchors who are streaming matches. Each row has a portrait, a title built from the
 * nickname and both team names, a heat count and an animated live icon. setData swaps the list,
 * and onBindViewHolder fills each row from its bean. Tapping a row opens MatchDetailActivity in
 * anchor mode with the anchor, live and heat values, then finishes the hosting Activity.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.view.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorEntity;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MatchAnchorAdapter extends RecyclerView.Adapter<MatchAnchorAdapter.HomeViewHolder> {
    /**
     * Starts empty, but setData replaces it with the caller's list, which may be null;
     * getItemCount guards against that.
     */
    private List<MatchAnchorEntity.ListBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mContext;

    public MatchAnchorAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the passed list itself rather than a copy, so changes the caller makes later show up
     * on the next rebind.
     */
    public void setData(List<MatchAnchorEntity.ListBean> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.match_anchor_item, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        final MatchAnchorEntity.ListBean bean = mData.get(position);
        // asGif decodes the resource as an animated GIF, so the icon plays instead of showing a
        // single frame.
        Glide.with(holder.itemView.getContext()).asGif()
                .load(R.mipmap.hot_ic_live_black).into(holder.imgLiveIcon);
        Glide.with(mContext).load(bean.getPortrait()).apply(
                new RequestOptions().placeholder(R.mipmap.user_head_default_icon))
                .into(holder.imgHead);
        // Example: nickname A, home X and away Y give "A  - X VS Y", with two spaces before the
        // dash.
        holder.txtTitle.setText(bean.getNickname() + "  - " + bean.getHome_name() + " VS " + bean.getAway_name());
        holder.txtHot.setText("热度: " + bean.getHots());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MatchDetailActivity.class);
                intent.putExtra("isAnchor", true);
                intent.putExtra("anchor_id", bean.getUser_id());
                // live_id and hots are sent as strings under the keys match_id and userhot, so
                // they come back through getStringExtra.
                intent.putExtra("match_id", String.valueOf(bean.getLive_id()));
                intent.putExtra("userhot", String.valueOf(bean.getHots()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // The current Activity finishes right after the start, so pressing back does not
                // return to this list.
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        @BindView(R.id.txtTitle)
        AppCompatTextView txtTitle;
        @BindView(R.id.imgLiveIcon)
        AppCompatImageView imgLiveIcon;
        @BindView(R.id.txtHot)
        AppCompatTextView txtHot;
        @BindView(R.id.txtEnterBtn)
        AppCompatTextView txtEnterBtn;

        public HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
