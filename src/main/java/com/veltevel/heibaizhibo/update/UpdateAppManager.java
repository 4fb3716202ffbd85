package com.veltevel.heibaizhibo.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.base.utils.SystemUtil;
import com.veltevel.heibaizhibo.update.reponse.UpdateEntity;

/**
 * Update check: asks the server's newest version and, when it is newer than the app's, offers it
 * in a dialog whose confirm button opens the download page. Nothing shows when the app is
 * current.
 */
public class UpdateAppManager {
    private final Activity activity;
    private final UpdateAppHttpUtil httpManager;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
    }

    public void update() {
        httpManager.checkVersion(new UpdateAppHttpUtil.Callback() {
            @Override
            public void onResponse(UpdateEntity entity) {
                if (entity == null || entity.getDetail() == null || activity.isFinishing()) {
                    return;
                }
                final UpdateEntity.DetailBean detail = entity.getDetail();
                if (isNewer(detail.getVersion(), SystemUtil.getVersionName(activity))) {
                    showDialog(detail);
                }
            }
        });
    }

    private void showDialog(final UpdateEntity.DetailBean detail) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + detail.getVersion())
                .setMessage(detail.getContent())
                .setPositiveButton("立即更新", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getUrl())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * Compares dotted version names number by number ("1.10" is newer than "1.9").
     */
    static boolean isNewer(String server, String current) {
        if (server == null) {
            return false;
        }
        String[] s = server.split("\\.");
        String[] c = current == null ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(s.length, c.length); i++) {
            int a = i < s.length ? toInt(s[i]) : 0;
            int b = i < c.length ? toInt(c[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The check always goes to the app server's version-upgrade path and the download to the
     * browser, so the update url, post flag and target path are accepted but not used.
     */
    public static class Builder {
        private Activity activity;
        private UpdateAppHttpUtil httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(UpdateAppHttpUtil httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            return this;
        }

        public Builder setPost(boolean post) {
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
