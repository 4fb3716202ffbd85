/*
 * Lists the live stream sources available for a match and lets the user switch among them. setItem
 * replaces the held PlayCodeEntity list, and each bind delegates to LiveUrlViewHolder.setData.
 * setData loads the source picture and shows its name, sets the switch icon from isSelect, and
 * sets the tip and live icon from status. Tapping the switch icon checks network availability
 * first. Only when a network is available does it pass the source id to the SelectLiveInterface
 * given at construction.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.common.config.Tools;
import com.veltevel.heibaizhibo.entity.match.PlayCodeEntity;
import com.veltevel.interfaces.SelectLiveInterface;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveUrlAdapter extends RecyclerView.Adapter {
    /**
     * This field is public and mutable; setItem clears and refills this same list instance.
     */
    public List<PlayCodeEntity> playCodeBeanList;
    public Context mContext;
    private SelectLiveInterface selectLiveInterface;

    public LiveUrlAdapter(Context context, SelectLiveInterface selectLiveInterface) {
        mContext = context;
        playCodeBeanList = new ArrayList<>();
        this.selectLiveInterface = selectLiveInterface;
    }

    public void setItem(List<PlayCodeEntity> list) {
        playCodeBeanList.clear();
        this.playCodeBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_liveurl, viewGroup, false);
        return new LiveUrlViewHolder(view);
    }

    /**
     * Every row is a LiveUrlViewHolder because onCreateViewHolder builds only that type, so the
     * cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LiveUrlViewHolder) holder).setData(holder, playCodeBeanList.get(position), position);
    }


    @Override
    public int getItemCount() {
        // An empty list yields 0, so the RecyclerView shows no rows.
        if (playCodeBeanList.size() != 0) {
            return playCodeBeanList.size();
        }
        return 0;
    }


    class LiveUrlViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_live)
        ImageView img_live;
        @BindView(R.id.imgLiveIcon)
        ImageView imgLiveIcon;
        @BindView(R.id.text_live_name)
        TextView text_live_name;
        @BindView(R.id.text_tip)
        TextView text_tip;
        @BindView(R.id.img_show_type)
        ImageView img_show_type;

        public LiveUrlViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each call sets the image, name, listener and icons again, so a recycled row keeps
         * earlier state only where a branch below does not run.
         */
        public void setData(RecyclerView.ViewHolder holder, PlayCodeEntity playCodeBean, int position) {
            Glide.with(mContext).load(playCodeBean.getPic())
                    .apply(new RequestOptions().dontAnimate()
                            .skipMemoryCache(true)
                            .skipMemoryCache(false)
                            .error(R.drawable.icon_un_tx)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(img_live);
            text_live_name.setText(playCodeBean.getName());


            // The listener captures this bind's bean, so a tap reports the id of the entry last
            // bound to this row.
            img_show_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断当前有没有连接网络

                    if (!NetworkUtils.isAvailable(mContext)) {
                        // With no network the switch is refused with a long toast, and the
                        // interface is not called.
                        Toast.makeText(mContext, "暂无网络,切换失败", Toast.LENGTH_LONG).show();
                    } else {
                        selectLiveInterface.isSelect(playCodeBean.getId());
                    }

                }
            });

            // An empty isSelect and "0" both show icon_qh, while "1" shows icon_live_show; any
            // other value leaves the icon the recycled view already had.
            if (Tools.isEmpty(playCodeBean.getIsSelect())) {
                img_show_type.setImageResource(R.drawable.icon_qh);
            } else {
                if ("0".equals(playCodeBean.getIsSelect())) {
                    img_show_type.setImageResource(R.drawable.icon_qh);
                } else if ("1".equals(playCodeBean.getIsSelect())) {
                    img_show_type.setImageResource(R.drawable.icon_live_show);
                }
            }

            // Status 0 hides the switch button and shows the no-signal icon. Status 1 shows the
            // switch button again and plays the signal animation. Other statuses keep the texts and
            // icons from the earlier bind.
            if (playCodeBean.getStatus() == 0) {
                text_tip.setText("暂无信号,请选择其他信号源");
                img_show_type.setVisibility(View.GONE);
                imgLiveIcon.setImageResource(R.drawable.icon_unlive_url);
            } else if (1 == playCodeBean.getStatus()) {
                text_tip.setText("当前直播源有信号");
                img_show_type.setVisibility(View.VISIBLE);
                imgLiveIcon.setImageResource(R.drawable.live_animation);
                // The cast requires live_animation to be an animation-list drawable;
                // setOneShot(false) repeats the frames instead of stopping after one pass.
                AnimationDrawable animationDrawable = (AnimationDrawable) imgLiveIcon.getDrawable();
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }

        }
    }
}
