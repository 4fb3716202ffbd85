/*
 * Shows a RecyclerView list of videos, with one inline player row per VideoListEntity.ListBean,
 * and reports taps to an OnStartVideoDetailListener. setDataSource replaces the adapter's own copy
 * of the list and rebinds every row. onBindViewHolder then passes each row's position and bean to
 * VideoListViewHolder.onBind. That method configures the player, shows the event name and the
 * formatted view and like counts, and wires the like area and player clicks back to the same
 * listener. Item and player taps go to onStartDetail and like taps go to onVideoLike, each only
 * when a listener is set.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevel.R;
import com.veltevel.common.view.video.VideoPlayListView;
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * Owned copy of the rows. setDataSource clears and refills it rather than keeping the caller's
     * list, so later changes to that list do not reach the adapter until setDataSource is called
     * again.
     */
    private List<VideoListEntity.ListBean> list = new ArrayList<>();

    /**
     * Optional. Every tap handler checks it for null, so with no listener set, taps do nothing.
     */
    private OnStartVideoDetailListener onStartVideoDetailListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row its layout params
        // from the RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_item_video_list, parent,
                false);
        return new VideoListViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoListViewHolder) holder).onBind(position, list.get(position));
        // The position captured here is the one at bind time. It stays in step with the list
        // because setDataSource calls notifyDataSetChanged, which rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStartVideoDetailListener != null) {
                    onStartVideoDetailListener.onStartDetail(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null list is not accepted: addAll throws a NullPointerException. An empty list leaves zero
     * rows.
     */
    public void setDataSource(List<VideoListEntity.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnStartVideoDetailListener(OnStartVideoDetailListener onStartVideoDetailListener) {
        this.onStartVideoDetailListener = onStartVideoDetailListener;
    }

    /**
     * Non-static, so its click handlers can reach the adapter's onStartVideoDetailListener.
     */
    class VideoListViewHolder extends RecyclerView.ViewHolder {

        Context context;

        /**
         * Bound to the videoListItem id, even though the field is named videoPlayer.
         */
        @BindView(R.id.videoListItem)
        VideoPlayListView videoPlayer;
        @BindView(R.id.txtVideoLeague)
        TextView txtVideoLeague;
        @BindView(R.id.txtVideoWitch)
        TextView txtVideoWitch;
        @BindView(R.id.txtVideoGive)
        TextView txtVideoGive;
        @BindView(R.id.imgVideoShare)
        ImageView imgVideoShare;
        @BindView(R.id.imgVideoGive)
        ImageView imgVideoGive;
        @BindView(R.id.imgVideoWitch)
        ImageView imgVideoWitch;
        @BindView(R.id.layGive)
        LinearLayout layGive;

        VideoListViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            // Fills every @BindView field, so it must run before onBind uses them.
            ButterKnife.bind(this, itemView);
        }

        void onBind(final int position, VideoListEntity.ListBean data) {
            // Gives the player its row position before setUp. onVideoClick below forwards whatever
            // position the player reports.
            videoPlayer.setPosition(position);
            // 视频播放初始化
            videoPlayer.setUp(data.getVideoUrl(), false, data.getVTitle());
            videoPlayer.setThumbPath(data.getPreImg());
            videoPlayer.setIsTouchWiget(true);
            videoPlayer.setRotateViewAuto(false);
            videoPlayer.setIsTouchWiget(true);
            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setLockLand(false);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setNeedLockFull(false);

            // Only the start-icon callback acts; every other callback in this listener is empty.
            videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onStartPrepared(String s, Object... objects) {
                }

                @Override
                public void onPrepared(String s, Object... objects) {
                }

                @Override
                public void onClickStartIcon(String s, Object... objects) {

                    // 开始播放时关闭悬浮小窗
                    FloatWindow.destroy();

                }

                @Override
                public void onClickStartError(String s, Object... objects) {
                }

                @Override
                public void onClickStop(String s, Object... objects) {

                }

                @Override
                public void onClickStopFullscreen(String s, Object... objects) {
                }

                @Override
                public void onClickResume(String s, Object... objects) {

                }

                @Override
                public void onClickResumeFullscreen(String s, Object... objects) {
                }

                @Override
                public void onClickSeekbar(String s, Object... objects) {

                }

                @Override
                public void onClickSeekbarFullscreen(String s, Object... objects) {

                }

                @Override
                public void onAutoComplete(String s, Object... objects) {

                }

                @Override
                public void onEnterFullscreen(String s, Object... objects) {
                }

                @Override
                public void onQuitFullscreen(String s, Object... objects) {

                }

                @Override
                public void onQuitSmallWidget(String s, Object... objects) {

                }

                @Override
                public void onEnterSmallWidget(String s, Object... objects) {


                }

                @Override
                public void onTouchScreenSeekVolume(String s, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekPosition(String s, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekLight(String s, Object... objects) {
                }

                @Override
                public void onPlayError(String s, Object... objects) {
                }

                @Override
                public void onClickStartThumb(String s, Object... objects) {
                }

                @Override
                public void onClickBlank(String s, Object... objects) {

                }

                @Override
                public void onClickBlankFullscreen(String s, Object... objects) {

                }
            });
            // Only an is_like of exactly 1 shows the selected praise icon. Any other value, 0
            // included, shows the plain one.
            imgVideoGive.setImageResource(data.getIs_like() == 1 ? R.mipmap.hot_ic_video_praise_num_select : R.mipmap.hot_ic_video_praise_num);
            imgVideoWitch.setImageResource(R.mipmap.hot_video_item_playnumber);
            txtVideoLeague.setText(data.getEvent_name());
            // Both counts go through formatNum, so for example 1500 views shows as 1.5k.
            txtVideoWitch.setText(formatNum(data.getView_count(), false));
            txtVideoGive.setText(formatNum(data.getLike_count(), false));
            // The whole give area is tappable, not just the icon. It reports onVideoLike with
            // this row's position.
            layGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStartVideoDetailListener != null) {
                        onStartVideoDetailListener.onVideoLike(position);
                    }
                }
            });
            imgVideoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Tapping the player forwards the position the player passes back, not the bound one.
            // It then pauses the current player, whether or not a listener is set.
            videoPlayer.setVideoClickListener(new VideoPlayListView.OnVideoClickListener() {
                @Override
                public void onVideoClick(final int position) {
                    if (onStartVideoDetailListener != null) {
                        onStartVideoDetailListener.onStartDetail(position);
                    }
                    videoPlayer.getCurrentPlayer().onVideoPause();
                }
            });
        }

    }

    /**
     * 数字转化，千以上显示为 k，亿以上显示为 亿，保留一位小数
     */
    public StringBuffer formatNum(long num, Boolean type) {
        // Values under 1000 come back as plain digits. Larger values are divided exactly by 1000
        // or by one hundred million and then cut, not rounded, to one decimal place before the
        // unit is added.
        String[] units = new String[]{"", "k", "亿"};
        String numStr = "";
        String unit = "";
        StringBuffer resultStr = new StringBuffer();
        BigDecimal big = new BigDecimal(num);
        BigDecimal big1000 = new BigDecimal("1000");
        BigDecimal big100000000 = new BigDecimal("100000000");
        //少于一千
        if (big.compareTo(big1000) == -1) {
            return new StringBuffer(big.toString());
        }
        //一千以上且少于一亿
        if (big.compareTo(big1000) == 0 && big.compareTo(big1000) == 1 || big.compareTo(big100000000) == -1) {
            // Dividing by 1000 always terminates, so divide cannot throw here. An exact whole
            // quotient keeps scale 0, so 2000 gives "2", while 1500 gives "1.5".
            numStr = big.divide(big1000).toString();
            unit = units[1];
        } else if (big.compareTo(big100000000) == 0 || big.compareTo(big100000000) == 1) {
            //达到一亿或一亿以上
            numStr = big.divide(big100000000).toString();
            // One hundred million or more, e.g. 150,000,000 divides to 1.5 and gives "1.5亿".
            unit = units[2];
        }
        //只保留一位小数，小数位为0时去掉
        if (!"".equals(numStr)) {
            //如果这个数是小数
            int decimal = numStr.indexOf(".");
            // No decimal point means the whole quotient plus the unit, e.g. 3000 gives "3k".
            if (decimal == -1) {
                resultStr.append(numStr);
                resultStr.append(unit);
            } else {
                // Keeps only the first decimal digit, so 1234 gives "1.234" and then "1.2k". When
                // that digit is 0, the fraction is dropped, so 1050 gives "1.05" and then "1k".
                if (!numStr.substring(decimal + 1, decimal + 2).equals("0")) {
                    resultStr.append(numStr.substring(0, decimal + 2));
                    resultStr.append(unit);
                } else {
                    resultStr.append(numStr.substring(0, decimal));
                    resultStr.append(unit);
                }
            }
        }
        // Fallback so that an empty buffer is never returned.
        if (resultStr.length() == 0) {
            resultStr = new StringBuffer("0");
        }
        return resultStr;
    }

    /**
     * Positions index the list last passed to setDataSource.
     */
    public interface OnStartVideoDetailListener {
        void onStartDetail(int position);

        void onVideoLike(int position);
    }
}
