/*
 * Drives both feedback forms, the general FeedbackActivity and the per-stream
 * MatchFeedbackActivity, through loading categories, validation toasts, picking a photo and
 * submitting. It then reads what the local server stored. The helpers share one flow: item reads
 * laid-out rows, pickPhoto answers the gallery intent with an 8×6 red PNG, and thumbnail checks
 * that slot 0 now shows that image. Each test notes server.reports().size() before submitting, so
 * the new report is found at that index. The emulated external storage state decides whether a
 * picked photo is accepted.
 */
package com.veltevel.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.feedback.view.FeedbackActivity;
import com.veltevel.heibaizhibo.feedback.view.FeedbackSucActivity;
import com.veltevel.heibaizhibo.feedback.view.MatchFeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/** A phone's screen: the stream form's photo slot sits below the default screen's height. */
@Config(qualifiers = "w360dp-h640dp")
public class FeedbackTest extends AppTestBase {

    /**
     * findViewHolderForAdapterPosition returns null for rows not yet laid out, which is why
     * callers idle before reading items.
     */
    private static View item(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * setText fires the field's text watchers, which is how the length counter updates.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the shown add slot and picks a small image as the gallery would answer. */
    private static void pickPhoto(Activity activity) throws Exception {
        // Slot 0 shows the add button only while no photo is held.
        View add = item(activity, R.id.recyclerPhoto, 0).findViewById(R.id.imgPhotoAdd);
        assertTrue(add.isShown());
        click(add);
        // The tap must have started a pick for result, which this helper answers itself.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The 8×6 size is used to recognise this image later: both the thumbnail and the image the
        // server stores must be 6 pixels high.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file uri as the gallery's RESULT_OK answer to the request that was just
        // started.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleFor(100);
    }

    /** The photo slot, showing the picked image and its delete button in place of the add button. */
    private static View thumbnail(Activity activity) {
        View slot = item(activity, R.id.recyclerPhoto, 0);
        ImageView photo = slot.findViewById(R.id.imgPhoto);
        assertTrue(photo.isShown());
        assertTrue(slot.findViewById(R.id.imgPhotoDel).isShown());
        assertFalse(slot.findViewById(R.id.imgPhotoAdd).isShown());
        // A height of 6 matches the picked 8×6 image.
        assertEquals(6, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
        return slot;
    }

    @Test
    public void generalFeedbackWithPhotoReachesServer() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.recyclerType);
        // The categories load asynchronously, and the extra idle lets their rows be laid out
        // before item reads them.
        assertTrue(waitFor(() -> types.getAdapter().getItemCount() == 3));
        idleFor(100);
        assertEquals("内容问题", text(item(activity, R.id.recyclerType, 1), R.id.txtMatchPlayName));

        int before = server.reports().size();
        click(activity.findViewById(R.id.txtConfirm));
        // Confirming with no category gives the first validation toast, and with a category but no
        // text gives the second. Neither adds a report.
        assertEquals("至少选择一个反馈项", ShadowToast.getTextOfLatestToast());
        click(item(activity, R.id.recyclerType, 1).findViewById(R.id.txtMatchPlayName));
        idleFor(100);
        assertTrue(item(activity, R.id.recyclerType, 1).isSelected());
        // Selection is single: picking position 1 leaves position 0 unselected.
        assertFalse(item(activity, R.id.recyclerType, 0).isSelected());
        click(activity.findViewById(R.id.txtConfirm));
        assertEquals("文字描述不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.reports().size());

        type(activity, R.id.editFeedback, "比分不刷新");
        // The counter shows the five characters typed over the 160 limit.
        assertEquals("5/160", text(activity.getWindow().getDecorView(), R.id.txtContentLength));
        type(activity, R.id.editPhone, "13800001111");

        // without storage a pick adds nothing; with it the thumbnail replaces the add slot and can be removed
        pickPhoto(activity);
        // Robolectric starts with external storage unmounted, so the first pick is refused with a
        // toast. Once storage is mounted, the add, delete and add-again cycle can run.
        assertEquals("设备没有SD卡!", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pickPhoto(activity);
        // Deleting the photo brings the add button back, which the next pickPhoto asserts.
        click(thumbnail(activity).findViewById(R.id.imgPhotoDel));
        idleFor(100);
        pickPhoto(activity);
        thumbnail(activity);

        click(activity.findViewById(R.id.txtConfirm));
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject report = server.reports().get(before);
        // The category at position 1 is sent as cate_id 2, and type 1 marks the general form.
        assertEquals("2", report.get("cate_id").getAsString());
        assertEquals("比分不刷新", report.get("content").getAsString());
        assertEquals("13800001111", report.get("contact").getAsString());
        assertEquals("1", report.get("type").getAsString());
        assertEquals(1, report.getAsJsonArray("images").size());
        // the uploaded picture is kept by the server under the url the report carries
        try (InputStream in = new URL(report.getAsJsonArray("images").get(0).getAsString()).openStream()) {
            // Reading the stored url back and decoding it to height 6 shows the uploaded file is
            // the picked image.
            byte[] png = in.readAllBytes();
            assertEquals(6, android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
        }

        // A successful submit finishes the form and starts FeedbackSucActivity, whose button
        // finishes it in turn.
        Intent next = started(activity);
        assertEquals(FeedbackSucActivity.class.getName(), next.getComponent().getClassName());
        FeedbackSucActivity suc = Robolectric.buildActivity(FeedbackSucActivity.class, next).setup().get();
        click(suc.findViewById(R.id.txtGoMain));
        assertTrue(suc.isFinishing());
    }

    @Test
    public void streamFeedbackCarriesMatchLineAndPhoto() throws Exception {
        HashMap<String, String> q = new HashMap<>();
        q.put("id", "101");
        @SuppressWarnings("unchecked") java.util.Map<String, String> headers = new BaseHeadMap();
        // Fetches match 101 from the server and passes its second play code and the match itself
        // as the extras the stream form reads.
        MatchDetailEntity match = AppleApplication.getApiHelper().createApiService()
                .indexLive(headers, q).blockingFirst().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchFeedbackActivity.class);
        intent.putExtra("playEntity", match.getDetail().getPlayCode().get(1));
        intent.putExtra("matchEntity", match);
        MatchFeedbackActivity activity = Robolectric.buildActivity(MatchFeedbackActivity.class, intent).setup().get();
        assertEquals("曼联 VS 利物浦", text(activity.getWindow().getDecorView(), R.id.txtMatchValHeadName));
        assertEquals("标清", text(activity.getWindow().getDecorView(), R.id.txtMatchValHeadLive));
        RecyclerView types = activity.findViewById(R.id.recyclerType);
        assertTrue(waitFor(() -> types.getAdapter().getItemCount() == 3));
        idleFor(100);

        int before = server.reports().size();
        click(item(activity, R.id.recyclerType, 2).findViewById(R.id.txtMatchPlayName));
        idleFor(100);
        // The select icon shows only on the chosen row, position 2.
        assertEquals(View.VISIBLE, item(activity, R.id.recyclerType, 2).findViewById(R.id.imgMatchPlaySelect).getVisibility());
        assertEquals(View.GONE, item(activity, R.id.recyclerType, 0).findViewById(R.id.imgMatchPlaySelect).getVisibility());
        click(activity.findViewById(R.id.txtConfirm));
        assertEquals("文字描述不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.editFeedback, "黑屏");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pickPhoto(activity);
        thumbnail(activity);
        click(activity.findViewById(R.id.txtConfirm));

        assertTrue(waitFor(activity::isFinishing));
        assertEquals(FeedbackSucActivity.class.getName(),
                started(activity).getComponent().getClassName());
        JsonObject r = server.reports().get(before);
        // The stream form sends type 2 along with the chosen play code's id and name, the device
        // id, the live id and both team names.
        assertEquals("13", r.get("cate_id").getAsString());
        assertEquals("2", r.get("type").getAsString());
        assertEquals(String.valueOf(AppleApplication.deviceID), r.get("device_id").getAsString());
        assertEquals("101", r.get("live_id").getAsString());
        assertEquals("2", r.get("pcode_id").getAsString());
        assertEquals("标清", r.get("pcode_name").getAsString());
        assertEquals("曼联", r.get("home_name").getAsString());
        assertEquals("利物浦", r.get("away_name").getAsString());
        assertEquals(1, r.getAsJsonArray("images").size());
    }

    @Test
    public void failedRequestsShowErrorAndKeepTheForm() {
        // failNext makes the server fail the next call to that path, so the category load fails,
        // the error view shows and the list stays empty.
        server.failNext("/api/user/report-category");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View error = activity.findViewById(R.id.error_view);
        assertTrue(waitFor(() -> error.getVisibility() == View.VISIBLE));
        RecyclerView types = activity.findViewById(R.id.recyclerType);
        assertEquals(0, types.getAdapter().getItemCount());

        // retry asks again; the categories show and the error view goes away
        click(error.findViewById(R.id.btnError));
        assertTrue(waitFor(() -> types.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, error.getVisibility());

        // a refused report shows the server's message and keeps the form open
        idleFor(100);
        click(item(activity, R.id.recyclerType, 0).findViewById(R.id.txtMatchPlayName));
        type(activity, R.id.editFeedback, "卡");
        int before = server.reports().size();
        // The refused report shows the server's message, keeps the form open, starts no screen and
        // stores nothing.
        server.failNext("/api/user/report");
        click(activity.findViewById(R.id.txtConfirm));
        assertTrue(waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertNull(started(activity));
        assertEquals(before, server.reports().size());
    }
}
