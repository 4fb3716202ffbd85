/*
 * Sends the feedback screen's requests to the server through the app's API helper and hands each
 * outcome back to the attached FeedbackView. reportCategory fetches the list of feedback
 * categories. uploadMorePic and uploadMatchPic each submit one report in one of two ways. When
 * there are image files, they are first uploaded as one multipart request, and flatMap feeds the
 * returned URLs into the userReport call. When the list is empty, userReport is called directly
 * with an empty images array. Each chain goes through handleResult and the view's bindLifeycle
 * transformer, and its subscriber reports back through the view's reportCategory or userReport
 * with a success flag.
 */
package com.veltevel.heibaizhibo.feedback.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.common.EmptyEntity;
import com.veltevel.heibaizhibo.entity.common.PhotoEntity;
import com.veltevel.heibaizhibo.entity.feedback.FeedbackTypeEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    /**
     * Taken from AppleApplication once, when the presenter is built, and shared by all three
     * request methods; each request builds its service through createApiService.
     */
    private AppApiHelper appApiHelper=AppleApplication.getApiHelper();

    /**
     * Sends type as the "id" parameter; the activity always passes "1", both on first load and on
     * retry.
     */
    public void reportCategory(String type){
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("id", type);
        // The false passed to bindLifeycle here differs from the true used by every report
        // submission below.
        appApiHelper.createApiService().reportCategory(new BaseHeadMap(), parmas)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<FeedbackTypeEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        // The entity is null on failure, so FeedbackView.reportCategory must check
                        // status before reading it.
                        getView().reportCategory(false,null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<FeedbackTypeEntity> baseResultEntity) {
                        // The view reads getList() from this entity, so the success payload is
                        // expected to carry a list.
                        getView().reportCategory(true,baseResultEntity.getData());
                        getView().hideProgress();
                    }
                });
    }


    /**
     * The size check chooses the path: with files, upload then report; with none, report only. For
     * example, two files go up in one multipart body, the server returns two URLs, and the report
     * carries an images array of length 2. files must not be null.
     */
    public void uploadMorePic(List<File> files, final String cate_id, final String content, final String contact) {
        if (files.size()>0){

            // This map is empty, so the multipart body carries only the files and no extra form
            // fields.
            HashMap<String, String> parmas = new HashMap<>();
            appApiHelper.createApiService().uploadMorePic(new BaseHeadMap(), appApiHelper.filesToMultipartBody(files,parmas)).flatMap(new Function<BaseResultEntity<PhotoEntity>, Observable<BaseResultEntity<EmptyEntity>>>() {
                @Override
                public Observable<BaseResultEntity<EmptyEntity>> apply(BaseResultEntity<PhotoEntity> photoEntityBaseResultEntity) throws Exception {
                    // Object-valued, unlike the outer map, because "images" holds a String[] next
                    // to the plain strings. It shadows the outer parmas.
                    HashMap<String, Object> parmas = new HashMap<>();
                    parmas.put("cate_id", cate_id);
                    parmas.put("content", content);
                    parmas.put("contact", contact);
                    parmas.put("type", "1");
                    // Copies the URL list into an array of the same size and order, e.g. [u1, u2]
                    // becomes {u1, u2}.
                    String[] imageUrls=new String[photoEntityBaseResultEntity.data.getUrls().size()];
                    for (int i=0;i<photoEntityBaseResultEntity.data.getUrls().size();i++) {
                          imageUrls[i]=photoEntityBaseResultEntity.data.getUrls().get(i);
                    }
                    parmas.put("images", imageUrls);
                    // The report observable replaces the upload result in the chain, so userReport
                    // only starts once the upload has emitted.
                    return appApiHelper.createApiService().userReport(new BaseHeadMap(), parmas);
                }
            }).compose(getView().bindLifeycle(true)).compose(appApiHelper.handleResult()).subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                @Override
                public void onError(HttpException e) {
                    // Hides progress before reporting, so the view is out of its loading state
                    // when it shows the error text.
                    getView().hideProgress();
                    getView().userReport(false,e.getDisplayMessage());

                }

                @Override
                public void onNextData(BaseResultEntity<EmptyEntity> baseResultEntity) {
                    // The server's message is passed on; the activity toasts it whatever the
                    // status.
                    getView().userReport(true,baseResultEntity.message);
                    getView().hideProgress();

                }
            });
        }else{
            // No-file path: it sends the same fields as the upload path, with "images" set to an
            // empty array so the key is still present.
            HashMap<String, Object> parmas = new HashMap<>();
            parmas.put("cate_id", cate_id);
            parmas.put("content", content);
            parmas.put("contact", contact);
            parmas.put("images",new String[]{});
            parmas.put("type", "1");
            appApiHelper.createApiService().userReport(new BaseHeadMap(), parmas)
                    .compose(appApiHelper.handleResult())
                    .compose(getView().bindLifeycle(true))
                    .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                        @Override
                        public void onError(HttpException e) {
                            getView().hideProgress();
                            getView().userReport(false,e.getDisplayMessage());

                        }

                        @Override
                        public void onNextData(BaseResultEntity<EmptyEntity> baseResultEntity) {

                            getView().hideProgress();
                            getView().userReport(true,baseResultEntity.message);

                        }
                    });
        }

    }

    /**
     * Same two-path flow as uploadMorePic, but it sends type "2" and adds device_id plus the live,
     * pcode and team-name fields to the report.
     */
    public void uploadMatchPic(List<File> files, final String cate_id, final String content, final String contact, final String live_id, final String pcode_id, final String pcode_name, final String home_name, final String away_name) {
        if (files.size()>0){
            HashMap<String, String> parmas = new HashMap<>();
            appApiHelper.createApiService().uploadMorePic(new BaseHeadMap(), appApiHelper.filesToMultipartBody(files,parmas)).flatMap(new Function<BaseResultEntity<PhotoEntity>, Observable<BaseResultEntity<EmptyEntity>>>() {
                @Override
                public Observable<BaseResultEntity<EmptyEntity>> apply(BaseResultEntity<PhotoEntity> photoEntityBaseResultEntity) throws Exception {
                    HashMap<String, Object> parmas = new HashMap<>();
                    parmas.put("cate_id", cate_id);
                    parmas.put("content", content);
                    parmas.put("contact", contact);
                    parmas.put("type", "2");
                    // String concatenation turns deviceID into text; a null reference would be
                    // sent as the text "null".
                    parmas.put("device_id", AppleApplication.deviceID+"");
                    parmas.put("live_id", live_id);
                    parmas.put("pcode_id", pcode_id);
                    parmas.put("pcode_name", pcode_name);
                    parmas.put("home_name", home_name);
                    parmas.put("away_name", away_name);
                    // Same URL-to-array copy as in uploadMorePic, order kept.
                    String[] imageUrls=new String[photoEntityBaseResultEntity.data.getUrls().size()];
                    for (int i=0;i<photoEntityBaseResultEntity.data.getUrls().size();i++) {
                        imageUrls[i]=photoEntityBaseResultEntity.data.getUrls().get(i);
                    }
                    parmas.put("images",imageUrls);
                    return appApiHelper.createApiService().userReport(new BaseHeadMap(), parmas);
                }
            }).compose(getView().bindLifeycle(true)).compose(appApiHelper.handleResult()).subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                @Override
                public void onError(HttpException e) {
                    getView().hideProgress();
                    getView().userReport(false,e.getDisplayMessage());

                }

                @Override
                public void onNextData(BaseResultEntity<EmptyEntity> baseResultEntity) {
                    getView().userReport(true,baseResultEntity.message);
                    getView().hideProgress();

                }
            });
        }else{
            // No-file path: it mirrors the fields of the upload path, with an empty images array.
            HashMap<String, Object> parmas = new HashMap<>();
            parmas.put("cate_id", cate_id);
            parmas.put("content", content);
            parmas.put("contact", contact);
            parmas.put("images",new String[]{});
            parmas.put("type", "2");
            parmas.put("device_id", AppleApplication.deviceID+"");
            parmas.put("live_id", live_id);
            parmas.put("pcode_id", pcode_id);
            parmas.put("pcode_name", pcode_name);
            parmas.put("home_name", home_name);
            parmas.put("away_name", away_name);
            appApiHelper.createApiService().userReport(new BaseHeadMap(), parmas).compose(appApiHelper.handleResult())
                    .compose(getView().bindLifeycle(true))
                    .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                        @Override
                        public void onError(HttpException e) {
                            getView().hideProgress();
                            getView().userReport(false,e.getDisplayMessage());

                        }

                        @Override
                        public void onNextData(BaseResultEntity<EmptyEntity> baseResultEntity) {
                            getView().hideProgress();
                            getView().userReport(true,baseResultEntity.message);

                        }
                    });
        }

    }

}
