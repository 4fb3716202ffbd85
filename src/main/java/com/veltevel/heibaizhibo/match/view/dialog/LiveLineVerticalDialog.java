/*
 * The adapter is created in initData, so setLineClick can come at any time but setEntity needs
 * initData to have run. Each setEntity builds a new list from the entity's play codes and hands it
 * to the adapter. goShow turns the window into a full-width panel at the bottom of the screen
 * before showing it.
 */
package com.veltevel.heibaizhibo.match.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.BaseDialog;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.entity.match.PlayCodeEntity;
import com.veltevel.heibaizhibo.match.adapter.MatchDetailPlayAdapter;

import java.util.LinkedList;

/**
 * Lists the match's play codes (lines). A tap on a line hands it to the OnLineItemClickListener
 * and closes the dialog; link entries (id -1000 or below) are opened by the adapter itself.
 */
public class LiveLineVerticalDialog extends BaseDialog {

    /**
     * Null until initData runs.
     */
    private MatchDetailPlayAdapter playAdapter;
    private OnLineItemClickListener lineClick;

    public LiveLineVerticalDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public void setLineClick(OnLineItemClickListener lineClick) {
        this.lineClick = lineClick;
    }

    /**
     * Called again on each refresh of the match; the chosen line is kept.
     */
    public void setEntity(MatchDetailEntity entity) {
        LinkedList<PlayCodeEntity> lines = new LinkedList<>();
        // Any missing level leaves the list empty, so the adapter gets an empty list rather than
        // keeping the old lines.
        if (entity != null && entity.getDetail() != null && entity.getDetail().getPlayCode() != null) {
            // The adapter receives a new list rather than the entity's own.
            lines.addAll(entity.getDetail().getPlayCode());
        }
        playAdapter.setData(lines);
    }

    @Override
    protected int layoutId() {
        return R.layout.match_line_dialog;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        RecyclerView rvLine = findViewById(R.id.rvLine);
        playAdapter = new MatchDetailPlayAdapter(activity);
        playAdapter.setOnItemClickListener((view, position) -> {
            // The position indexes the adapter's current data, the list passed in the last
            // setEntity.
            PlayCodeEntity line = playAdapter.getmData().get(position);
            // Example: id -1000 is a link and skips the listener, while id -999 reaches it; a null
            // listener also skips. The dialog closes in every case.
            if (line.getId() > -1000 && lineClick != null) {
                lineClick.onItemClick(line);
            }
            dismiss();
        });
        rvLine.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLine.setAdapter(playAdapter);
    }

    @Override
    public void goShow() {
        // The attributes are set before show() so the dialog opens already stretched and at the
        // bottom.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
        show();
    }
}
