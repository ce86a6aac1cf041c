/*
 * Supplies banner pages as plain ImageViews: createImageView makes a centre-cropping view, and
 * displayImage has Glide load the given path into it, also centre-cropped.
 */
package cn.jaltara.shangyiyi.member.util.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Banner image loader: plain ImageViews filled by Glide.
 */
public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
