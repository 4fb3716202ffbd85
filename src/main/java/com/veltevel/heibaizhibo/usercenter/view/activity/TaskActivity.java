/*
 * Shows the user's coin balance, a daily sign-in button, and two task lists, one daily and one
 * novice, filled from the task data that TaskPresenter loads. initData first shows the balance and
 * sign-in state cached in the UserInfo singleton, then calls loadTask. resultTask later splits the
 * tasks into the two adapters and records the sign-in reward in sign_gold, and resultSign adds
 * that reward to the cached balance. The activity registers with the default EventBus in initView
 * and unregisters in onDestroy. While registered, it receives TaskEntity.ListBean events in
 * onItemClick, which turns each task type into navigation, a share dialog or a web page.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.Toasts;
import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.heibaizhibo.entity.usercenter.ShareEntity;
import com.veltevel.heibaizhibo.entity.usercenter.SignEntity;
import com.veltevel.heibaizhibo.entity.usercenter.TaskEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.main.common.MainIndexInfo;
import com.veltevel.heibaizhibo.usercenter.adapter.TaskDailyAdapter;
import com.veltevel.heibaizhibo.usercenter.adapter.TaskNoviceAdapter;
import com.veltevel.heibaizhibo.usercenter.mvp.TaskPresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.TaskView;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskActivity extends BaseAppActivity implements TaskView {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, TaskActivity.class));
    }

    @CreatePresenterAnnotation(TaskPresenter.class)
    TaskPresenter mPresenter;

    @BindView(R.id.txtGold)
    AppCompatTextView txtGold;
    @BindView(R.id.btnSign)
    AppCompatButton btnSign;

    @BindView(R.id.rvDaily)
    RecyclerView rvDaily;
    @BindView(R.id.rvNovice)
    RecyclerView rvNovice;
    private TaskDailyAdapter mDailyAdapter;
    private TaskNoviceAdapter mNoviceAdapter;
    private LinkedList<TaskEntity.ListBean> mNoviceTask;
    private LinkedList<TaskEntity.ListBean> mDailyTask;


    @OnClick({R.id.imgBack,R.id.btnSign})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnSign:
                // The if governs only the next line, so a click after sign_in is already 1 does
                // nothing. The break runs either way.
                if (UserInfo.getInstance().getSign_in()!=1)
                mPresenter.sign();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
        // Registration lets the @Subscribe methods receive events. It must be matched by the
        // unregister in onDestroy, or the bus keeps holding this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Both values come from the cached UserInfo, so they show before any server response
        // arrives. resultTask may later replace the button text.
        txtGold.setText(String.valueOf(UserInfo.getInstance().getBalance()));
        btnSign.setText(UserInfo.getInstance().getSign_in()==1?"已签到":"今日签到");

        rvDaily.setLayoutManager(new LinearLayoutManager(this));
        mDailyAdapter = new TaskDailyAdapter(this);
        rvDaily.setHasFixedSize(true);
        // With nested scrolling off, each list leaves scrolling to its enclosing container instead
        // of scrolling on its own.
        rvDaily.setNestedScrollingEnabled(false);
        rvDaily.setAdapter(mDailyAdapter);

        rvNovice.setLayoutManager(new LinearLayoutManager(this));
        mNoviceAdapter = new TaskNoviceAdapter(this);
        rvNovice.setHasFixedSize(true);
        rvNovice.setNestedScrollingEnabled(false);
        rvNovice.setAdapter(mNoviceAdapter);

        // The response arrives in resultTask, or in resultError, which shows the description as a
        // toast.
        mPresenter.loadTask();
    }

    @Override
    public int setLayoutId() {
        return R.layout.task;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The coin reward for signing in, parsed from the price of the type-1 task in resultTask. It
     * stays 0 if no task list has arrived or the list has no type-1 item, and a sign-in then adds
     * nothing.
     */
    private int sign_gold;

    @Override
    public void resultSign(SignEntity entity) {
        // The cached user state is updated locally rather than reloaded, and the entity is not
        // read. For example, a balance of 100 with sign_gold 5 becomes 105.
        UserInfo.getInstance().setSign_in(1);
        UserInfo.getInstance().setBalance(UserInfo.getInstance().getBalance() + sign_gold);
        txtGold.setText(String.valueOf(UserInfo.getInstance().getBalance()));
        btnSign.setText("已签到");
    }

    @Override
    public void resultTask(TaskEntity entity) {
        // New lists are built on every call, so a repeated load replaces the earlier contents
        // instead of appending to them.
        mDailyTask = new LinkedList<>();
        mNoviceTask = new LinkedList<>();
        for (TaskEntity.ListBean item : entity.getList()) {
            if (item.getType() == 1) {
                // Integer.valueOf throws NumberFormatException if the price is not an integer
                // string. The type-1 item only drives the sign-in button and never appears in
                // either list.
                sign_gold = Integer.valueOf(item.getPrice());
                btnSign.setText(item.getIs_finish()==1?"已签到":"今日签到 +"+item.getPrice());
                continue;
            }
            if(item.getType()==7){
                // type 7 tasks are not listed
            }else{
                // These are two independent checks. An item whose daily_type is neither 1 nor 2 is
                // left out of both lists.
                if (item.getDaily_type() == 1) {
                    mDailyTask.add(item);
                }
                if (item.getDaily_type() == 2) {
                    mNoviceTask.add(item);
                }
            }

        }
        mDailyAdapter.setData(mDailyTask);
        mNoviceAdapter.setData(mNoviceTask);
    }

    @Override
    public void resultError(String desc) {
        Toasts.show(desc);
    }

    @Subscribe
    public void share(ShareEntity entity) {

    }

    /**
     * Each task type maps to one action. Types 2, 3 and 6 post a MainIndexInfo with index 2 to the
     * default bus and then close this screen, and type 6 also sets subType 1. Type 4 opens an
     * invite share dialog. Type 7 opens a web page. Any other type is ignored.
     */
    @Subscribe
    public void onItemClick(TaskEntity.ListBean bean) {

        switch (bean.getType()) {
            case 2:
            case 3:
                MainIndexInfo mainIndexInfo = new MainIndexInfo();
                mainIndexInfo.setIndex(2);
                EventBus.getDefault().post(mainIndexInfo);
                finish();
                break;
            case 4:
                // The invite link is BASE_H5_INVITE with the current user's id added as a query
                // parameter. For a user id of 42, the link ends in "?user_id=42".
                ShareDialog shareDialog = new ShareDialog(TaskActivity.this, R.style.MyCaptchaStyle, 0, BaseH5URL.BASE_H5_INVITE+"?user_id="+ UserInfo.getInstance().getId(), "1");
                shareDialog.initShareData();
                shareDialog.goShow();
                break;
            case 6:
                MainIndexInfo mainIndexInfo2 = new MainIndexInfo();
                mainIndexInfo2.setIndex(2);
                mainIndexInfo2.setSubType(1);
                EventBus.getDefault().post(mainIndexInfo2);
                finish();
                break;
            case 7:

                // BaseWebActivity receives the page title under the "title" extra and the task's
                // value as the "path" extra.
                Intent intent=new Intent(TaskActivity.this, BaseWebActivity.class);
                intent.putExtra("title","学习任务");
                intent.putExtra("path",bean.getValue());
                startActivity(intent);
                break;
        }
    }
}
