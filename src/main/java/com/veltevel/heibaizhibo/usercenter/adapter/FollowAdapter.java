/*
 * Shows followed entries in a RecyclerView. Each row has a portrait, a "nickname - title" line, a
 * category and a live or resting icon. setData replaces the list, addData appends to it and remove
 * drops one entry, and each of these redraws every row. A tap on a row or on its cancel button
 * goes to the OnCancelListener given at construction. cancel receives the bound position, the same
 * index that remove takes.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.view.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.usercenter.FollowEntity;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.HomeViewHolder> {

    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Starts as an empty list, so addData works before any setData. setData keeps the caller's
     * list itself, so later addData and remove change that same list.
     */
    private List<FollowEntity.ListBean> mData = new ArrayList<>();
    /**
     * Both click handlers call this without a null check, so the constructor needs a non-null
     * listener.
     */
    private OnCancelListener mListener;

    public FollowAdapter(Activity context, OnCancelListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mListener = listener;
    }


    public void setData(List<FollowEntity.ListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    public void addData(List<FollowEntity.ListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The position is an index into mData, and later entries shift down by one. A full refresh
     * rebinds every row, so each cancel handler captures its new position rather than a stale one.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout params of the row's root are applied.
        View view = mInflater.inflate(R.layout.follow_item, parent, false);
        HomeViewHolder viewHolder = new HomeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        final FollowEntity.ListBean bean = mData.get(position);
        // Shows the default head icon until the portrait loads, and keeps it if the load fails.
        Glide.with(mContext).load(bean.getPortrait()).apply(new RequestOptions().placeholder(R.mipmap.user_head_default_icon)).into(holder.circleHead);
        // For example, nickname "A" and title "B" give "A - B".
        holder.txtName.setText(bean.getNickname() + " - " + bean.getTitle());
        holder.txtType.setText(bean.getCate_name());
        // Only play_status 1 shows the living icon. Any other value shows the rest icon.
        holder.imgStatus.setImageResource(bean.getPlay_status() == 1 ? R.mipmap.follow_living_icon : R.mipmap.follow_rest_icon);

        holder.layItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.toDetails(bean);
            }
        });

        holder.txtCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured when the row was bound. This stays correct because
                // every change to mData redraws all rows.
                mListener.cancel(bean.getAnchor_id(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layItem)
        LinearLayout layItem;
        @BindView(R.id.circleHead)
        CircleImageView circleHead;
        @BindView(R.id.imgStatus)
        AppCompatImageView imgStatus;
        @BindView(R.id.txtName)
        AppCompatTextView txtName;
        @BindView(R.id.txtType)
        AppCompatTextView txtType;
        @BindView(R.id.txtCancelBtn)
        AppCompatTextView txtCancelBtn;


        public HomeViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class, which fills the @BindView
            // fields below from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCancelListener {

        /**
         * 取消关注
         *
         * @param id
         */
        void cancel(int id, int postion);

        /**
         * Receives the row's whole bean, not just an id, when the row body is tapped.
         */
        void toDetails(FollowEntity.ListBean bean);
    }
}
