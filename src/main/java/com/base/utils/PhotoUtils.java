/*
 * The singleton holds only imageUri, so the output uri set by takePicture can still be read when
 * the camera result comes back; the other helpers are static. Picture files go under the app's
 * external Pictures dir, or a Pictures dir in internal files when that is missing.
 * getBitmapFromUri and getPath turn a picked or cropped uri back into a Bitmap or a file path.
 */
package com.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera, gallery and crop requests; their results come back to the activity as request codes
 * 10001 (camera), 10002 (gallery) and 10003 (crop). Files go to the app's Pictures dir and are
 * shared through the FileProvider "<package>.bc.provider".
 */
public class PhotoUtils {
    private static final int REQUEST_CAMERA = 10001;
    private static final int REQUEST_GALLERY = 10002;
    private static final int REQUEST_CROP = 10003;
    /**
     * One shared instance, so a second takePicture replaces imageUri before the first result is
     * read.
     */
    private static final PhotoUtils INSTANCE = new PhotoUtils();

    /** The camera's output of the last takePicture. */
    public Uri imageUri;

    public static PhotoUtils getInstance() {
        return INSTANCE;
    }

    public File createOriImageFile(Context context) throws IOException {
        // createTempFile adds a random part to the name, so two files made in the same millisecond
        // still differ; its prefix needs at least three characters, which IMG_ gives.
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", pictureDir(context));
    }

    public void takePicture(Activity activity) {
        try {
            File file = createOriImageFile(activity);
            // From Android N a file uri handed to another app is refused, so a content uri from
            // the FileProvider is used; its authority must match the provider declared in the
            // manifest.
            imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".bc.provider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Lets the camera app write the picture through the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The picture is written to imageUri, so the caller reads it from there rather than
            // from the result intent.
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IOException | ActivityNotFoundException e) {
            // Reached when the file cannot be made, leaving imageUri unchanged, or when no app
            // takes the capture intent, with imageUri already set to the new file.
            Toasts.show("无法打开相机");
        }
    }

    public static void openPic(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setType clears the data uri set in the constructor, so the intent asks for any image by
        // type alone.
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Toasts.show("无法打开相册");
        }
    }

    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY, int width, int height) {
        // Not every device has an app for this action; without one, the toast below is shown.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(orgUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX and aspectY set the frame ratio, for example 1 and 1 for a square; outputX and
        // outputY set the result size in pixels.
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false the result goes to desUri rather than as a bitmap inside the
        // result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // Passes JPEG, the enum's name, as the output format.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            Toasts.show("无法裁剪图片");
        }
    }

    /**
     * Decodes a content, file or bare-path uri; null if it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A uri without a scheme is taken as a bare file path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            // decodeFile returns null for a missing or undecodable file instead of throwing.
            return BitmapFactory.decodeFile(uri.getPath());
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * A file path for uri: its own path for a file uri, otherwise a copy of its content in the
     * Pictures dir; null if it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            // Each call copies the content into a new jpg, so repeated calls leave more files in
            // the Pictures dir.
            File file = getInstance().createOriImageFile(context);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // 8 KB at a time until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static boolean hasSdcard() {
        // True only when external storage is mounted read-write; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File pictureDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // mkdirs returns false when the dir already exists, so its result is not checked;
        // createTempFile then fails if the dir could not be made.
        dir.mkdirs();
        return dir;
    }
}
