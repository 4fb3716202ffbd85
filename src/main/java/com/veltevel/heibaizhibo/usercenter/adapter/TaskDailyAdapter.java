/*
 * Lists daily tasks, each row with an icon chosen by task type, the title, a gold reward and one
 * action button. setData replaces the list and redraws it. A task with is_finish 1 shows a
 * finished label with its button disabled. Any other value shows a type-specific label on an
 * enabled button. The adapter holds no listener: a button tap posts the row's bean on the default
 * EventBus for any subscriber of that type.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.usercenter.TaskEntity;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

/**
 * 日度任务
 */

public class TaskDailyAdapter extends RecyclerView.Adapter<TaskDailyAdapter.HomeViewHolder> {

    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Starts empty so the list shows no rows before setData. It then holds the caller's list.
     */
    private LinkedList<TaskEntity.ListBean> mData = new LinkedList<>();


    public TaskDailyAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }


    public void setData(LinkedList<TaskEntity.ListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.task_daily_item, parent, false);
        HomeViewHolder viewHolder = new HomeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        final TaskEntity.ListBean bean = mData.get(position);

        // The icon depends only on the type. Types 1, 3 and 5, and any unknown type, share the
        // video icon.
        holder.imgIcon.setImageResource(taskIcon(bean.getType()));
        holder.txtTask.setText(bean.getTitle());
        // For example, a price of 20 shows "+20金币".
        holder.txtGold.setText("+" + bean.getPrice() + "金币");
        // The finished check comes first, so a finished task shows "已完成" whatever its type.
        holder.btnTask.setText(bean.getIs_finish() == 1 ? "已完成" : taskBtnDes(bean.getType()));
        // Only is_finish 1 disables the button, so any other value, including an unexpected one,
        // leaves it clickable.
        holder.btnTask.setEnabled(bean.getIs_finish() != 1);
        //        发送任务
        holder.btnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the whole bean, so a subscriber can read its type and other fields.
                // Posting happens on the default bus, and nothing is delivered if no subscriber is
                // registered for this type.
                EventBus.getDefault().post(bean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        AppCompatImageView imgIcon;
        @BindView(R.id.txtTask)
        AppCompatTextView txtTask;
        @BindView(R.id.txtGold)
        AppCompatTextView txtGold;
        @BindView(R.id.btnTask)
        AppCompatTextView btnTask;


        public HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 根据类型切换按钮描述
     *
     * @param type
     * @return
     */
    private String taskBtnDes(int type) {
        // Types 2, 3, 4 and 6 get a verb label. Types 1 and 5, and any unlisted type, fall through
        // to an empty label.
        switch (type) {
            case 1:
                return "";
            case 2:
                return "去分享";
            case 3:
                return "去观看";
            case 4:
                return "去邀请";
            case 5:
                return "";
            case 6:
                return "去助力";
        }

        return "";
    }


    /**
     * 任务图标
     *
     * @param type
     * @return
     */
    private int taskIcon(int type) {
        // Types 2, 4 and 6 have their own icons. Every other value, listed or not, gets the video
        // icon.
        switch (type) {
            case 1:
                return R.mipmap.task_video_icon;
            case 2:
                return R.mipmap.task_share_icon;
            case 3:
                return R.mipmap.task_video_icon;
            case 4:
                return R.mipmap.task_inv_icon;
            case 5:
                return R.mipmap.task_video_icon;
            case 6:
                return R.mipmap.task_ass_icon;
        }
        return R.mipmap.task_video_icon;
    }
}
