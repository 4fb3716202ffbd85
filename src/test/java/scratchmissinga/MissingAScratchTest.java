package scratchmissinga;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltevel.R;
import com.veltevel.common.view.video.VideoMainView;
import com.veltevel.common.view.video.VideoPlayLivePlayer;
import com.veltevel.heibaizhibo.login.view.captcha.CaptchaDialog;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MissingAScratchTest {
    @Test
    public void views() {
        Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> log = new ArrayList<>();
        VideoMainView v = new VideoMainView(a);
        v.setPosition(3);
        v.setVideoClickListener(new VideoMainView.OnVideoClickListener() {
            public void onVideoClick(int p) { log.add("click" + p); }
            public void onVideoPlayingClick(int p) { log.add("play" + p); v.setUp("http://x/a.m3u8", false, ""); v.startPlayLogic(); }
            public Void onVideoOnPause() { log.add("pause"); return null; }
        });
        v.setThumbPath("http://x/a.png");
        v.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, v.mCurrentState);
        v.findViewById(R.id.start).performClick();
        assertEquals(5, v.mCurrentState);
        v.findViewById(R.id.thumb).performClick();
        assertEquals("[play3, pause, click3]", log.toString());

        List<String> l2 = new ArrayList<>();
        VideoPlayLivePlayer p = new VideoPlayLivePlayer(a);
        p.setVideoClickListener((VideoPlayLivePlayer.OnVideoClickListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{VideoPlayLivePlayer.OnVideoClickListener.class},
                (o, m, args) -> { l2.add(m.getName()); return null; }));
        p.setPlayHot("热度:5");
        p.findViewById(R.id.title).performClick();
        p.setUp("", false, "t");
        p.startPlayLogic();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, p.findViewById(R.id.videoError).getVisibility());
        p.findViewById(R.id.videoRetry).performClick();
        p.setUp("http://x", false, "t");
        p.startPlayLogic();
        shadowOf(Looper.getMainLooper()).idle();
        p.findViewById(R.id.start).performClick();
        System.out.println("LIVE " + l2);
    }

    @Test
    public void captcha() {
        Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] ok = {false};
        CaptchaDialog d = new CaptchaDialog(a, R.style.MyCaptchaStyle);
        d.setCaptchaDialogListener(() -> ok[0] = true);
        d.goShow();
        SeekBar s = d.findViewById(R.id.captchaSeekbar);
        s.setProgress(50);
        assertFalse(ok[0]);
        s.setProgress(100);
        assertTrue(ok[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void web() {
        Intent i = new Intent().putExtra("path", "http://127.0.0.1:1/x").putExtra("title", "用户协议");
        BaseWebActivity w = Robolectric.buildActivity(BaseWebActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = w.findViewById(R.id.txtWebTitle);
        assertEquals("用户协议", t.getText().toString());
        System.out.println("URL " + shadowOf((android.webkit.WebView) w.findViewById(R.id.heibai_web)).getLastLoadedUrl());
        w.findViewById(R.id.imgBack).performClick();
        assertTrue(w.isFinishing());
    }
}
