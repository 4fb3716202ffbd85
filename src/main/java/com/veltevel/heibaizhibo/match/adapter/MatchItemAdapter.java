/*
 * Builds a grouped match list in which each MatchContentEntity is a group with a date header
 * followed by one row per match. The header turns a timestamp in seconds into a today/tomorrow
 * label plus the month-day and a formatted date. Each match row gets team names, score, logos, a
 * footer chosen by getPastStatus() and up to three anchor portraits. The booking bar sends
 * logged-out users to LoginActivity and otherwise passes the match to OnOrderListener. Booking
 * state is read from MainActivity.userOrder by match id and written back into the bean through
 * setIs_scribe.
 */
package com.veltevel.heibaizhibo.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.utils.DateTimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.heibaizhibo.entity.match.MatchContentEntity;
import com.veltevel.heibaizhibo.entity.match.MatchItemEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.view.MainActivity;

import java.util.LinkedList;

public class MatchItemAdapter extends GroupedRecyclerViewAdapter {
    private LinkedList<MatchContentEntity> mGroups = new LinkedList<>();


    /**
     * Replaces the list reference and refreshes the whole grouped list, so the caller should not
     * keep changing the passed list without calling this again.
     */
    public void setmGroups(LinkedList<MatchContentEntity> data) {
        this.mGroups = data;
        notifyDataChanged();
    }

    public LinkedList<MatchContentEntity> getmGroups() {
        return mGroups;
    }

    private OnOrderListener mOrderListener;


