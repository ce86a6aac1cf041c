package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The review-image grid of the order details screens; the same grid as ImageAdapter.
 */
public class OrderImageAdapter extends ImageAdapter {

    public OrderImageAdapter(Context context, ArrayList<String> urls) {
        super(context, urls);
    }
}
