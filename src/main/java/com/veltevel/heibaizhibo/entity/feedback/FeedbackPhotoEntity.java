/*
 * Pairs a picked photo's Bitmap with its File; only the nested ListBean holds data, and the outer
 * class has no members of its own.
 */
package com.veltevel.heibaizhibo.entity.feedback;

import android.graphics.Bitmap;
import java.io.File;

public class FeedbackPhotoEntity {

    /**
     * The two fields start null and are set separately, so setting one leaves the other unchanged.
     */
    public static class ListBean {

        private Bitmap photoBitmap;
        private File photoFile;

        public Bitmap getPhotoBitmap() {
            return photoBitmap;
        }

        public void setPhotoBitmap(Bitmap photoBitmap) {
            this.photoBitmap = photoBitmap;
        }

        public File getPhotoFile() {
            return photoFile;
        }

        public void setPhotoFile(File photoFile) {
            this.photoFile = photoFile;
        }
    }
}