    public MatchItemAdapter(Context context, OnOrderListener listener) {
        super(context);
        mOrderListener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups, and a group with null children counts as zero
        // rows.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mGroups.get(groupPosition).getChildren() == null ? 0 : mGroups.get(groupPosition).getChildren().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header and none gets a footer, so getFooterLayout returning 0 and the
        // empty footer binder are never relied on for content.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.home_match_item_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.home_match_item_content;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // A position past the end of the list skips binding, and the header then keeps whatever
        // text it showed before.
        if (mGroups.size() > groupPosition) {
            MatchContentEntity bean = mGroups.get(groupPosition);
            StringBuilder sb = new StringBuilder();
            // The time is in seconds, and multiplying by 1000L keeps the result a long. For
            // example, 1,700,000,000 × 1000 is far beyond the int range. On a day that is neither
            // today nor tomorrow the title starts with a space.
            if (DateTimeUtil.IsToday(bean.getHeader().getTime() * 1000L)) {
                sb.append("今天");
            } else if (DateTimeUtil.IsTomorrowday(bean.getHeader().getTime() * 1000L)) {
                sb.append("明天");
            }
            sb.append(" " + DateTimeUtil.formatTime(bean.getHeader().getTime() * 1000L, "MM-dd"));
            sb.append(" " + DateTimeUtil.formatDate(bean.getHeader().getTime() * 1000L));
            holder.setText(R.id.txtMatchHeadTitle, sb.toString());
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    /**
     * Converts a group and child position into one flat index by adding countGroupItem for every
     * earlier group and then the child position. If earlier groups report 3 and 4, child 1 of
     * group 2 gives 3 + 4 + 1 = 8. No extra offset is added for this group's own header.
     */
    public int getCurrent(int groupPosition, int childPosition) {
        int current = 0;
        for (int i = 0; i < groupPosition; i++) {
            current += countGroupItem(i);
        }
        current += childPosition;
        return current;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {


        MatchItemEntity.ListBean bean = mGroups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.txtMatchContentTitle, bean.getEventName());
        holder.setText(R.id.txtSaiLeagueLeft, bean.getHomeName());
        holder.setText(R.id.txtSaiLeagueRight, bean.getAwayName());
        holder.setText(R.id.txtMatchTime, bean.getStartTime());
        // A score that contains "-" is shown as a "no score yet" label at size 10. Otherwise "2:1"
        // becomes "2 - 1" at size 18.
        if (bean.getMatchScore().contains("-")) {
            holder.setText(R.id.txtMatchScore, "暂无比分");
            holder.setTextSize(R.id.txtMatchScore, 10);
        } else {
            holder.setText(R.id.txtMatchScore, bean.getMatchScore().replace(":", " - "));
            holder.setTextSize(R.id.txtMatchScore, 18);
        }
        // The placeholder is the basketball image when getClass1() is 2 and the default match
        // image otherwise.
        Glide.with(mContext).load(bean.getHomeLogo()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).placeholder(bean.getClass1() == 2 ? R.mipmap.home_match_basketball_def : R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((ImageView) holder.get(R.id.imgSaiLeagueLeft));
        Glide.with(mContext).load(bean.getAwayLogo()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).skipMemoryCache(false).placeholder(bean.getClass1() == 2 ? R.mipmap.home_match_basketball_def : R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((ImageView) holder.get(R.id.imgSaiLeagueRight));
        ((TextView) holder.get(R.id.txtMatchScore)).setTextColor(bean.getPastStatus() == 1 ? mContext.getResources().getColor(R.color.color_f44355) : mContext.getResources().getColor(R.color.color_666666));
        ((TextView) holder.get(R.id.txtMatchStatue)).setTextColor(bean.getPastStatus() == 1 ? mContext.getResources().getColor(R.color.color_f44355) : mContext.getResources().getColor(R.color.color_666666));
        // The click handler captures this bind's bean and positions and passes them to the order
        // listener.
        holder.get(R.id.layPlayBottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs at click time, so logging in later takes effect without
                // rebinding the row. The app context is used, which needs FLAG_ACTIVITY_NEW_TASK.
                if (!UserInfo.getInstance().isLogin) {
                    Intent intent = new Intent(AppleApplication.getAppContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppleApplication.getAppContext().startActivity(intent);
                } else {
                    mOrderListener.order(bean, groupPosition, childPosition);
                }
            }
        });
        // Rows are recycled, so the status text is first made visible again, and each status case
        // below may then hide it.
        holder.get(R.id.txtMatchStatue).setVisibility(View.VISIBLE);
        // Status 0 shows the booking bar. Statuses 1 and 4 show the live bar with an animated
        // icon. Status 2 hides both bars. Status 3 hides the score and makes the booking bar
        // INVISIBLE, so it still takes up its space. Any other value leaves these views as a
        // recycled row had them.
        switch (bean.getPastStatus()) {
            case 0:
                holder.setText(R.id.txtMatchStatue, bean.getPastTime());
                if ("直播中".equals(bean.getPastTime())) {
                    holder.get(R.id.txtMatchStatue).setVisibility(View.GONE);
                }
                holder.get(R.id.txtMatchScore).setVisibility(View.VISIBLE);
                holder.get(R.id.layPlayBottom).setVisibility(View.VISIBLE);
                holder.get(R.id.layPlayingBottom).setVisibility(View.GONE);
                // This replaces the score text and colour set above, so status 0 always shows "-".
                holder.setText(R.id.txtMatchScore, "-");
                ((TextView) holder.get(R.id.txtMatchScore)).setTextColor(mContext.getResources().getColor(R.color.lose_score));
                // No entry for this id in userOrder means the bar offers to book and is_scribe is
                // set to 1. An existing entry offers to cancel and sets 0, and the listener then
                // receives the bean with that value.
                if (MainActivity.userOrder.get(bean.getId()) == null) {
                    bean.setIs_scribe(1);
                    holder.setText(R.id.txtMatchStatueBottom, "预约比赛");
                    holder.setImageResource(R.id.imgMatchStatueBottom, R.mipmap.match_order_select);
                } else {
                    bean.setIs_scribe(0);
                    holder.setText(R.id.txtMatchStatueBottom, "取消预约");
                    holder.setImageResource(R.id.imgMatchStatueBottom, R.mipmap.match_order_selected);
                }
                break;
            case 1:
            case 4:
                // When getClass1() is 2, the match node and remaining time are shown instead of
                // getPastTime().
                if (bean.getClass1() != 2) {
                    holder.setText(R.id.txtMatchStatue, bean.getPastTime());
                } else {
                    holder.setText(R.id.txtMatchStatue, bean.getMatchNode() + " " + bean.getRemainTime());
                }
                if ("直播中".equals(bean.getPastTime())) {
                    holder.get(R.id.txtMatchStatue).setVisibility(View.GONE);
                }
                holder.get(R.id.txtMatchScore).setVisibility(View.VISIBLE);
                Glide.with(mContext).asGif().load(R.mipmap.hot_ic_live_white).into((ImageView) holder.get(R.id.imgLiveIcon));
                holder.get(R.id.layPlayingBottom).setVisibility(View.VISIBLE);
                holder.get(R.id.layPlayBottom).setVisibility(View.GONE);
                break;
            case 2:
                holder.setText(R.id.txtMatchStatue, bean.getPastTime());
                if ("直播中".equals(bean.getPastTime())) {
                    holder.get(R.id.txtMatchStatue).setVisibility(View.GONE);
                }
                holder.get(R.id.txtMatchScore).setVisibility(View.VISIBLE);
                holder.get(R.id.layPlayBottom).setVisibility(View.GONE);
                holder.get(R.id.layPlayingBottom).setVisibility(View.GONE);
                holder.setImageResource(R.id.imgMatchStatueBottom, R.mipmap.match_order_video);
                break;
            case 3:
                holder.setText(R.id.txtMatchStatue, bean.getPastTime());
                if ("直播中".equals(bean.getPastTime())) {
                    holder.get(R.id.txtMatchStatue).setVisibility(View.GONE);
                }
                holder.get(R.id.layPlayBottom).setVisibility(View.INVISIBLE);
                holder.get(R.id.layPlayingBottom).setVisibility(View.GONE);
                holder.get(R.id.txtMatchScore).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // All three portraits are hidden first so that a recycled row drops extra ones. Then only
        // the first min(count, 3) are shown, e.g. two anchors show portraits 1 and 2 and leave the
        // third hidden.
        if (bean.getAnchors() != null && bean.getAnchors().size() > 0) {
            holder.get(R.id.layMatchLive).setVisibility(View.VISIBLE);
            holder.get(R.id.imgMatchLive1).setVisibility(View.GONE);
            holder.get(R.id.imgMatchLive2).setVisibility(View.GONE);
            holder.get(R.id.imgMatchLive3).setVisibility(View.GONE);
            int size = 3;
            if (bean.getAnchors().size() >= 3) {
                size = 3;
            } else {
                size = bean.getAnchors().size();
            }
            for (int i = 0; i < size; i++) {
                switch (i) {
                    case 0:
                        holder.get(R.id.imgMatchLive1).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(bean.getAnchors().get(i).getPortrait()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).placeholder(R.mipmap.home_match_img_def).skipMemoryCache(false).placeholder(R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((ImageView) holder.get(R.id.imgMatchLive1));
                        break;
                    case 1:
                        holder.get(R.id.imgMatchLive2).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(bean.getAnchors().get(i).getPortrait()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).placeholder(R.mipmap.home_match_img_def).skipMemoryCache(false).placeholder(R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((ImageView) holder.get(R.id.imgMatchLive2));

                        break;
                    case 2:
                        holder.get(R.id.imgMatchLive3).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(bean.getAnchors().get(i).getPortrait()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).placeholder(R.mipmap.home_match_img_def).skipMemoryCache(false).placeholder(R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((ImageView) holder.get(R.id.imgMatchLive3));
                        break;
                }
            }
        } else {
            // With no anchors the whole portrait strip is hidden.
            holder.get(R.id.layMatchLive).setVisibility(View.GONE);
        }

    }

    /**
     * Called only for logged-in users tapping the booking bar, with the match and its group and
     * child positions.
     */
    public interface OnOrderListener {
        void order(MatchItemEntity.ListBean bean, int groupPosition, int childPosition);
    }
}
