/*
 * Binds each URL in the list to one cell's ImageView, leaving row creation to AbsAdapter and the
 * loading to GlidLoad.SetImagView.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.GlidLoad;

/**
 * Grid of images from a list of URLs (the caller's list, kept by reference).
 */
public class ImageAdapter extends AbsAdapter<String> {

    /**
     * Passed to Glide, which binds each load to this context.
     */
    private final Context context;

    public ImageAdapter(Context context, ArrayList<String> urls) {
        super(context, urls, R.layout.item_image_adapter);
        this.context = context;
    }

    @Override
    public void showData(ViewHolder vHolder, String data, int position) {
        ImageView imageView = vHolder.getView(R.id.image_adapter_iv);
        GlidLoad.SetImagView(context, data, imageView);
    }
}
