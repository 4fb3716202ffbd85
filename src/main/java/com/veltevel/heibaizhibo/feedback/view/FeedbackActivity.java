/*
 * Feedback form screen. On start it loads categories into a three-column grid, then lets the user
 * add photos to a second grid, shows a running character count and submits through
 * FeedbackPresenter. feedbackData is the photo list shared by the picker results, the delete
 * callback and the submit step. It starts with one bean holding no photo, and each picked image is
 * inserted at the front. onActivityResult handles three request codes: one starts a crop into
 * cropImageUri, and another reads the cropped image back from it. cropImageUri is kept across
 * recreation through the saved state. On confirm the category and text are checked and the photo
 * files collected; a successful report opens FeedbackSucActivity and closes this screen.
 */
package com.veltevel.heibaizhibo.feedback.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.ImageUtils;
import com.base.utils.PhotoUtils;
import com.base.utils.StringUtils;
import com.base.utils.Toasts;
import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.heibaizhibo.entity.feedback.FeedbackPhotoEntity;
import com.veltevel.heibaizhibo.entity.feedback.FeedbackTypeEntity;
import com.veltevel.heibaizhibo.feedback.adapter.FeedbackPhotoAdapter;
import com.veltevel.heibaizhibo.feedback.adapter.FeedbackTypeAdapter;
import com.veltevel.heibaizhibo.feedback.mvp.FeedbackPresenter;
import com.veltevel.heibaizhibo.feedback.mvp.FeedbackView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FeedbackActivity extends BaseAppActivity implements FeedbackView {
    @CreatePresenterAnnotation(FeedbackPresenter.class)
    FeedbackPresenter feedbackPresenter;

    /**
     * Created in initData over layContent. It shows the no-data or error state and retries the
     * category load.
     */
    ErrorView errorView;


    /**
     * Runtime permission prompts only exist from API 23, so older devices skip the request
     * entirely.
     */
    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * Asks for camera and storage-write together; RxPermissions' request emits a single Boolean
     * that is true only if both are granted. Called after categories load and again on every
     * add-photo tap.
     */
    private void reaquestPersmision() {
        if (isMarshmallow()) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission
                    .request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {

                            } else {

                            }
                        }


                    });
        }
    }

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.layTitle)
    RelativeLayout layTitle;
    @BindView(R.id.txtFeedbackType)
    TextView txtFeedbackType;
    @BindView(R.id.recyclerType)
    RecyclerView recyclerType;
    @BindView(R.id.txtFeedbackContent)
    TextView txtFeedbackContent;
    @BindView(R.id.editFeedback)
    EditText editFeedback;
    @BindView(R.id.recyclerPhoto)
    RecyclerView recyclerPhoto;
    @BindView(R.id.txtContactPhone)
    TextView txtContactPhone;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.layContent)
    RelativeLayout layContent;
    @BindView(R.id.txtConfirm)
    TextView txtConfirm;
    @BindView(R.id.viewTop)
    View viewTop;
    FeedbackTypeAdapter typeAdapter;
    FeedbackPhotoAdapter photoAdapter;
    @BindView(R.id.txtContentLength)
    TextView txtContentLength;
    @BindView(R.id.layFeedbackContent)
    LinearLayout layFeedbackContent;


    /**
     * LinkedList so picked photos can be put at the front with addFirst. Its indexes must match
     * the photo grid's positions, which onPhotoDel relies on.
     */
    LinkedList<FeedbackPhotoEntity.ListBean> feedbackData= new LinkedList<>();

    /**
     * Sets a dark status bar theme on a white status bar, then starts the first category load.
     */
    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ffffff));
        errorView = ErrorViewHelpler.init(this, layContent);
        // Retry repeats the same "1" request as the initial load.
        errorView.setErrorRetryListener(new ErrorView.ErrorRetryListener() {
            @Override
            public void onRetry() {
                feedbackPresenter.reportCategory("1");
            }
        });
        feedbackPresenter.reportCategory("1");

    }

    /**
     * Restores cropImageUri first, so a crop result that arrives after the activity was recreated
     * still finds its target file.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cropImageUri = savedInstanceState.getParcelable("cropImageUri");
        }
        typeAdapter=new FeedbackTypeAdapter(this);
        recyclerType.setLayoutManager(new GridLayoutManager(this,3));
        recyclerType.setAdapter(typeAdapter);
        photoAdapter=new FeedbackPhotoAdapter(this);
        photoAdapter.setOnItemClickListener(new FeedbackPhotoAdapter.OnItemClickListener() {
            @Override
            public void onPhotoDel(int position) {
                // select is the tapped position.
                select = position;
                // Removes by adapter position and hands the same list back. This works because the
                // adapter is only ever given feedbackData itself.
                feedbackData.remove(position);
                photoAdapter.setData(feedbackData);
            }

            @Override
            public void onPhotoAdd(int position) {
                select = position;
                // The permission request is asynchronous; the picker opens right away without
                // waiting for the answer.
                reaquestPersmision();
                PhotoUtils.openPic(FeedbackActivity.this);

            }
        });
        recyclerPhoto.setLayoutManager(new GridLayoutManager(this,3));
        recyclerPhoto.setAdapter(photoAdapter);
        // Placeholder bean with no photo. The photo adapter first gets feedbackData only after
        // categories load successfully, so the grid stays empty until then.
        FeedbackPhotoEntity.ListBean listBean= new FeedbackPhotoEntity.ListBean();
        feedbackData.add(listBean);
        editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the count against 160, e.g. 45 typed characters display as "45/160".
                txtContentLength.setText(s.length()+"/160");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the crop target across recreation; initView reads it back under the same key.
        outState.putParcelable("cropImageUri", cropImageUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; a cancelled pick or crop leaves the photo list
        // unchanged.
        if (resultCode== Activity.RESULT_OK){
             switch (requestCode) {
            // Creates a fresh file for the crop output and starts a 1:1 crop of PhotoUtils'
            // imageUri, sized 480 by 480. The cropped image is read back by the case that loads
            // cropImageUri.
            case 10001:
                try {
                    cropImageUri = Uri.fromFile(PhotoUtils.getInstance().createOriImageFile(this));
                    PhotoUtils.cropImageUri(this, PhotoUtils.getInstance().imageUri,  cropImageUri, 1, 1,
                            480, 480);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Loads the picked image directly, without cropping. The picker result data must not
            // be null here.
            case 10002:
                //判断存储卡是否可以用，可用进行存储
                if (PhotoUtils.hasSdcard()) {
                    try {
                        cropImageUri = Uri.fromFile(PhotoUtils.getInstance()
                                .createOriImageFile(this));
                        Uri fileUri=Uri.parse(PhotoUtils.getPath(FeedbackActivity.this,data.getData()));
                        // From API 24 the file path is wrapped as a content Uri through
                        // FileProvider. The authority, package name plus ".bc.provider", must
                        // match the declared provider or getUriForFile throws.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileUri = FileProvider.getUriForFile(FeedbackActivity.this, getPackageName()+".bc.provider", new File(fileUri.getPath()));
                        }
                        Bitmap bitmap = PhotoUtils.getBitmapFromUri(fileUri, this);
                        // If the image cannot be decoded, nothing is added and the user gets no
                        // message.
                        if (bitmap!=null) {
                            File  file= ImageUtils.saveImage(bitmap, "heibaiapp"+System.currentTimeMillis());
                            FeedbackPhotoEntity.ListBean listBean= new FeedbackPhotoEntity.ListBean();
                            listBean.setPhotoBitmap(bitmap);
                            listBean.setPhotoFile(file);
                            // New photos go before earlier ones and the placeholder, e.g. [P]
                            // becomes [A, P] after picking A, then [B, A, P] after picking B.
                            feedbackData.addFirst(listBean);
                            photoAdapter.setData(feedbackData);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(FeedbackActivity.this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10003:
                // Reads the cropped result written to cropImageUri and adds it exactly as a picked
                // image is added.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                if (bitmap!=null) {
                    File  file= ImageUtils.saveImage(bitmap, "heibaiapp"+System.currentTimeMillis());
                    FeedbackPhotoEntity.ListBean listBean= new FeedbackPhotoEntity.ListBean();
                    listBean.setPhotoBitmap(bitmap);
                    listBean.setPhotoFile(file);
                    feedbackData.addFirst(listBean);
                    photoAdapter.setData(feedbackData);
                }
                break;
        }
        }

    }

    /**
     * 裁剪后图片的 Uri
     */
    private Uri cropImageUri;
    /**
     * Index of the last tapped grid cell. Saved images are named by the time instead, as a cell's
     * index can belong to a photo that is still attached.
     */
    int select=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and the OnClick handler through FeedbackActivity_ViewBinding;
        // this must happen before any field is used.
        ButterKnife.bind(this);

    }

    @Override
    public int setLayoutId() {
        return R.layout.feedback;
    }

    @OnClick({R.id.imgBack, R.id.txtConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // The category check runs before the text check, so when both are missing only the
            // category toast shows.
            case R.id.txtConfirm:
                if (StringUtils.isEmpty(typeAdapter.getChoiceID())){
                    Toasts.show("至少选择一个反馈项");
                    return;
                }
                if (StringUtils.isEmpty(editFeedback.getText().toString())){
                    Toasts.show("文字描述不能为空");
                    return;
                }
                List<File> files= new ArrayList<>();
                // Collects files in list order and skips beans without a file, e.g. [B, A, P]
                // gives [B's file, A's file].
                for (int i=0;i<feedbackData.size();i++) {
                    if (feedbackData.get(i).getPhotoFile()!=null){
                        files.add(feedbackData.get(i).getPhotoFile());
                    }
                }

                // The contact field is sent as typed, even when it is empty.
                feedbackPresenter.uploadMorePic(files,typeAdapter.getChoiceID(),editFeedback.getText().toString(),editPhone.getText().toString());
                break;
        }
    }

    @Override
    public void reportCategory(boolean status, FeedbackTypeEntity feedbackTypeEntity) {
        // On failure the entity is null and is never read; the error view offers a retry instead.
        if (status){
            // An empty list shows the no-data state and returns before either adapter is filled.
            if (feedbackTypeEntity.getList().size()==0){
                errorView.showNoData();
                return;
            }
            // Permissions are requested once the categories have loaded, before any photo is
            // added. A successful retry also takes the error view away.
            errorView.dismiss();
            reaquestPersmision();
            typeAdapter.setData(feedbackTypeEntity.getList());
            photoAdapter.setData(feedbackData);
        }else{
            errorView.showError();
        }
    }

    @Override
    public void userReport(boolean status, String msg) {
        // The message is shown for both outcomes. On success the form closes, so going back does
        // not return to it.
        Toasts.show(msg);
        if (status){
            Intent intent= new Intent(FeedbackActivity.this,FeedbackSucActivity.class);
            startActivity(intent);
            finish();
        }
    }
 }
