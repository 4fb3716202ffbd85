/*
 * Shows match-type choices as text items and highlights the chosen one. choiceID holds the
 * selected id as a string. setChoiceID sets it from outside, and a tap on an item sets it from
 * that item's id; both are followed by a full rebind. Each bind colours the name color_ff3551 when
 * its id string equals choiceID and color_333333 otherwise. The registered listener, if there is
 * one, is told of a tap before the selection changes.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class MatchChoiceAdapter extends RecyclerView.Adapter<MatchChoiceAdapter.HomeViewHolder> {
    private List<MatchTypeEntity.ListBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds the selected id as text and is compared with getId()+"", so an id of 7 matches "7".
     */
    public String choiceID="";

    public MatchChoiceAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setChoiceID(String ID) {
        this.choiceID = ID;
        notifyDataSetChanged();
    }

    public List<MatchTypeEntity.ListBean> getmData() {
        return mData;
    }

    /**
     * Stores the caller's list itself; a null list makes getItemCount throw.
     */
    public void setData(List<MatchTypeEntity.ListBean> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener mItemClickListener = null;



    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_match_choice_item, parent, false);
        return new HomeViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        holder.txtMatchChoiceName.setText(mData.get(position).getName());
        holder.txtMatchChoiceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,position);
                }
                // The selection follows the tap whether or not a listener is set, and
                // notifyDataSetChanged recolours every row so the old choice loses its highlight.
                choiceID=mData.get(position).getId()+"";
                notifyDataSetChanged();
            }
        });
        // Example: with choiceID "3" and an item id of 3, the id string is "3", which is equal, so
        // that row uses color_ff3551.
        holder.txtMatchChoiceName.setTextColor(mContext.getResources().getColor(choiceID.equals(mData.get(position).getId()+"")?R.color.color_ff3551:R.color.color_333333));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtMatchChoiceName)
        TextView txtMatchChoiceName;
        private View contentView;

        public HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            contentView = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
