/*
 * Lists feedback types as a single-choice RecyclerView, tracking the chosen row by choiceID, which
 * holds the string form of that row's id. Clicking a row's name first calls the listener, then
 * stores the row's id in choiceID and redraws every row. Binding marks both the name and its
 * container as selected when the ids match. setData and setChoiceID replace state that the bind
 * step reads.
 */
package com.veltevel.heibaizhibo.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.feedback.FeedbackTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.HomeViewHolder> {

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
        @BindView(R.id.layPlayType)
        LinearLayout layPlayType;

        public HomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            contentView = view;
        }
    }

    /**
     * 构造函数.
     */
    public FeedbackTypeAdapter(Context context) {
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
        // Does not redraw, so call it before setData or trigger a notify afterwards; otherwise the
        // old highlight stays on screen.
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
        // Keeps choiceID as is, so a previous selection stays highlighted if its id appears in the
        // new list.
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
        View view = mInflater.inflate(R.layout.feedback_item_type, viewGroup, false);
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
                // The listener runs before choiceID changes, so getChoiceID inside onItemClick
                // still returns the previous selection.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
                // An id of 3 becomes "3". notifyDataSetChanged then rebinds every row, so the old
                // row loses its highlight and this one gains it.
                choiceID = mData.get(position).getId() + "";
                notifyDataSetChanged();
            }
        });

        // choiceID must not be null, since equals is called on it. It starts empty, so no row is
        // selected until a click or setChoiceID supplies a matching id string.
        homeViewHolder.layPlayType.setSelected(choiceID.equals(mData.get(position).getId() + ""));
        homeViewHolder.txtMatchPlayName.setSelected(choiceID.equals(mData.get(position).getId() + ""));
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
