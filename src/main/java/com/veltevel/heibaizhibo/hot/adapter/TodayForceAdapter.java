/*
 * Shows today's matches in a RecyclerView. setDataSource replaces the adapter's list,
 * onCreateViewHolder inflates a match row, and VideoListViewHolder.onBind fills in the logos,
 * names, time, scores and a status area chosen by pastStatus. getStatus supplies the status label,
 * reading MainActivity.userOrder to pick the booking text for matches not yet started. Taps go to
 * OnItemListener: a row tap sends the match id to actionStart, and a status tap on a not-started
 * match sends the whole bean to order. The listener has to be set before any row is tapped, since
 * both calls are made without a null check.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.hot.TodayForceEntity;
import com.veltevel.heibaizhibo.main.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class TodayForceAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and replaced only in setDataSource. getList hands out this same
     * instance.
     */
    private List<TodayForceEntity.ListBean> list = new ArrayList<>();//比赛列表

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_item_recommend_focus, parent, false);
        return new VideoListViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((VideoListViewHolder) holder).onBind(position, list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the new matches in and rebinds every row. A null list throws from addAll.
     */
    public void setDataSource(List<TodayForceEntity.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it appear on screen only
     * after the adapter is notified.
     */
    public List<TodayForceEntity.ListBean> getList(){
        return list;
    }

    class VideoListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layItem)
        LinearLayout layItem;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtMatchEvent)
        TextView txtMatchEvent;
        @BindView(R.id.imgHomeIcon)
        ImageView imgHomeIcon;
        @BindView(R.id.txtHomeName)
        TextView txtHomeName;
        @BindView(R.id.imgAwayIcon)
        ImageView imgAwayIcon;
        @BindView(R.id.imgAwayName)
        TextView imgAwayName;
        @BindView(R.id.txtHomeCount)
        TextView txtHomeCount;
        @BindView(R.id.txtAwayCount)
        TextView txtAwayCount;
        @BindView(R.id.txtLiveStatus)
        TextView txtLiveStatus;
        @BindView(R.id.imgLiveIcon)
        ImageView imgLiveIcon;
        @BindView(R.id.layStatus)
        LinearLayout layStatus;

        Context context;

        VideoListViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        void onBind(final int position, final TodayForceEntity.ListBean match) {
            // Of the repeated options, the later skipMemoryCache(false) is the one in effect, so
            // logos may come from the memory cache. The placeholder shows while a logo loads.
            Glide.with(context)
                    .load(match.getHomeLogo())
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.home_match_img_def)
                            .skipMemoryCache(false)
                            .placeholder(R.mipmap.home_match_img_def)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imgHomeIcon);
            Glide.with(context)
                    .load(match.getAwayLogo())
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.home_match_img_def)
                            .skipMemoryCache(false)
                            .placeholder(R.mipmap.home_match_img_def)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imgAwayIcon);
            // The time reads as the day text, a space, then the start time.
            txtTime.setText(match.getDay_txt() + " " + match.getStartTime());
            txtMatchEvent.setText(match.getEventName());
            txtHomeName.setText(match.getHomeName());
            imgAwayName.setText(match.getAwayName());
            // A score of "-1" shows "-" in the smaller size. The score must not be null, since
            // equals is called on it. The score colours start from the layout's text colour.
            txtHomeCount.setTextColor(txtTime.getTextColors());
            txtAwayCount.setTextColor(txtTime.getTextColors());
            if(match.getHome_score().equals("-1")){
                txtHomeCount.setText("-");
                txtHomeCount.setTextSize(12);
            }else{
                txtHomeCount.setText(match.getHome_score());
                txtHomeCount.setTextSize(14);
            }
            if(match.getAway_score().equals("-1")){
                txtAwayCount.setText("-");
                txtAwayCount.setTextSize(12);
            }else{
                txtAwayCount.setText(match.getAway_score());
                txtAwayCount.setTextSize(14);
            }
            // The label and its colour both follow pastStatus: status 1 uses color_f44335, and any
            // other value uses color_666666.
            txtLiveStatus.setText(getStatus(match.getPastStatus(), match));
            txtLiveStatus.setTextColor(context.getResources().getColor(match.getPastStatus() == 1 ? R.color.color_f44335 : R.color.color_666666));

            // Every branch sets the icon's visibility, so a recycled row never keeps the previous
            // match's icon state. Status 1 plays the live GIF.
            if (match.getPastStatus() == 1) {
                imgLiveIcon.setVisibility(View.VISIBLE);
                Glide.with(context).asGif().load(R.mipmap.hot_ic_live_black).into(imgLiveIcon);
            } else if(match.getPastStatus() == 0){
                imgLiveIcon.setVisibility(View.VISIBLE);
                txtHomeCount.setText("—");
                txtAwayCount.setText("—");
                txtHomeCount.setTextSize(8);
                txtAwayCount.setTextSize(8);
                txtHomeCount.setTextColor(context.getResources().getColor(R.color.line_bg));
                txtAwayCount.setTextColor(context.getResources().getColor(R.color.line_bg));
                // Clearing first cancels any GIF load still pending on this recycled view, which
                // could otherwise replace the booking icon.
                Glide.with(context).clear(imgLiveIcon);
                // The icon follows is_scribe, while the label from getStatus follows
                // MainActivity.userOrder. An is_scribe of 0 shows match_order_select, and any
                // other value shows match_order_selected.
                if (match.getIs_scribe()==0) {
                    imgLiveIcon.setImageResource(R.mipmap.match_order_select);
                }else{
                    imgLiveIcon.setImageResource(R.mipmap.match_order_selected);
                }
            } else if(2 == match.getPastStatus()) {
                imgLiveIcon.setVisibility(View.INVISIBLE);
                // A win of 1 colours home as winner and 2 colours away as winner. Other values
                // keep the layout's colour.
                if(1 == match.getWin()) {
                    txtHomeCount.setTextColor(context.getResources().getColor(R.color.win_score));
                    txtAwayCount.setTextColor(context.getResources().getColor(R.color.lose_score));
                } else if (2 == match.getWin()) {
                    txtHomeCount.setTextColor(context.getResources().getColor(R.color.lose_score));
                    txtAwayCount.setTextColor(context.getResources().getColor(R.color.win_score));
                }
            } else {
                // Status 3, status 4 and any other value only hide the icon, and their scores keep
                // the text set above.
                imgLiveIcon.setVisibility(View.INVISIBLE);
            }
            layItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Sends the match id rather than the position, so the receiver gets the
                        // same value whatever the list order.
                        onItemListener.actionStart(match.getId());
                }
            });
            layStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status area acts only for status 0, checked on the bean captured when
                    // the row was bound.
                    if(match.getPastStatus() == 0){
                        onItemListener.order(match);
                    }
                }
            });
        }
    }

    /**
     * Maps pastStatus to a label. For 0, a non-null MainActivity.userOrder entry for the match id
     * gives 取消预约 and a null one gives 预约比赛. Status 1 gives 视频直播, 2 gives 完场, 3 gives 信号源丢失 and 4
     * gives 中场. Any other value gives an empty string.
     */
    private String getStatus(int pastStatus, TodayForceEntity.ListBean bean){
        String txt = "";
        switch (pastStatus){
            case 0:
                if(MainActivity.userOrder.get(bean.getId()) != null){
                    txt = "取消预约";
                }else{
                    txt = "预约比赛";
                }
                break;
            case 1:
                txt = "视频直播";
                break;
            case 2:
                txt = "完场";
                break;
            case 3:
                txt = "信号源丢失";
                break;
            case 4:
                txt = "中场";
                break;
        }
        return txt;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private OnItemListener onItemListener;

    /**
     * order receives the not-started match whose status area was tapped, and actionStart receives
     * the id of a tapped row.
     */
    public interface OnItemListener {
        void order(TodayForceEntity.ListBean bean);
        void actionStart(int id);
    }
}
