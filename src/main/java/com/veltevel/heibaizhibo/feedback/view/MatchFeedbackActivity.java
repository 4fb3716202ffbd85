/*
 * Lets the user report a problem with a match's play source. It shows the match and source passed
 * in the intent, loads selectable categories through the presenter, and collects a text
 * description, an optional phone number and photos, then uploads them. Photos live in
 * feedbackData, which starts with one entry holding no file; each new picture is put at the head,
 * so that entry stays last. Camera, gallery and crop results come back through onActivityResult,
 * and the crop target URI is kept across recreation. The presenter answers through reportCategory
 * and userReport.
 */
package com.veltevel.heibaizhibo.feedback.view;

import android.Manifest;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.entity.match.PlayCodeEntity;
import com.veltevel.heibaizhibo.feedback.adapter.FeedbackPhotoAdapter;
import com.veltevel.heibaizhibo.feedback.adapter.MatchFeedbackTypeAdapter;
import com.veltevel.heibaizhibo.feedback.mvp.FeedbackPresenter;
import com.veltevel.heibaizhibo.feedback.mvp.FeedbackView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MatchFeedbackActivity extends BaseAppActivity implements FeedbackView {

  @BindView(R.id.viewTop)
  View viewTop;
  @BindView(R.id.txtContentLength)
  TextView txtContentLength;
  @BindView(R.id.layFeedbackContent)
  LinearLayout layFeedbackContent;
  @BindView(R.id.imgBack)
  ImageView imgBack;
  @BindView(R.id.layTitle)
  RelativeLayout layTitle;
  @BindView(R.id.txtMatchHeadName)
  TextView txtMatchHeadName;
  @BindView(R.id.txtMatchHeadLive)
  TextView txtMatchHeadLive;
  @BindView(R.id.txtMatchValHeadName)
  TextView txtMatchValHeadName;
  @BindView(R.id.txtMatchValHeadLive)
  TextView txtMatchValHeadLive;
  @BindView(R.id.layMatchHead)
  RelativeLayout layMatchHead;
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
  @BindView(R.id.txtConfirm)
  TextView txtConfirm;
  @BindView(R.id.layContent)
  RelativeLayout layContent;
  MatchFeedbackTypeAdapter typeAdapter;
  FeedbackPhotoAdapter photoAdapter;
  @CreatePresenterAnnotation(FeedbackPresenter.class)
  FeedbackPresenter feedbackPresenter;
  PlayCodeEntity codeEntity;
  MatchDetailEntity matchDetailEntity;
  /**
   * Entries shown in the photo grid. Because pictures are added with addFirst, the initial empty
   * entry stays at the tail: after two pictures the list is [second, first, empty].
   */
  LinkedList<FeedbackPhotoEntity.ListBean> feedbackData = new  LinkedList<>();
  ErrorView errorView;
  @Override
  protected void initData() {
    StatusBarUtil.setStatusBarDarkTheme(this, true);
    StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.color_ffffff));
    errorView = ErrorViewHelpler.init(this, layContent);
    // Retry repeats the same category request made at the end of initData, with the same "2"
    // argument.
    errorView.setErrorRetryListener(() -> feedbackPresenter.reportCategory("2"));
    // Both extras must be present and of these types: the header text below dereferences them with
    // no null check, and the confirm handler reads them again for the upload.
    codeEntity = (PlayCodeEntity) getIntent().getSerializableExtra("playEntity");
    matchDetailEntity = (MatchDetailEntity) getIntent().getSerializableExtra("matchEntity");
    // The header reads as the home name, then " VS ", then the away name.
    txtMatchValHeadName.setText(matchDetailEntity.getDetail().getHomeName() + " VS " + matchDetailEntity.getDetail().getAwayName());
    txtMatchValHeadLive.setText(codeEntity.getName());
    feedbackPresenter.reportCategory("2");
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Restores the crop target that onSaveInstanceState stored.
    if (savedInstanceState != null) {
      cropImageUri = savedInstanceState.getParcelable("cropImageUri");
    }
    typeAdapter = new MatchFeedbackTypeAdapter(this);
    recyclerType.setLayoutManager(new LinearLayoutManager(this));
    recyclerType.setAdapter(typeAdapter);
    photoAdapter = new FeedbackPhotoAdapter(this);
    photoAdapter.setOnItemClickListener(new FeedbackPhotoAdapter.OnItemClickListener() {
      @Override
      public void onPhotoDel(int adapterPosition) {
         select = adapterPosition;
         // Removal is by adapter position, so the adapter's order must match feedbackData's; the
         // whole list is then handed to the adapter again.
         feedbackData.remove(adapterPosition);
         photoAdapter.setData(feedbackData);
      }
      @Override
      public void onPhotoAdd(int adapterPosition) {
        // select is the tapped position. Saved images are named by the time instead, as a
        // position can belong to a photo that is still attached.
        select = adapterPosition;
        // The permission request is asynchronous and its result is ignored, so the picker opens
        // without waiting for a grant.
        reaquestPersmision();
        PhotoUtils.openPic(MatchFeedbackActivity.this);
      }
    });
    recyclerPhoto.setLayoutManager(new GridLayoutManager(this, 1));
    recyclerPhoto.setAdapter(photoAdapter);

    FeedbackPhotoEntity.ListBean photoEntity = new FeedbackPhotoEntity.ListBean();
    // Starting entry with no bitmap or file; the upload loop skips it because its file is null.
    feedbackData.add(photoEntity);
    editFeedback.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length over 160, e.g. 37 characters gives "37/160".
        txtContentLength.setText(s.length() + "/160");
      }
      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeps the crop target so the 10003 result can still find the cropped file after the activity
    // is recreated.
    outState.putParcelable("cropImageUri", cropImageUri);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public int setLayoutId() {
    return R.layout.feedback_match;
  }
  private static boolean isMarshmallow() {
    // Runtime permissions apply from API 23; on older versions the request is skipped entirely.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  /**
   * 申请摄像头以及文件写入权限
   */
  private void reaquestPersmision(){
    if (isMarshmallow()) {
      RxPermissions rxPermissions = new RxPermissions(this);
      // Camera and storage write are requested together, and RxPermissions emits one Boolean that
      // is true only when all of them are granted.
      rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
        @Override
        public void accept(Boolean granted) throws Exception {
          if (granted) {
            // 授权结果不做处理
          }
        }
      });
    }
  }

  @OnClick({R.id.imgBack, R.id.txtConfirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imgBack:
        finish();
        break;
      case R.id.txtConfirm:
         // Checks run in order and stop at the first failure: a category choice first, then a
         // non-empty description. The phone field may be left empty.
         if(StringUtils.isEmpty(typeAdapter.getChoiceID())){
            Toasts.show("至少选择一个反馈项");
            return;
         }
         if(StringUtils.isEmpty(editFeedback.getText().toString())){
            Toasts.show("文字描述不能为空");
            return;
         }
         List<File> fileList = new ArrayList<>();
         // Only entries with a saved file are sent, so the initial empty entry adds nothing, and
         // with no pictures the list is empty.
         for (int i = 0; i < feedbackData.size(); i++) {
           if(feedbackData.get(i).getPhotoFile() != null)
             fileList.add(feedbackData.get(i).getPhotoFile());
         }
         // The outcome arrives later in userReport.
         feedbackPresenter.uploadMatchPic(fileList, typeAdapter.getChoiceID(),
             editFeedback.getText().toString(),
             editPhone.getText().toString(),
             String.valueOf(matchDetailEntity.getDetail().getId()),
             String.valueOf(codeEntity.getId()), codeEntity.getName(), matchDetailEntity.getDetail().getHomeName(), matchDetailEntity.getDetail().getAwayName());
        break;
    }
  }

  @Override
  public void reportCategory(boolean isSuc, FeedbackTypeEntity feedback) {
    if (isSuc) {
      // An empty category list shows the no-data view and leaves both adapters unfilled.
      if (feedback.getList().size() == 0) {
        errorView.showNoData();
        return;
      }
      errorView.dismiss();
      // Permission is asked for again once categories load, and the photo list is bound only here,
      // so the photo grid stays empty until this succeeds.
      reaquestPersmision();
      typeAdapter.setData(feedback.getList());
      photoAdapter.setData(feedbackData);
    } else{
      errorView.showError();
    }
  }

  @Override
  public void userReport(boolean isSuc, String msg) {
    Toasts.show(msg);
    // The message toast shows on both outcomes. Only success opens the confirmation screen and
    // finishes this one, so back does not return to the form.
    if (isSuc) {
      startActivity(new Intent(this, FeedbackSucActivity.class));
      finish();
    }
  }

  /**
   * Crop target file: set in the camera case and read in the crop-done case, so it has to survive
   * between those two results.
   */
  private Uri cropImageUri;
  int select = 0;
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results change nothing.
    if(resultCode == RESULT_OK){
      switch (requestCode) {
        // 10001, 10002 and 10003 are the camera, gallery and crop-done results handled here; any
        // other request code is ignored.
        case 10001://拍照之后，去裁剪
          try {
            // Creates a fresh file for the crop output. The crop source is the camera's imageUri
            // held by the PhotoUtils instance, cropped at a 1:1 aspect to 480 by 480.
            File file = PhotoUtils.getInstance().createOriImageFile(this);
            //裁剪图片的路径
            cropImageUri = Uri.fromFile(file);
            //跳转到裁剪界面，传入原图地址和裁剪图的地址
            PhotoUtils.cropImageUri(this, PhotoUtils.getInstance().imageUri, cropImageUri, 1, 1, 480, 480);
          } catch (IOException e) {
            e.printStackTrace();
          }
          break;
        case 10002://从相册选择
          // Gallery picks are decoded directly without a crop step and saved to a file named with
          // the current time.
          if (PhotoUtils.hasSdcard()) {
            try {
              File file = PhotoUtils.getInstance().createOriImageFile(this);
              //裁剪图片的路径
              cropImageUri = Uri.fromFile(file);
              //所选图片的地址
              Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
              Uri inputUri = newUri;
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//通过FileProvider创建一个content类型的Uri进行封装
                // From API 24 the file path is wrapped in a content URI under this app's provider
                // authority, the package name plus ".bc.provider", before decoding.
                inputUri = FileProvider.getUriForFile(this, getPackageName() + ".bc.provider", new File(newUri.getPath()));
              }
              Bitmap bitmap = PhotoUtils.getBitmapFromUri(inputUri, this);
              // A null bitmap adds nothing to the list and shows no message.
              if(bitmap != null){
                 File photoFile = ImageUtils.saveImage(bitmap, "heibaiapp" + System.currentTimeMillis());
                 FeedbackPhotoEntity.ListBean photoEntity = new FeedbackPhotoEntity.ListBean();
                 photoEntity.setPhotoBitmap(bitmap);
                 photoEntity.setPhotoFile(photoFile);
                 // Added at the head, which puts the newest picture first and keeps the empty
                 // entry last.
                 feedbackData.addFirst(photoEntity);
                 photoAdapter.setData(feedbackData);
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          } else {
            Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
          }
          break;
        case 10003://裁剪完成
          // Loads the cropped image from the file chosen in case 10001, then stores it the same
          // way as a gallery pick.
          Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
          if(bitmap != null){
            File file = ImageUtils.saveImage(bitmap, "heibaiapp" + System.currentTimeMillis());
            FeedbackPhotoEntity.ListBean photoEntity = new FeedbackPhotoEntity.ListBean();
            photoEntity.setPhotoBitmap(bitmap);
            photoEntity.setPhotoFile(file);
            feedbackData.addFirst(photoEntity);
            photoAdapter.setData(feedbackData);
          }
          break;
      }
    }
  }


}
