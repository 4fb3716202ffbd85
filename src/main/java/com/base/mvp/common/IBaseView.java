package com.base.mvp.common;

import io.reactivex.ObservableTransformer;

public interface IBaseView {

    void hideProgress();

    /**
     * Ends the stream with the view; showProgress shows the loading dialog when it subscribes.
     */
    <T> ObservableTransformer<T, T> bindLifeycle(boolean showProgress);
}
