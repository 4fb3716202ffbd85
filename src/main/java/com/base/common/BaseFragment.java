/*
 * Base fragment that ties ButterKnife binding to the fragment's view and calls two setup hooks in
 * order once the view exists.
 */
package com.base.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getFragmentLayout(), binds the views, then runs initView() and initData().
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getFragmentLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // Binding happens before onViewCreated, so the bound fields are set by the time initView
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Runs again each time the view is recreated, for example when the fragment comes back
        // from the back stack, so data loading repeats then.
        initData();
    }
}
