/*
 * Shows feedback photo slots in a RecyclerView and forwards add and delete taps to one listener by
 * position. setData swaps in a new LinkedList and redraws. onCreateViewHolder inflates
 * feedback_item_photo, and onBindViewHolder switches each row between an add button and the photo
 * view depending on whether the entry has a bitmap. getItemCount caps the list at one row, so only
 * the first entry is ever shown.
 */
package com.veltevel.heibaizhibo.feedback.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.feedback.FeedbackPhotoEntity;

import java.util.LinkedList;

public class FeedbackPhotoAdapter extends RecyclerView.Adapter<FeedbackPhotoAdapter.HomeViewHolder> {

    /**
     * 数据源
     */
    private LinkedList<FeedbackPhotoEntity.ListBean> mData = new LinkedList<>();
    /**
     * LayoutInflater实例
     */
    private LayoutInflater mInflater;
    /**
     * context
     */
    private Activity mContext;

    /**
     * 内部类，ViewHolder
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view of the item, kept alongside the bound child views.
         */
        private View contentView;

        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.imgPhotoDel)
        ImageView imgPhotoDel;
        @BindView(R.id.imgPhotoAdd)
        ImageView imgPhotoAdd;
        @BindView(R.id.layPlayContent)
        RelativeLayout layPlayPhoto;

        public HomeViewHolder(View view) {
            super(view);
            // Binding must happen here, before any onBindViewHolder call, because the listeners
            // and visibility changes there dereference these fields.
            ButterKnife.bind(this, view);
            contentView = view;
        }
    }

    /**
     * 构造函数.
     */
    public FeedbackPhotoAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * get data.
     */
    public LinkedList<FeedbackPhotoEntity.ListBean> getmData() {
        // Returns the live list, so changes made through it are not shown until the caller
        // triggers a notify.
        return mData;
    }

    /**
     * set data.
     */
    public void setData(LinkedList<FeedbackPhotoEntity.ListBean> data) {
        // Stores the caller's list itself, not a copy, then redraws every row.
        this.mData = data;
        notifyDataSetChanged();
    }


    /**
     * item click listener
     */
    private OnItemClickListener mItemClickListener = null;

    /**
     * set listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * on create view holder
     */
    public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.feedback_item_photo, viewGroup, false);
        return new HomeViewHolder(view);
    }


    /**
     * on bind view holder
     */
    public void onBindViewHolder(HomeViewHolder homeViewHolder, final int position) {
        // Because of the one-row cap, position is always 0 here.
        FeedbackPhotoEntity.ListBean listBean = mData.get(position);
        // Listeners capture the position at bind time. Re-binding after data changes refreshes
        // them, which setData ensures through notifyDataSetChanged.
        homeViewHolder.imgPhotoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onPhotoAdd(position);
                }
            }
        });
        homeViewHolder.imgPhotoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onPhotoDel(position);
                }
            }
        });
        // A null bitmap marks an empty slot: the add button is shown and the photo layout hidden.
        // A non-null bitmap does the reverse.
        if (listBean.getPhotoBitmap() == null) {
            homeViewHolder.imgPhotoAdd.setVisibility(View.VISIBLE);
            homeViewHolder.layPlayPhoto.setVisibility(View.GONE);
        } else {
            homeViewHolder.imgPhoto.setImageBitmap(listBean.getPhotoBitmap());
            homeViewHolder.imgPhotoAdd.setVisibility(View.GONE);
            homeViewHolder.layPlayPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * get item size.
     */
    public int getItemCount() {
        // Caps the count at one: size 0 gives 0, size 1 gives 1, and size 3 gives 1, so later
        // entries stay in mData but are never bound.
        return mData.size() <= 1 ? mData.size() : 1;
    }

    /**
     * Both callbacks receive the position captured when the row was bound. The adapter does not
     * change mData itself, so the listener must update the list and call setData or a notify.
     */
    public interface OnItemClickListener {
        public void onPhotoAdd(int position);

        public void onPhotoDel(int position);
    }

}
