/*
 * Base activity with a set onCreate order, presenter injection by reflection, fragment switching
 * that hides and does not replace, a loading dialog made on first use, and an Rx transformer tied
 * to the activity's life. onDestroy emits on the destroyed subject, and each stream composed
 * through bindLifeycle ends there through takeUntil; its doFinally then hides the dialog if that
 * stream showed it. The static injectPresenters and bindLifeycle are also used by BaseAppFragment
 * with its own stop class and end signal.
 */
package com.veltevel.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.mvp.common.BasePresenter;
import com.base.mvp.common.IBaseView;
import com.base.view.status.StatusBarUtil;
import com.veltevel.common.view.loading.LoadingDialog;

import java.lang.reflect.Field;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * onCreate: setContentView(setLayoutId()), bind views, inject the @CreatePresenterAnnotation
 * presenters, then initView and initData. Streams composed with bindLifeycle end in onDestroy.
 */
public abstract class BaseAppActivity extends AppCompatActivity implements IBaseView {
    /**
     * A PublishSubject delivers only to current subscribers, so a stream subscribed after
     * onDestroy gets no end signal from it.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private LoadingDialog loadingDialog;
    /**
     * The fragment switchFragment showed last; it is not saved in any state bundle here, so after
     * the activity is recreated it starts as null.
     */
    private Fragment currentFragment;

    public abstract int setLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Subclasses return false to keep the normal status bar; this is checked before
     * setContentView.
     */
    protected boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTranslucentStatusBar()) {
            StatusBarUtil.setTranslucentStatus(this);
        }
        setContentView(setLayoutId());
        // Binding must follow setContentView so the view ids resolve, and injection comes before
        // initView so presenters are ready there.
        ButterKnife.bind(this);
        injectPresenters(this, BaseAppActivity.class);
        initView(savedInstanceState);
        initData();
    }

    /**
     * Creates each field marked @CreatePresenterAnnotation in view's classes below stop and
     * attaches view to it.
     */
    @SuppressWarnings("unchecked")
    static void injectPresenters(IBaseView view, Class<?> stop) {
        // Walks from the runtime class up to stop, not including it, so only subclass fields are
        // scanned, e.g. for a direct subclass just its own declared fields.
        for (Class<?> c = view.getClass(); c != stop; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                CreatePresenterAnnotation annotation = field.getAnnotation(CreatePresenterAnnotation.class);
                if (annotation == null) {
                    continue;
                }
                try {
                    // The annotated class needs a no-arg constructor that can be called from here
                    // and must be a BasePresenter; any reflective failure becomes an unchecked
                    // RuntimeException that stops onCreate.
                    BasePresenter presenter = (BasePresenter) annotation.value().getDeclaredConstructor().newInstance();
                    // The view is attached before the field is set.
                    presenter.attachView(view);
                    field.setAccessible(true);
                    field.set(view, presenter);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Shows fragment in containerId, adding it on first use, and hides the one shown before.
     */
    public void switchFragment(Fragment fragment, int containerId) {
        // The same instance changes nothing and makes no transaction.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment already added is shown again with its views and state, not created anew.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        // Lets a switch after onSaveInstanceState go ahead instead of throwing, at the cost that
        // the change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    private void showProgress() {
        // Streams may call this from any thread; runOnUiThread runs it at once when already on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog can't be shown on the window of a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(BaseAppActivity.this);
                }
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifeycle(boolean showProgress) {
        // With showProgress false the Runnable is null, so that stream neither shows nor hides the
        // dialog.
        return bindLifeycle(this, showProgress ? new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        } : null, destroyed);
    }

    /**
     * Runs showProgress (when given) as the stream starts and hides the view's progress when it
     * ends; the stream ends when end emits.
     */
    static <T> ObservableTransformer<T, T> bindLifeycle(final IBaseView view, final Runnable showProgress,
                                                        final Observable<?> end) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // doOnSubscribe runs on the subscribing thread; showProgress itself moves the work
                // to the UI thread.
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (showProgress != null) {
                            showProgress.run();
                        }
                    }
                }).takeUntil(end).doFinally(new Action() {
                    @Override
                    public void run() {
                        // Only streams that showed the dialog hide it, so a stream built without
                        // progress never closes a dialog another stream opened.
                        if (showProgress != null) {
                            view.hideProgress();
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Emitted first, so live streams finish and their doFinally runs before the dialog is
        // dismissed and the activity torn down.
        destroyed.onNext(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
