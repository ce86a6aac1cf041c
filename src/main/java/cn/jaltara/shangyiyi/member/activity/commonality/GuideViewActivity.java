/*
 * Runs a one-time, three-page swipeable guide on first launch and otherwise forwards straight to
 * MainActivity. In both cases it passes on the city and location values it was started with. A
 * boolean in the "PHONE" preferences decides which path runs. That flag is written as false before
 * the guide is shown, so the guide appears at most once per data install. initView must fill mList
 * before the adapter is attached, because the adapter reads that list.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.jaltara.shangyiyi.member.R;

import java.util.ArrayList;

public class GuideViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private View v1, v2, v3;
    private ViewPager mViewPager;
    private ArrayList<View> mList;

    SharedPreferences sharedPreferences ;
    SharedPreferences.Editor editor;

    /**
     * Location values taken from the launching intent; lat and lon default to 0 when the extra is
     * absent, and the two strings may be null.
     */
    private double lat;
    private double lon;
    private String cityName;
    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guideview);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        cityName = getIntent().getStringExtra("cityName");
        lat      = getIntent().getDoubleExtra("lat",0);
        lon      = getIntent().getDoubleExtra("lon",0);
        cityCode = getIntent().getStringExtra("cityCode");

        try {
            //获取程序的版本号、权限信息、Activity列表、ContentProvider列表等得一系列信息
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        sharedPreferences = getSharedPreferences("PHONE", Activity.MODE_PRIVATE);
        // Defaults to true, so a fresh install shows the guide. The flag is committed
        // synchronously before the pages appear, so leaving mid-guide still skips the guide on the
        // next launch.
        if(sharedPreferences.getBoolean("isFirst", true)){
            editor = sharedPreferences.edit();
            editor.putBoolean("isFirst", false);
            editor.commit();
            initView();
            mViewPager.setAdapter(mPagerAdapter);
        } else {
            // Forwards only the four location extras, one by one, and closes this screen so Back
            // does not return to it.
            Intent mIntent = new Intent();
            mIntent.setClass(getApplicationContext(), MainActivity.class);
            mIntent.putExtra("cityName",cityName);
            mIntent.putExtra("lat",lat);
            mIntent.putExtra("lon",lon);
            mIntent.putExtra("cityCode",cityCode);
            startActivity(mIntent);
            finish();
        }
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        LayoutInflater lf = LayoutInflater.from(this);
        v1 = lf.inflate(R.layout.viewpage_guide, null);
        v1.setBackgroundResource(R.mipmap.loading01);
        // The first two pages hide the finish button; only the third page can leave the guide.
        v1.findViewById(R.id.bt_finish).setVisibility(View.GONE);
        v2 = lf.inflate(R.layout.viewpage_guide, null);
        v2.setBackgroundResource(R.mipmap.loading02);
        v2.findViewById(R.id.bt_finish).setVisibility(View.GONE);
        v3 = lf.inflate(R.layout.viewpage_guide, null);
        v3.setBackgroundResource(R.mipmap.loading03);
        v3.findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // putExtras(getIntent()) copies every extra of the launching intent, not just the
                // four location values sent by the other branch.
                Intent mIntent = new Intent(GuideViewActivity.this, MainActivity.class).putExtras(getIntent());
                startActivity(mIntent);
                GuideViewActivity.this.finish();
            }
        });

        mList = new ArrayList<>();
        mList.add(v1);
        mList.add(v2);
        mList.add(v3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Created with the activity, while mList stays null until initView runs; calling getCount
     * before then would throw a NullPointerException.
     */
    PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the page view itself as its key
            // object.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same three view instances are reused, so a page must be removed in destroyItem
            // before it can be added again.
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mList.get(position));

        }
    };
}
