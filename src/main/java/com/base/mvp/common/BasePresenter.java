/*
 * Holds the view a presenter reports to; getView returns null until attachView is called.
 */
package com.base.mvp.common;

public class BasePresenter<V extends IBaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
