package com.base.data;

import io.reactivex.ObservableTransformer;

/**
 * The app's api access: its service (the implementation narrows Object to its own type) and the
 * transformer that checks each answer.
 */
public interface ApiHelper {

    <T> ObservableTransformer<T, T> handleResult();

    Object createApiService();

    Object createApiService(String baseUrl);
}
