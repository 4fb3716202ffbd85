/*
 * Shows a full-width drop-down popup that lists match types in a four-column grid so the user can
 * pick one. The constructor inflates the layout, builds the adapter and loads it from the
 * application-wide match list, so that list must be set before construction. Choosing an item
 * dismisses the popup and then reports the position and item to the listener set through
 * setHomeScreenLinener, while the close icon only dismisses. setChoiceID keeps the selected ID
 * here and forwards it to the adapter.
 */
package com.veltevel.heibaizhibo.match.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.match.adapter.MatchChoiceAdapter;

public class MatchChoicePopup extends PopupWindow implements View.OnClickListener, View.OnTouchListener{
    private Activity mcontext;
    View popView;
    RecyclerView nearRecycler;
    MatchChoiceAdapter choiceAdapter;
    private MatchScreenLinener homeScreenLinener;
    public String choiceID="";
    /**
     * Callable only after construction, since the adapter is created in the constructor; the ID is
     * stored both here and in the adapter.
     */
    public void setChoiceID(String choiceID){
        this.choiceID=choiceID;
        choiceAdapter.setChoiceID(choiceID);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it still reaches the touched view after
        // focus is re-enabled.
        setFocusable(true);
        return false;
    }

    public MatchChoicePopup(Activity context) {
        super(context);
        mcontext = context;
        // 设置宽度
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置可以获取焦点
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        //设置PopupWindow的背景
        setBackgroundDrawable(new BitmapDrawable());

        popView = LayoutInflater.from(context).inflate(R.layout.home_match_choice, null);
        //初始化View
        intView();
        setContentView(popView);
    }

    private void intView() {
        nearRecycler = popView.findViewById(R.id.nearRecycler);
        choiceAdapter = new MatchChoiceAdapter(mcontext);

        popView.findViewById(R.id.imgClose).setOnClickListener(this);
        nearRecycler.setLayoutManager(new GridLayoutManager(mcontext, 4));
        nearRecycler.setAdapter(choiceAdapter);
        //点击事件
        choiceAdapter.setOnItemClickListener(new MatchChoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup closes before the listener runs, so with a null listener a selection
                // still closes the popup.
                dismiss();
                if (homeScreenLinener != null) {
                    // The position indexes the adapter's current data list.
                    homeScreenLinener.goConfirmSure(position, choiceAdapter.getmData().get(position));
                }
            }
        });

        choiceAdapter.setData(AppleApplication.matchEntity.getList());

    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The constructor sets WRAP_CONTENT, so this branch applies unless the height was
            // changed later.
            if (getHeight() == WindowManager.LayoutParams.WRAP_CONTENT) {
                super.showAsDropDown(anchor, xOff, yOff);
            } else {
                if (getContentView().getContext() instanceof Activity) {
                    int[] location = new int[2];

                    anchor.getLocationOnScreen(location);

                    // Places the popup's top-left at the anchor's own screen position moved 2
                    // pixels down, ignoring xOff and yOff.
                    showAtLocation(anchor, Gravity.NO_GRAVITY,
                            location[0],
                            location[1] + 2);
                }
            }

        }else {
            super.showAsDropDown(anchor, xOff, yOff);
        }
    }

    @Override
    public void dismiss() {
        // Focus is cleared on every dismissal, including item selection and the close icon;
        // showAsDropDown restores it.
        setFocusable(false);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgClose) {
            dismiss();
        }
    }
    public interface MatchScreenLinener{
        public void goConfirmSure(int position, MatchTypeEntity.ListBean matchTypeEntity);
    }

    public void setHomeScreenLinener( MatchScreenLinener homeScreenLinener){
        this.homeScreenLinener=homeScreenLinener;
    }
}
