package com.base.mvp.factroy;

/**
 * Type a fragment may return from getPresenterFactory(); presenters are created from
 * CreatePresenterAnnotation fields by default.
 */
public interface IMvpPresenterFactroy {
}
