/*
 * Lists orders grouped by day using GroupedRecyclerViewAdapter. Each OrderContentEntity in mGroups
 * is one group: its header gives the date line and each child is one match row. Every group has a
 * header and none has a footer. Header times are in seconds and are multiplied into milliseconds
 * before they reach DateTimeUtil. Pressing a row's cancel button hands that row's entity to the
 * listener from setOnItemListener, if one is set.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.content.Context;
import android.view.View;

import com.base.utils.DateTimeUtil;
import com.base.view.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.usercenter.OrderContentEntity;
import com.veltevel.heibaizhibo.entity.usercenter.OrderEntity;

import java.util.LinkedList;
import java.util.List;

public class OrderAdapter extends GroupedRecyclerViewAdapter {

    /**
     * setData replaces this reference with the caller's list. getGroups returns the same object,
     * so the caller and the adapter share one list.
     */
    private LinkedList<OrderContentEntity> mGroups = new LinkedList<>();
    private OnItemListener onItemListener;

    public OrderAdapter(Context context) {
        super(context);
    }

    public void setData(LinkedList<OrderContentEntity> groups) {
        this.mGroups = groups;
        notifyDataSetChanged();
    }

    /**
     * This is the adapter's own list, not a copy. Changes made through it show only after a notify
     * call.
     */
    public LinkedList<OrderContentEntity> getGroups() {
        return mGroups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null counts as having no rows.
        List children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row, bound by onBindHeaderViewHolder.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // No group has a footer, which is why getFooterLayout returns 0 and onBindFooterViewHolder
        // is empty.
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
        return R.layout.order_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        OrderContentEntity orderContentEntity = mGroups.get(groupPosition);
        StringBuilder stringBuilder = new StringBuilder();

        // Multiplying by 1000L makes the product a long. An int product would wrap once the
        // seconds value passed about 2,147,483. A time for today adds "今天" and one for tomorrow
        // adds "明天". Any other day adds no prefix.
        if (DateTimeUtil.IsToday(orderContentEntity.getHeader().getTime() * 1000L)) {
            stringBuilder.append("今天");
        } else if (DateTimeUtil.IsTomorrowday(orderContentEntity.getHeader().getTime() * 1000L)) {
            stringBuilder.append("明天");
        }

        // The text is prefix + " " + MM-dd + " " + formatDate's text. A day that is neither today
        // nor tomorrow therefore starts with a space.
        holder.setText(R.id.txtMatchHeadTitle, stringBuilder.append(" " + DateTimeUtil.formatTime(orderContentEntity.getHeader().getTime() * 1000L, "MM-dd")).append(" " + DateTimeUtil.formatDate(orderContentEntity.getHeader().getTime() * 1000L)).toString());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The child is looked up through the group's children list, using the same indexes the
        // count methods reported.
        final OrderEntity.ListBean entity = mGroups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.txtTime, entity.getStartTime());
        holder.setText(R.id.txtEvent, entity.getEventName());
        holder.setText(R.id.txtStatus, getStatus(entity.getPastStatus()));
        holder.setText(R.id.txtHomeName, entity.getHomeName());
        holder.setText(R.id.txtAwayName, entity.getAwayName());
        // A score that contains "-" is not shown; "暂无比分" appears instead at size 14. Any other
        // value is shown as-is at size 18. Both branches set the size because rows are recycled.
        if (entity.getMatchScore().contains("-")) {
            holder.setText(R.id.txtScore, "暂无比分");
            holder.setTextSize(R.id.txtScore, 14);
        } else {
            holder.setText(R.id.txtScore, entity.getMatchScore());
            holder.setTextSize(R.id.txtScore, 18);
        }


        // Where options repeat, the later call wins. skipMemoryCache(false) overrides the earlier
        // true, so the memory cache stays on. The duplicate placeholder sets the same icon,
        // dontAnimate drops the fade, and AUTOMATIC lets Glide choose what to keep on disk.
        Glide.with(mContext).load(entity.getHomeLogo()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).placeholder(R.mipmap.home_match_img_def).skipMemoryCache(false).placeholder(R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((CircleImageView) holder.get(R.id.imgHomeIcon));
        Glide.with(mContext).load(entity.getAwayLogo()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).placeholder(R.mipmap.home_match_img_def).skipMemoryCache(false).placeholder(R.mipmap.home_match_img_def).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((CircleImageView) holder.get(R.id.imgAwayIcon));

        holder.get(R.id.txtCancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnItemListener has been given a listener.
                if (onItemListener != null)
                    onItemListener.itemClick(entity);
            }
        });
    }


    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Maps pastStatus codes 0 to 4 to their labels, and any other code to an empty string. For
     * example, 2 gives "完场".
     */
    private String getStatus(int status) {
        switch (status) {
            case 0:
                return "未开始";
            case 1:
                return "直播中";
            case 2:
                return "完场";
            case 3:
                return "信号源丢失";
            case 4:
                return "中场";
            default:
                return "";
        }
    }


    public interface OnItemListener {
        /**
         * Receives the full row entity of the pressed cancel button.
         */
        void itemClick(OrderEntity.ListBean entity);
    }
}
