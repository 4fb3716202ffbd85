/*
 * Shows task entries in a RecyclerView, one task_novice_item row per entry, and posts the tapped
 * entry on the default EventBus for whichever subscriber handles it. setData replaces the whole
 * list and redraws every row. onBindViewHolder then picks the icon, description, text colour and
 * button label from each entry's type and finish flag. Type 5 gets its own icon, fixed description
 * and button label. Any other type falls back to the video icon, the entry's remark and an empty
 * label.
 */
package com.veltevel.heibaizhibo.usercenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.usercenter.TaskEntity;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class TaskNoviceAdapter extends RecyclerView.Adapter<TaskNoviceAdapter.HomeViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount returns 0 before setData runs. setData may later store null,
     * which getItemCount also treats as empty.
     */
    private LinkedList<TaskEntity.ListBean> mData = new LinkedList<>();

    public TaskNoviceAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(LinkedList<TaskEntity.ListBean> datas) {
        // Keeps the caller's list itself rather than a copy, so edits the caller makes later show
        // only after another notify call.
        this.mData = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.task_novice_item, parent, false);
        return new HomeViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, final int position) {
        // get walks the LinkedList from one end, so each bind takes time in proportion to how far
        // the position is from that end.
        final TaskEntity.ListBean entity = mData.get(position);
        holder.imgIcon.setImageResource(taskIcon(entity.getType()));
        holder.txtTask.setText(entity.getTitle());
        // type 5 is the registration task
        holder.txtDes.setText(entity.getType() == 5 ? "首次注册账号并登录，即可获得海量金币！" : entity.getRemark());
        // Type 5 descriptions use color_999999 and every other type uses color_ff3551.
        holder.txtDes.setTextColor(mContext.getResources().getColor(entity.getType() == 5 ? R.color.color_999999 : R.color.color_ff3551));
        // A finished task (is_finish == 1) gets the fixed finished label and a disabled button.
        // Otherwise the label comes from taskBtnDes: type 5 gets its label, and any other type,
        // for example 3, gets the empty string.
        holder.btnTask.setText(entity.getIs_finish() == 1 ? "已完成" : taskBtnDes(entity.getType()));
        holder.btnTask.setEnabled(entity.getIs_finish() != 1);
        // A new listener is set on every bind so a recycled holder posts the entry now at this
        // position, not the one it showed before.
        holder.btnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(entity);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Only type 5 has a label; every other value returns the empty string set before the switch.
     */
    private String taskBtnDes(int type) {
        String temp = "";
        switch (type) {
            case 5:
                temp = "去注册";
                break;
        }
        return temp;
    }

    /**
     * Type 5 maps to task_reg_icon; every other value, unknown ones included, maps to
     * task_video_icon.
     */
    private int taskIcon(int type) {
        int temp;
        switch (type) {
            case 5:
                temp = R.mipmap.task_reg_icon;
                break;
            default:
                temp = R.mipmap.task_video_icon;
                break;
        }
        return temp;
    }

    /**
     * ButterKnife.bind fills these four fields in the constructor. They are package-visible
     * because the binding class assigns them directly.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        AppCompatImageView imgIcon;
        @BindView(R.id.txtTask)
        AppCompatTextView txtTask;
        @BindView(R.id.txtDes)
        AppCompatTextView txtDes;
        @BindView(R.id.btnTask)
        AppCompatTextView btnTask;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
