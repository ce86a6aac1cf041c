/*
 * Shows a list of image URLs full screen, one image per swipeable page. onCreate reads the URL
 * list from the intent and builds an anonymous PagerAdapter over it. The adapter creates one
 * ImageView per page only when the pager asks for it, leaves the loading to GlidLoad, and removes
 * the view again when the pager drops the page.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.GlidLoad;

/**
 * Full-screen pager over the "image_urls" extra, opened at "image_index".
 */
public class ImagePagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so getCount returns 0 and the pager shows nothing
        // instead of the adapter reading a null list.
        final ArrayList<String> images = urls == null ? new ArrayList<String>() : urls;
        ViewPager viewPager = (ViewPager) findViewById(R.id.image_pager_vp);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The view has to be added to the container here, because the pager only lays out
                // views that its adapter has added.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlidLoad.SetImagView(ImagePagerActivity.this, images.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter so that the index applies to real pages, and it falls back to
        // 0 when "image_index" is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
    }
}
