/*
 * Shows a list of recommended videos in a RecyclerView. setDataSource replaces the adapter's own
 * list and refreshes it, onCreateViewHolder inflates a row, and VideoListViewHolder fills that row
 * with the cover, title, like icon and compacted view and like counts. Taps leave the adapter
 * through two callbacks: a row tap goes to the optional OnStartVideoDetailListener, and a
 * like-icon tap goes to the OnclickVideoLike passed to the constructor. formatNum turns raw counts
 * into short text such as 12.3k.
 */
package com.veltevel.heibaizhibo.hot.adapter;

import android.content.Context;
import android.util.Log;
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
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;
import com.veltevel.heibaizhibo.hot.utils.GlideRoundTransform;
import com.veltevel.heibaizhibo.hot.view.OnclickVideoLike;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecommendVideoAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and filled only by copying in setDataSource.
     */
    private List<VideoListEntity.ListBean> list;//视频列表

    public RecommendVideoAdapter(OnclickVideoLike onclickVideoLike) {
        list = new ArrayList<>();
        this.onclickVideoLike = onclickVideoLike;
    }
    /**
     * Receives like-icon taps with the video id and row position. It is called without a null
     * check, so it has to be non-null before a tap.
     */
    public OnclickVideoLike onclickVideoLike;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_item_video_detail_recommend, parent, false);
        return new VideoListViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((VideoListViewHolder) holder).onBind(position, list.get(position));
        // The position is captured at bind time, so a tap reports the index the row had when it
        // was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps do nothing until setOnStartVideoDetailListener has been called.
                if (onStartVideoDetailListener != null) {
                    Log.e("点击视频","点击视频");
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
     * The elements are copied, so later edits to the caller's list do not reach the adapter until
     * the next call. notifyDataSetChanged then rebinds every row.
     */
    public void setDataSource(List<VideoListEntity.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class VideoListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgVideoCover)
        ImageView imgVideoCover;
        @BindView(R.id.tvVideoTime)
        TextView tvVideoTime;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtVideoWitch)
        TextView txtVideoWitch;
        @BindView(R.id.imgVideoGive)
        ImageView imgVideoGive;
        @BindView(R.id.txtVideoGive)
        TextView txtVideoGive;
        @BindView(R.id.layGive)
        LinearLayout layGive;

        Context context;

        VideoListViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        void onBind(final int position, final VideoListEntity.ListBean videoListEntity) {
            // Loads the preImg cover through the GlideRoundTransform transformation, built with
            // the argument 6.
            Glide.with(context)
                    .load(videoListEntity.getPreImg())
                    .apply(new RequestOptions().transform(new GlideRoundTransform(context, 6)))
                    .into(imgVideoCover);

            txtTitle.setText(videoListEntity.getVTitle());
            // An is_like of 1 shows the selected praise icon, and any other value shows the plain
            // one.
            imgVideoGive.setImageResource(videoListEntity.getIs_like() == 1 ? R.mipmap.hot_ic_video_praise_num_select : R.mipmap.hot_ic_video_praise_num);
            txtVideoWitch.setText(formatNum(videoListEntity.getView_count(),false));
            txtVideoGive.setText(formatNum(videoListEntity.getLike_count(),false));

            imgVideoGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is passed as text, together with the position captured when the row
                    // was bound.
                    onclickVideoLike.onClickVideo(String.valueOf(videoListEntity.getId()),position);
                }
            });
        }
    }

    public interface OnStartVideoDetailListener {
        void onStartDetail(int position);
    }

    public void setOnStartVideoDetailListener(OnStartVideoDetailListener onStartVideoDetailListener) {
        this.onStartVideoDetailListener = onStartVideoDetailListener;
    }

    private OnStartVideoDetailListener onStartVideoDetailListener;

    /**
     * Compacts a count. Values below 1000 are printed as they are, values in the thousands get k,
     * and values from 100000000 up get 亿, with at most one decimal digit kept.
     */
    public StringBuffer formatNum(long num,Boolean isChinese) {
        StringBuffer result = new StringBuffer();  //返回结果
        String preNum = "";//格式化之前的数字
        String unit = ""; //单位
        //将原始数字用BigDecimal来表示
        BigDecimal thousand = new BigDecimal("1000");
        BigDecimal hundredMillion = new BigDecimal("100000000");
        BigDecimal value = new BigDecimal(num);
        //如果小于一千,不需要进行单位转换
        if (value.compareTo(thousand) == -1) {
            preNum = value.toString();
            //如果大于等于一千，小于一亿，则是以k为单位
        } else if (value.compareTo(thousand) == 0 && value.compareTo(thousand) == 1 || value.compareTo(hundredMillion) == -1) {
            preNum = value.divide(thousand).toString();
            unit = "k";
            //大于等于一亿，以亿为单位
        } else if (value.compareTo(hundredMillion) == 0 || value.compareTo(hundredMillion) == 1) {
            preNum = value.divide(hundredMillion).toString();
            if (isChinese) {
                unit = "亿";
            } else {
                unit = "亿";
            }
        }
        if (!"".equals(preNum)) {
            // The fraction is cut to one digit, not rounded: 12.345 gives 12.3k and 1.999 gives
            // 1.9k.
            int i = preNum.indexOf(".");
            if (i == -1) {
                result.append(preNum);
                result.append(unit);
            } else {
                //i+1是小数点后面的那个数字
                if (!preNum.substring(i + 1, i + 2).equals("0")) {
                    result.append(preNum.substring(0, i + 2));
                    result.append(unit);
                } else {
                    // A zero first decimal digit drops the fraction entirely: 1050 divides to 1.05
                    // and prints as 1k.
                    result.append(preNum.substring(0, i));
                    result.append(unit);
                }
            }
        }
        if (result.length() == 0) {
            result.append("0");
        }
        return result;
    }
}
