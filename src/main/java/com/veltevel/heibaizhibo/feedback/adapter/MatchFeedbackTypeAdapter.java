/*
 * Lists feedback types as a single-choice RecyclerView using the feedback_match_item_type layout,
 * tracking the chosen row by choiceID, which holds the string form of its id. A click on a row's
 * name calls the listener, then records that id and redraws all rows. Binding marks the name as
 * selected and shows the select image only on the matching row.
 */
package com.veltevel.heibaizhibo.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.feedback.FeedbackTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class MatchFeedbackTypeAdapter extends RecyclerView.Adapter<MatchFeedbackTypeAdapter.HomeViewHolder> {

    /**
     * 数据源
     */
    private List<FeedbackTypeEntity.ListBean> mData = new ArrayList<>();
    /**
     * LayoutInflater实例
     */
    private LayoutInflater mInflater;
    /**
     * context
     */
    private Context mContext;
    /**
     * choice id
     */
    public String choiceID = "";

    /**
     * 内部类，ViewHolder
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private View contentView;
        @BindView(R.id.txtMatchPlayName)
        TextView txtMatchPlayName;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.imgMatchPlaySelect)
        ImageView imgMatchPlaySelect;

        public HomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            contentView = view;
        }
    }

    /**
     * 构造函数.
     */
    public MatchFeedbackTypeAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * get data.
     */
    public List<FeedbackTypeEntity.ListBean> getmData() {
        return mData;
    }

    /**
     * set choice id.
     */
    public void setChoiceID(String id) {
        // Only stores the id. The screen updates on the next bind, so follow this with setData or
        // a notify.
        this.choiceID = id;
    }

    /**
     * get choice id.
     */
    public String getChoiceID() {
        return this.choiceID;
    }

    /**
     * set data.
     */
    public void setData(List<FeedbackTypeEntity.ListBean> data) {
        // choiceID survives the swap: if the new list holds a row with the same id text, that row
        // shows as chosen.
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
        View view = mInflater.inflate(R.layout.feedback_match_item_type, viewGroup, false);
        return new HomeViewHolder(view);
    }


    /**
     * on bind view holder
     */
    public void onBindViewHolder(HomeViewHolder homeViewHolder, final int position) {
        homeViewHolder.txtMatchPlayName.setText(mData.get(position).getName());
        homeViewHolder.txtMatchPlayName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before choiceID is updated, so the listener sees the prior choice through
                // getChoiceID.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
                // For an id of 7, choiceID becomes "7". The full redraw then hides the check image
                // on the previously chosen row.
                choiceID = mData.get(position).getId() + "";
                notifyDataSetChanged();
            }
        });

        homeViewHolder.txtMatchPlayName.setSelected(choiceID.equals(mData.get(position).getId() + ""));
        // Uses GONE rather than INVISIBLE, so unselected rows reserve no space for the image.
        // choiceID must be non-null, since equals is called on it.
        homeViewHolder.imgMatchPlaySelect.setVisibility(choiceID.equals(mData.get(position).getId() + "") ? View.VISIBLE : View.GONE);
    }

    /**
     * get item size.
     */
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

}
