/*
 * Shows a list of play-code entries as a row of selectable items, with the selected one tracked by
 * its id in choiceID. Every bind compares each row's id with choiceID to set the selected state
 * and pick the icon. setData picks the first entry as the selection if none is set yet. A click
 * tells the listener, moves the selection, redraws all rows and, for ids of -1000 or below, opens
 * that entry's jump_url in a browser or in BaseWebActivity.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.utils.StringUtils;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.PlayCodeEntity;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;

import java.util.LinkedList;
import java.util.List;

public class MatchDetailPlayAdapter extends RecyclerView.Adapter<MatchDetailPlayAdapter.HomeViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    private LinkedList<PlayCodeEntity> mData = new LinkedList<>();

    /**
     * This is compared as a string with getId() + "", so it must match that exact text, e.g. id 5
     * is held as "5".
     */
    public String choiceID = "";

    public MatchDetailPlayAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public List<PlayCodeEntity> getmData() {
        return mData;
    }

    public void setChoiceID(String choiceID) {
        this.choiceID = choiceID;
    }

    /**
     * A choiceID that is already set is kept even when the new list has no entry with that id, and
     * then no row shows as selected. An empty list leaves choiceID empty.
     */
    public void setData(LinkedList<PlayCodeEntity> data) {
        if (StringUtils.isEmpty(choiceID)) {
            if (data.size() > 0) {
                choiceID = data.get(0).getId() + "";
            }
        }
        // The caller's list is stored by reference, so getmData hands back that same list.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public MatchDetailPlayAdapter.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.match_detail_item_playcode, parent, false);
        return new MatchDetailPlayAdapter.HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchDetailPlayAdapter.HomeViewHolder holder, int position) {
        holder.txtMatchPlayName.setText(mData.get(position).getName());
        holder.txtMatchPlayName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mItemClickListener != null) {
                    // The listener runs before choiceID changes, so while it runs choiceID still
                    // holds the previous selection.
                    mItemClickListener.onItemClick(view, position);
                }
                choiceID = mData.get(position).getId() + "";
                // Redrawing every row is needed because the previously selected row must also lose
                // its selected look.
                notifyDataSetChanged();
                // Ids at or below -1000 mark link entries: "-1000" parses to -1000.0 and takes
                // this path, while "3" only changes the selection. A jump_type other than 1 or 2
                // opens nothing.
                if (Double.valueOf(choiceID) <= -1000) {
                    // Any exception from parsing the URL or starting the activity is printed
                    // instead of ending the app, e.g. when nothing can handle the URI.
                    try {
                        if (mData.get(position).getJump_type() == 1){
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(mData.get(position).getJump_url()));//Url 就是你要打开的网址
                            intent.setAction(Intent.ACTION_VIEW);
                            mContext.startActivity(intent); //启动浏览器
                        }else if (mData.get(position).getJump_type() == 2){
                            Intent intent = new Intent(mContext, BaseWebActivity.class);
                            intent.putExtra("path",mData.get(position).getJump_url() + "");
                            intent.putExtra("title",mData.get(position).getName() + "");
                            mContext.startActivity(intent);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
        holder.layPlayType.setSelected(choiceID.equals(mData.get(position).getId() + ""));
        // Link entries show no type icon. The others pick one of four images by cat (1 or anything
        // else) and by whether the row is selected.
        if (Double.valueOf(mData.get(position).getId()) <= -1000){
            holder.imgMatchPlayType.setImageDrawable(null);
            holder.imgMatchPlayType.setVisibility(View.GONE);
        }else {
            holder.imgMatchPlayType.setVisibility(View.VISIBLE);
            holder.imgMatchPlayType.setImageResource(mData.get(position).getCat() == 1 ? (choiceID.equals(mData.get(position).getId() + "") ? R.mipmap.match_detail_play_type1_selected :
                    R.mipmap.match_detail_play_type1) : (choiceID.equals(mData.get(position).getId() + "") ? R.mipmap.match_detail_play_type2_selected :
                    R.mipmap.match_detail_play_type2));
        }
        holder.txtMatchPlayName.setSelected(choiceID.equals(mData.get(position).getId() + ""));

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * There is at most one listener; it stays null until setOnItemClickListener is called, and
     * clicks then only change the selection.
     */
    private OnItemClickListener mItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private View contentView;

        @BindView(R.id.txtMatchPlayName)
        TextView txtMatchPlayName;
        @BindView(R.id.imgMatchPlayType)
        ImageView imgMatchPlayType;
        @BindView(R.id.layPlayType)
        LinearLayout layPlayType;


        public HomeViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
            this.contentView = contentView;
        }
    }
}
