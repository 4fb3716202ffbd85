/*
 * Shows a list of chat images, each with a name, from a list that setData replaces wholesale.
 * onCreateViewHolder inflates one item layout, and ChatImgViewHolder binds its image and text
 * views through ButterKnife. onBindViewHolder loads the entry's image path with Glide, sets the
 * name and attaches a click handler. That handler passes the image view and the entry to the
 * registered listener. The list and the listener are shared state that is read at bind time and at
 * click time.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.ChatImgListEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatImgAdapter extends RecyclerView.Adapter<ChatImgAdapter.ChatImgViewHolder> {
    /**
     * This list is owned by the adapter; setData clears and refills it rather than keeping the
     * caller's list.
     */
    private List<ChatImgListEntity.ListBean> mList = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;
    private Context mContext;

    public ChatImgAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ChatImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_img_list, parent, false);
        return new ChatImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatImgViewHolder holder, final int position) {
        // Loads the image asynchronously into the holder's ImageView with a default placeholder
        // and caches it on disk.
        Glide.with(mContext).load(mList.get(position).getImg_path())
                .apply(new RequestOptions().dontAnimate().placeholder(R.mipmap.home_match_img_def)
                        .skipMemoryCache(false)
                        .placeholder(R.mipmap.home_match_img_def)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.imgChat);
        try {
            // Fetches the same path a second time and blocks on submit().get() until that load
            // ends; any exception from the load is caught and printed, so binding carries on.
            Glide.with(mContext).asDrawable().load(mList.get(position).getImg_path())
                    .apply(new RequestOptions().error(R.mipmap.user_head_default_icon)
                            .placeholder(R.mipmap.user_head_default_icon)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).submit().get();
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.txtChat.setText(mList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before a listener is set do nothing; the position reported is the one
                // captured when this row was bound.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.imgChat, mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replacing the contents and then calling notifyDataSetChanged rebinds every visible row;
     * passing null throws from addAll.
     */
    public void setData(List<ChatImgListEntity.ListBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ChatImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgChat)
        ImageView imgChat;
        @BindView(R.id.txtChat)
        TextView txtChat;

        public ChatImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public interface OnItemClickListener {
        void onItemClick(ImageView view, ChatImgListEntity.ListBean bean);
    }
}
