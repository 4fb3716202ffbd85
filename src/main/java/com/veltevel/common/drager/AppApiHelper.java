/*
 * Configures the shared HTTP client and turns server responses into RxJava streams for ApiService
 * calls. initHttp installs the client configuration, and the constructor takes the client's
 * OkHttpImpl. The two createApiService overloads build ApiService proxies from that OkHttpImpl.
 * Results composed through handleResult have their BaseResultEntity status codes turned into
 * either the emitted value or an AppException. filesToMultipartBody prepares the request body for
 * multi-file uploads.
 */
package com.veltevel.common.drager;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.base.data.ApiHelper;
import com.base.http.common.BaseHttpClient;
import com.base.http.common.HttpConfiguration;
import com.base.http.cookie.okhttp.CookieJarImpl;
import com.base.http.cookie.okhttp.PersistentCookieStore;
import com.base.http.impl.okhttp.OkHttpImpl;
import com.base.http.listener.error.AppException;
import com.base.http.rxjava.RxHelper;
import com.base.utils.LogUtil;
import com.base.utils.StringUtils;
import com.veltevel.common.http.ApiService;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.common.http.Constants;
import com.veltevel.heibaizhibo.login.common.LoginOutEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AppApiHelper implements ApiHelper{
    public Context mContext;

    /**
     * Read from the shared client once in the constructor and never reassigned in this class; both
     * createApiService overloads use it.
     */
    public OkHttpImpl baseHttp;
    public RxHelper rxHelper;

    public AppApiHelper(Context mContext) {
        this.mContext = mContext;
        baseHttp = getBaseHttp();
        rxHelper = new RxHelper();

    }

    /**
     * Installs the configuration on the shared BaseHttpClient; a null or empty baseurl falls back
     * to Constants.getBaseUrl for the application.
     */
    public void initHttp(Application application, String baseurl) {
        LogUtil.isOpen = false;
        HttpConfiguration.Builder builder = new HttpConfiguration.Builder(application);
        builder.retryOnConnectionFailure(true);
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        builder.diskCacheSize(10 * 1024 * 1024);//磁盘缓存大小
        if(StringUtils.isEmpty(baseurl)){
            builder.setBaseUrl(Constants.getBaseUrl(application));//通用的api baseurl
        }else{
            builder.setBaseUrl(baseurl);//通用的api baseurl
        }
        // Cookies from responses are kept in a PersistentCookieStore bound to the application, and
        // the cookie jar attaches them to later requests.
        builder.setCookieJar(new CookieJarImpl(new PersistentCookieStore(application)));
        builder.diskCacheDir(application.getCacheDir());
        builder.setOpenLog(false);
        BaseHttpClient.getBaseClient().init(builder.build());
    }

    public OkHttpImpl getBaseHttp() {
        return BaseHttpClient.getBaseClient().getHttpImpl();
    }






    /**
     * Transformer for compose(). A BaseResultEntity with status 0 or 2 is re-emitted whole, not
     * just its payload. Status -11 posts a LoginOutEvent with the server message and fails with
     * AppException("", -1). Any other status fails with the server's message and code, e.g. status
     * 5 with message m gives AppException(m, 5). Items that are not a BaseResultEntity, such as
     * talkSpeak's ChatSpeakEntity, pass through unchecked.
     */
    @Override
    public <T> ObservableTransformer<T, T> handleResult() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The request subscribes and unsubscribes on the io scheduler, while values and
                // AppException errors are delivered on the Android main thread.
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T t) throws Exception {
                        if (t instanceof BaseResultEntity) {
                            BaseResultEntity resultEntity = (BaseResultEntity) t;
                                if (resultEntity.getStatus() == 0|| resultEntity.getStatus() == 2) {
                                    return createData(t);
                                } else {
                                    // -11: the account was logged out, notify the app
                                    if(resultEntity.getStatus() == -11){
                                        Log.e("HU","resultEntity=====");
                                        LoginOutEvent event = new LoginOutEvent();
                                        event.setMessage(resultEntity.getMessage());
                                        EventBus.getDefault().post(event);
                                        return Observable.error(new AppException("", -1));
                                    }
                                    return Observable.error(new AppException(resultEntity.getMessage(), resultEntity.getStatus()));
                                }
                        } else {
                            return createData(t);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

            }
        };
    }




    /**
     * Emits t, then completes.
     */
    private <T> Observable<T> createData(final T t) {
        // Each subscription emits t once and then completes; an exception raised while emitting is
        // passed to onError.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        });
    }


    @Override
    public ApiService createApiService(String baseUrl) {
        return baseHttp.createApi(baseUrl,ApiService.class);
    }

    @Override
    public ApiService createApiService() {
        return baseHttp.createApi(ApiService.class);
    }

    /**
     * Each file becomes a part named "file[]" carrying its file name, then each map entry becomes
     * a text part, so two files and one entry give three parts in that order. Neither argument may
     * be null, and OkHttp refuses to build a multipart body that has no parts.
     */
    public RequestBody filesToMultipartBody(List<File> files, HashMap<String,String> hashMap) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            // Every file is sent as image/png regardless of its actual format.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file[]", file.getName(), fileBody);
        }
        // Entries follow HashMap iteration order, not insertion order.
        for(String key:hashMap.keySet()){
            builder.addFormDataPart(key,hashMap.get(key));
        }
        // Sets multipart/form-data; without this call OkHttp's builder defaults to
        // multipart/mixed.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

}
