package com.base.http.rxjava;

/**
 * Held by the api helper; the transformers themselves live in ApiHelper.handleResult and
 * IBaseView.bindLifeycle.
 */
public class RxHelper {
}
