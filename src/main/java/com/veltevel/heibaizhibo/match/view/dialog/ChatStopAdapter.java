/*
 * Grid adapter that shows one option name per row, with single selection. Tapping a row stores its
 * position in select and rebinds every row, so exactly the selected row shows the selected state,
 * and getCloseID returns the id of the selected item.
 */
package com.veltevel.heibaizhibo.match.view.dialog;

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
import com.veltevel.heibaizhibo.entity.match.MatchCloseListEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatStopAdapter extends RecyclerView.Adapter<ChatStopAdapter.HomeViewHolder> {
    /**
     * Starts at 0, so the first row is selected until the user taps; setData does not reset it.
     */
    public int select = 0;

    public int getSelect() {
        return select;
    }

    public int getCloseID() {
        // Needs a non-empty list with select inside its range; an empty list makes get(0) throw.
        return mData.get(select).getId();
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MatchCloseListEntity.ListBean> mData = new ArrayList<>();

    public ChatStopAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.match_chat_stoppel_item, parent, false);
        return new HomeViewHolder(view);
    }

    public List<MatchCloseListEntity.ListBean> getmData() {
        return mData;
    }

    public void setData(List<MatchCloseListEntity.ListBean> data) {
        // Keeps the given list reference and redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        MatchCloseListEntity.ListBean bean = mData.get(position);
        holder.txtStopChat.setText(bean.getName());
        //判断是否选中，显示不同的背景
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; notifyDataSetChanged rebinds all rows, so
                // every listener and selected state is refreshed together.
                select = position;
                notifyDataSetChanged();
            }
        });
        // Selecting both the container and the text lets their selector backgrounds and colours
        // mark the chosen row.
        holder.layPlayType.setSelected(select == position);
        holder.txtStopChat.setSelected(select == position);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtStopChat)
        TextView txtStopChat;
        @BindView(R.id.layPlayType)
        LinearLayout layPlayType;

        public HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
