/*
 * Fragment form of BaseAppActivity, using its static injectPresenters and bindLifeycle. Injection
 * runs once for each fragment instance, while binding, initView and initData run again each time a
 * view is made. The end signal is viewDestroyed, so streams stop with the view, not with the
 * fragment. The loading dialog uses the host activity captured in onAttach.
 */
package com.veltevel.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.base.mvp.common.IBaseView;
import com.base.mvp.factroy.IMvpPresenterFactroy;
import com.veltevel.common.view.loading.LoadingDialog;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Presenters are injected in onCreate. onCreateView inflates getFragmentLayout(), binds views, then
 * runs initView and initData. Streams composed with bindLifeycle end in onDestroyView.
 */
public abstract class BaseAppFragment extends Fragment implements IBaseView {
    /**
     * One subject for the fragment's whole life; it emits on every onDestroyView, ending the
     * streams of the view being destroyed.
     */
    private final PublishSubject<Object> viewDestroyed = PublishSubject.create();
    private LoadingDialog loadingDialog;
    protected Activity mActivity;

    public abstract int getFragmentLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Returns null here; nothing in this class calls it.
     */
    public IMvpPresenterFactroy getPresenterFactory() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseAppFragment is the stop class, so only subclass fields are scanned; doing it in
        // onCreate keeps presenters across view rebuilds.
        BaseAppActivity.injectPresenters(this, BaseAppFragment.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void showProgress() {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null getView means the view is gone, so no dialog is shown for it.
                if (mActivity.isFinishing() || getView() == null) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(mActivity);
                }
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideProgress() {
        // Checked on the calling thread: when no dialog has been made yet, nothing is posted.
        if (mActivity == null || loadingDialog == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifeycle(boolean showProgress) {
        return BaseAppActivity.bindLifeycle(this, showProgress ? new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        } : null, viewDestroyed);
    }

    @Override
    public void onDestroyView() {
        // Emitted before super so that streams end while the view still exists.
        viewDestroyed.onNext(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
