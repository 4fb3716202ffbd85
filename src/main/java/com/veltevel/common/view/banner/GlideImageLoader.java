/*
 * Banner image loader that treats each banner item as an advert entry and has Glide load its
 * picture URL into the given ImageView.
 */
package com.veltevel.common.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Throws ClassCastException if the banner's data holds any other type.
        AdvertListEntity.ListBean bean = (AdvertListEntity.ListBean) path;
        Glide.with(context).load(bean.getPic_url()).into(imageView);
    }
}
