/*
 * Shows a list of head images to pick from, each row holding an image loaded from its path and a
 * name. setData swaps in the caller's list and redraws every row. Tapping a row passes that row's
 * image path to the OnItemClickListener set through setOnItemClickListener. The click calls the
 * listener without a null check, so it must be set before rows can be tapped.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.view.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.usercenter.NikeListEntity;

import java.util.LinkedList;

public class SysHeadAdapter extends RecyclerView.Adapter<SysHeadAdapter.HomeViewHolder> {

    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Starts empty so getItemCount returns 0 before setData. After setData it is the caller's own
     * list.
     */
    private LinkedList<NikeListEntity.ListBean> mData = new LinkedList<>();
    /**
     * Stays null until setOnItemClickListener is called. The row click handler calls it directly.
     */
    private OnItemClickListener mItemClickListener = null;

    public SysHeadAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }


    public void setData(LinkedList<NikeListEntity.ListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.edit_head_item, parent, false);
        HomeViewHolder viewHolder = new HomeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        final NikeListEntity.ListBean listBean = mData.get(position);
        // The same path loaded here is what a tap sends to onUpdateHead, so the chosen image
        // matches the one shown.
        Glide.with(mContext).load(listBean.getImg_path()).into(holder.imgHead);
        holder.txtDes.setText(listBean.getName());


        holder.layItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the path rather than the bean, which is all onUpdateHead takes.
                mItemClickListener.onUpdateHead(listBean.getImg_path());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list from setData counts as zero rows.
        return mData == null ? 0 : mData.size();
    }


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layItem)
        LinearLayout layItem;
        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        @BindView(R.id.txtDes)
        AppCompatTextView txtDes;


        public HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        /**
         * 修改头像
         *
         * @param imgPath
         */
        void onUpdateHead(String imgPath);
    }
}
