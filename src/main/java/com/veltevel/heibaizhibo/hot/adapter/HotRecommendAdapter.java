/*
 * Shows a mixed list of hot-recommendation entries in a RecyclerView and picks one of four row
 * layouts for each entry from its numeric type. getItemViewType returns the layout resource id
 * itself, onCreateViewHolder inflates that id and builds the matching holder, and onBindViewHolder
 * fills the holder from the entry at the same position. ButterKnife fills the holders' view
 * fields. setDataSource fills the internal list. setOnItemListener must be called before rows are
 * tapped, because taps are forwarded to that listener by position whenever Config.videoShow is not
 * 1.
 */
package com.veltevel.heibaizhibo.hot.adapter;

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
import com.veltevel.common.config.Config;
import com.veltevel.common.config.Tools;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendAdapter extends RecyclerView.Adapter {
    /**
     * These layout resource ids serve both as view-type values and as the layouts to inflate, so
     * each row type maps to exactly one layout.
     */
    private final int HOT_ITEM_HOT_RECOMMEND_LIVE = R.layout.hot_item_hot_recommend_live;
    private final int HOT_ITEM_HOT_RECOMMEND_VIDEO = R.layout.hot_item_hot_recommend_video;
    private final int HOT_ITEM_HOT_RECOMMEND_REPLAY = R.layout.hot_item_hot_recommend_replay;
    private final int HOT_ITEM_HOT_RECOMMEND_MORE = R.layout.hot_item_hot_recommend_more;
    /**
     * The adapter's own copy of the entries; setDataSource refills it in place and getList returns
     * it as is.
     */
    private List<HotRecommendEntity.ListBean> list = new ArrayList<>();
    /**
     * Receives row taps; stays unset until setOnItemListener is called.
     */
    private OnItemListener onItemListener;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // viewType is a layout id from getItemViewType, so it can be inflated directly;
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        switch (viewType) {
            case HOT_ITEM_HOT_RECOMMEND_LIVE:
                holder = new LiveViewHolder(view);
                break;
            case HOT_ITEM_HOT_RECOMMEND_VIDEO:
                holder = new VideoViewHolder(view);
                break;
            case HOT_ITEM_HOT_RECOMMEND_REPLAY:
                holder = new ReplayViewHolder(view);
                break;
            case HOT_ITEM_HOT_RECOMMEND_MORE:
                holder = new MoreViewHolder(view);
                break;
            // getItemViewType returns only the four ids above, so this branch is reached only by a
            // view type from another source.
            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  final int position) {
        // The entry is read before the holder kind is checked; a MoreViewHolder matches none of
        // the branches below and stays as it was inflated.
        HotRecommendEntity.ListBean listBean = list.get(position);
        if(holder instanceof LiveViewHolder) {
            LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
            // isSelect chooses which status block shows: when true, the layLiving block with the
            // white animated icon and white time text; otherwise, the layUnlive block with the
            // black animated icon and color_eb513c time text. Both branches set the same four
            // properties, so a reused holder never keeps the previous row's status.
            if (listBean.isSelect()) {
                //赛事是否进行中状态
                liveViewHolder.layLiving.setVisibility(View.VISIBLE);
                liveViewHolder.layUnlive.setVisibility(View.GONE);
                Glide.with(holder.itemView.getContext()).asGif().load(R.mipmap.hot_ic_live_white).into(liveViewHolder.imgLivingIcon);
                // The colour is set here; the text is filled below as the match node and remaining
                // time joined by one space, so "A" and "B" give "A B".
                liveViewHolder.tvMatchTime.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_white));
            } else {
                //赛事是否进行中状态
                liveViewHolder.layLiving.setVisibility(View.GONE);
                liveViewHolder.layUnlive.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).asGif().load(R.mipmap.hot_ic_live_black).into(liveViewHolder.imgLiveIcon);
                liveViewHolder.tvMatchTime.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_eb513c));
            }
            //赛事类型
            liveViewHolder.tvMatchType.setText(listBean.getEvent_name());
            //赛事节点 + 赛事时间
            liveViewHolder.tvMatchTime.setText(listBean.getMatchNode() + " " + listBean.getRemainTime());
            //参赛队伍名
            liveViewHolder.tvContingentOneName.setText(listBean.getHome_name());
            liveViewHolder.tvContingentTwoName.setText(listBean.getAway_name());
            //赛事比分
            if (Tools.isEmpty(String.valueOf(listBean.getHome_score()))){
                liveViewHolder.tvContingentOneFraction.setText("-");
            }else {
                if ("-1".equals(String.valueOf(listBean.getHome_score()))) {
                    liveViewHolder.tvContingentOneFraction.setText("-");
                } else {
                    liveViewHolder.tvContingentOneFraction.setText(String.valueOf(listBean.getHome_score()));
                }
            }
            // The away score follows the same rule as the home score.
            if (Tools.isEmpty(String.valueOf(listBean.getAway_score()))){
                liveViewHolder.tvContingentTwoFraction.setText("-");
            }else {
                if ("-1".equals(String.valueOf(listBean.getAway_score()))) {
                    liveViewHolder.tvContingentTwoFraction.setText("-");
                } else {
                    liveViewHolder.tvContingentTwoFraction.setText(String.valueOf(listBean.getAway_score()));
                }
            }
            //参赛队伍图标
            Glide.with(holder.itemView.getContext()).load(listBean.getHome_logo()).apply(new RequestOptions()
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.home_match_img_def)
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.home_match_img_def)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(liveViewHolder.imgContingentOneIcon);
            // Both logos load from the entry's URL without a fade-in and show the default match
            // image until loaded. The later skipMemoryCache(false) takes effect over the earlier
            // true, so the memory cache is used, and disk caching uses Glide's automatic strategy.
            Glide.with(holder.itemView.getContext()).load(listBean.getAway_logo()).apply(new RequestOptions()
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.home_match_img_def)
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.home_match_img_def)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(liveViewHolder.imgContingentTwoIcon);

            //选中状态
            liveViewHolder.layItem.setSelected(listBean.isSelect());
            // Every text view gets the same isSelect flag as the container, so any selected-state
            // styling in the layout follows the entry.
            liveViewHolder.tvMatchType.setSelected(listBean.isSelect());
            liveViewHolder.tvContingentOneName.setSelected(listBean.isSelect());
            liveViewHolder.tvContingentOneFraction.setSelected(listBean.isSelect());
            liveViewHolder.tvContingentTwoName.setSelected(listBean.isSelect());
            liveViewHolder.tvContingentTwoFraction.setSelected(listBean.isSelect());

            // A new listener is attached on every bind and captures this bind's position; the tap
            // reaches onItemListener only when Config.videoShow is not 1.
            liveViewHolder.layItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(1 != Config.videoShow){
                        onItemListener.itemClick(position);
                    }
                }
            });
        } else if(holder instanceof VideoViewHolder) {
            // Only types 3 and 4 reach this holder, so type 3 shows "集锦" and type 4 shows "节目".
            VideoViewHolder videoViewHolder = (VideoViewHolder)holder;
            //赛事类型
            videoViewHolder.tvMatchType.setText(listBean.getEvent_name());
            //视频类型
            videoViewHolder.tvVideoType.setText(listBean.getType() == 3 ? "集锦" : "节目");
            //视频标题
            videoViewHolder.tvTitle.setText(listBean.getVTitle());
            //选中状态
            videoViewHolder.layItem.setSelected(listBean.isSelect());
            videoViewHolder.tvMatchType.setSelected(listBean.isSelect());
            videoViewHolder.tvVideoType.setSelected(listBean.isSelect());
            videoViewHolder.tvTitle.setSelected(listBean.isSelect());

            // Uses the same tap rule as the live row.
            videoViewHolder.layItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(1 != Config.videoShow){
                        onItemListener.itemClick(position);
                    }
                }
            });
        } else if(holder instanceof ReplayViewHolder) {
            ReplayViewHolder replayViewHolder = (ReplayViewHolder)holder;
            //赛事类型
            replayViewHolder.tvMatchType.setText(listBean.getEvent_name());
            //参赛队伍名
            replayViewHolder.tvContingentOneName.setText(listBean.getHome_name());
            // The replay title comes from getName, whereas the video row uses getVTitle.
            replayViewHolder.tvContingentTwoName.setText(listBean.getAway_name());
            //回放的标题
            replayViewHolder.tvVideoChapter.setText(listBean.getName());
            //参赛队伍图标
            Glide.with(holder.itemView.getContext()).load(listBean.getHome_logo()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).placeholder(R.mipmap.home_match_img_def)
                    .skipMemoryCache(false).placeholder(R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(replayViewHolder.imgContingentOneIcon);
            // Uses the same logo request options as the live row.
            Glide.with(holder.itemView.getContext()).load(listBean.getAway_logo()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).placeholder(R.mipmap.home_match_img_def)
                    .skipMemoryCache(false).placeholder(R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(replayViewHolder.imgContingentTwoIcon);
            //选中状态
            replayViewHolder.layItem.setSelected(listBean.isSelect());
            // Applies the same isSelect flag to every bound view of the replay row, including the
            // type and sharpness labels.
            replayViewHolder.tvMatchType.setSelected(listBean.isSelect());
            replayViewHolder.tvVideoType.setSelected(listBean.isSelect());
            replayViewHolder.tvContingentOneName.setSelected(listBean.isSelect());
            replayViewHolder.tvContingentTwoName.setSelected(listBean.isSelect());
            replayViewHolder.tvVideoChapter.setSelected(listBean.isSelect());
            replayViewHolder.tvVideoSharpness.setSelected(listBean.isSelect());

            // Uses the same tap rule as the other rows.
            replayViewHolder.layItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(1 != Config.videoShow){
                        onItemListener.itemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the internal list, so it is zero until setDataSource supplies entries.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps entry type to layout: 1 to live, 2 to replay, 3 and 4 to video, and any other
        // value, such as 0 or 5, to the more row.
        int type = list.get(position).getType();
        switch (type) {
            case 1:
                return HOT_ITEM_HOT_RECOMMEND_LIVE;
            case 2:
                return HOT_ITEM_HOT_RECOMMEND_REPLAY;
            case 3:
            case 4:
                return HOT_ITEM_HOT_RECOMMEND_VIDEO;
            default:
                return HOT_ITEM_HOT_RECOMMEND_MORE;
        }
    }

    /**
     * 更新数据
     * @param list 数据
     */
    public void setDataSource(List<HotRecommendEntity.ListBean> list){
        // Contents are copied into the adapter's own list, so later changes to the caller's list
        // are not seen. The argument must be non-null, and the full refresh rebinds every visible
        // row.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<HotRecommendEntity.ListBean> getList() {
        // Returns the internal list itself, so edits made through it change what the adapter holds
        // without notifying RecyclerView.
        return list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * 赛事或视频信息项点击事件监听
     *
     * */
    public interface OnItemListener {
        /**
         * Receives the adapter position of the tapped row, as captured when that row was last
         * bound.
         */
        public void itemClick(int position);
    }

    /**
     * 基础视频信息
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layItem)
        LinearLayout layItem;
        @BindView(R.id.tvMatchType)
        TextView tvMatchType;
        @BindView(R.id.tvVideoType)
        TextView tvVideoType;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        /**
         * Holder for type 3 and 4 entries; the bind call fills every field before onBindViewHolder
         * reads them.
         */
        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 赛事信息
     */
    class LiveViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields of the holder for type 1 entries; it holds both status blocks so the bind can
         * switch between them.
         */
        @BindView(R.id.layItem)
        LinearLayout layItem;
        @BindView(R.id.tvMatchType)
        TextView tvMatchType;
        @BindView(R.id.tvMatchTime)
        TextView tvMatchTime;
        @BindView(R.id.layLiving)
        LinearLayout layLiving;
        @BindView(R.id.imgLivingIcon)
        ImageView imgLivingIcon;
        @BindView(R.id.layUnlive)
        LinearLayout layUnlive;
        @BindView(R.id.imgLiveIcon)
        ImageView imgLiveIcon;
        @BindView(R.id.imgContingentOneIcon)
        ImageView imgContingentOneIcon;
        @BindView(R.id.tvContingentOneName)
        TextView tvContingentOneName;
        @BindView(R.id.tvContingentOneFraction)
        TextView tvContingentOneFraction;
        @BindView(R.id.imgContingentTwoIcon)
        ImageView imgContingentTwoIcon;
        @BindView(R.id.tvContingentTwoName)
        TextView tvContingentTwoName;
        @BindView(R.id.tvContingentTwoFraction)
        TextView tvContingentTwoFraction;

        LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 回放信息
     */
    class ReplayViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields of the holder for type 2 entries.
         */
        @BindView(R.id.layItem)
        LinearLayout layItem;
        @BindView(R.id.tvMatchType)
        TextView tvMatchType;
        @BindView(R.id.tvVideoType)
        TextView tvVideoType;
        @BindView(R.id.tvContingentOneName)
        TextView tvContingentOneName;
        @BindView(R.id.imgContingentOneIcon)
        ImageView imgContingentOneIcon;
        @BindView(R.id.tvContingentTwoName)
        TextView tvContingentTwoName;
        @BindView(R.id.imgContingentTwoIcon)
        ImageView imgContingentTwoIcon;
        @BindView(R.id.tvVideoChapter)
        TextView tvVideoChapter;
        @BindView(R.id.tvVideoSharpness)
        TextView tvVideoSharpness;

        ReplayViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 更多
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for entries of any other type; it binds no views and onBindViewHolder leaves it
         * untouched, so the row shows its layout unchanged.
         */
        MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
