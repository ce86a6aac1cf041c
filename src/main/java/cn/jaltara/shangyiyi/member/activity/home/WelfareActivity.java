/*
 * Builds a coupon "welfare centre" screen: a countdown at the top, then a row of custom tabs, one
 * per sale time slot, kept in step with a ViewPager that holds one CouponFragment per slot.
 * onCreate binds the views, sets up the back button and countdown in initView, then initCouponTime
 * builds a fixed list of slots. Each slot's status code ("0", "1" or anything else) picks its tab
 * label, colours and background. The tab and page listeners then repaint tab backgrounds and keep
 * the selected tab and the visible page matched, using the same tabs_data list by position.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.CouponFragment;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.view.countdown.CountdownView;
import cn.jaltara.shangyiyi.member.xiaozhibo.common.activity.TCBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 *
 * Description:福利中心
 */

public class WelfareActivity extends TCBaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,View.OnClickListener {

    @Bind(R.id.coupon_countdownView)
    CountdownView couponCountdownView;
    @Bind(R.id.coupon_tablayout)
    TabLayout couponTablayout;
    @Bind(R.id.coupon_viewpage)
    ViewPager couponViewpage;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.welfate_toolbar)
    Toolbar welfateToolbar;
    @Bind(R.id.welfate_collapsing)
    CollapsingToolbarLayout welfateCollapsing;
    @Bind(R.id.welfate_appbar)
    AppBarLayout welfateAppbar;
    @Bind(R.id.welfate_content)
    CoordinatorLayout welfateContent;
    @Bind(R.id.content)
    LinearLayout content;

    /**
     * Adapter for the coupon pages; it gets its fragment list through addData once every tab has
     * been built.
     */
    private ViewPageAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Slot list read by position in the tab callbacks, so its order has to match both the tab
     * order and the fragment order.
     */
    private List<JavaBean> tabs_data;
    private int tabCount;
    /**
     * Index of the tab whose status is "1"; if several match, the last one wins, and if none match
     * it stays 0, so the first page is shown.
     */
    private int flag;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        // Binding has to happen before initView and initCouponTime, because both use the bound
        // view fields straight away.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this,true);
        initView();
        initCouponTime();//优惠券列表

    }
      //优惠券抢购时间
    private void initCouponTime() {
        // Each slot holds a display time in javabean1 and a status code in javabean2. With this
        // data the 16:00 slot (index 2) is the active one, so flag ends up as 2.
        tabs_data = new ArrayList<>();
        FragmentManager manager = getSupportFragmentManager();
        adapter = new ViewPageAdapter(manager,fragments);
        fragments = new ArrayList<>();
        JavaBean javabean = new JavaBean();
        javabean.setJavabean1("12:00");
        javabean.setJavabean2("0");
        JavaBean javabean1 = new JavaBean();
        javabean1.setJavabean1("14:00");
        javabean1.setJavabean2("0");
        JavaBean javabean2 = new JavaBean();
        javabean2.setJavabean1("16:00");
        javabean2.setJavabean2("1");
        JavaBean javabean3 = new JavaBean();
        javabean3.setJavabean1("18:00");
        javabean3.setJavabean2("2");
        JavaBean javabean4 = new JavaBean();
        javabean4.setJavabean1("20:00");
        javabean4.setJavabean2("2");
        tabs_data.add(javabean); tabs_data.add(javabean1);
        tabs_data.add(javabean2); tabs_data.add(javabean3);
        tabs_data.add(javabean4);

        // One tab and one fragment are added per slot in the same loop, so tab i always lines up
        // with page i.
        tabCount = tabs_data.size();
        for (int i = 0; i <tabCount ; i++) {
           TabLayout.Tab tab = couponTablayout.newTab();
              LayoutInflater inflater = LayoutInflater.from(this);
              View view = inflater.inflate(R.layout.coupon_tab_item, couponTablayout, false);
              View tabView = tab.setCustomView(view).getCustomView();
              LinearLayout ll_bg = (LinearLayout) tabView.findViewById(R.id.coupon_tab_item_ll_bg);
              TextView  tv_time= (TextView) tabView.findViewById(R.id.coupon_tab_item_tv_time);
              TextView tv_stauts = (TextView) tabView.findViewById(R.id.coupon_tab_item_tv_stauts);
              tv_time.setText(tabs_data.get(i).getJavabean1());
              couponTablayout.addTab(tab);
            // Status "0" means the sale has ended ("抢购结束"): grey background, and grey
            // (153,153,153) text for both the status and the time.
            if(tabs_data.get(i).getJavabean2().equals("0")){
                tv_stauts.setText("抢购结束");
                ll_bg.setBackgroundResource(R.mipmap.fulizhongxin_huise);
                tv_stauts.setTextColor(Color.rgb(153,153,153));
                tv_time.setTextColor(Color.rgb(153,153,153));
            }else if(tabs_data.get(i).getJavabean2().equals("1")){
                ll_bg.setBackgroundResource(R.mipmap.fulizhongxin_xuanzhongkuang);
                tv_stauts.setText("开抢");
                tv_stauts.setTextColor(Color.rgb(255,255,255));
                tv_time.setTextColor(Color.rgb(255,255,255));
                couponTablayout.getTabAt(i).select();
                flag=i;
            }else{
                ll_bg.setBackgroundResource(R.mipmap.fulizhongxin_huangse);
                tv_stauts.setText("马上开始");
                tv_stauts.setTextColor(Color.rgb(255,255,255));
                tv_time.setTextColor(Color.rgb(255,255,255));
            }
            // Every slot gets a new, identical CouponFragment; nothing from the slot is passed to
            // it.
            fragments.add(new CouponFragment());
        }
        Log.e("fragments", "=========" + fragments.size());
        // The pages reach the adapter only after the loop, so the ViewPager sees the full set when
        // setAdapter runs.
        adapter.addData(fragments);
        couponViewpage.setAdapter(adapter);
        // Opens the pager on the active slot so that it matches the tab selected inside the loop.
        couponViewpage.setCurrentItem(flag);//设置当前需要显示的页面
        // Listeners go on last, so the setup-time selections above do not trigger the repaint
        // callbacks.
        couponTablayout.setOnTabSelectedListener(this);//设置TABcell监听
        couponViewpage.addOnPageChangeListener(this);

    }

    private void initView() {
        //返回
        mIvBack.setOnClickListener(this);
        //倒计时
        try {
            // Parses a fixed "HH:mm:ss" length of time in UTC, so its millisecond value is the
            // length itself, and hands it to the countdown. A ParseException is only printed, and
            // in that case the countdown is not started.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse("15:15:39");
            couponCountdownView.start(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }
     //设置Tab切换监听
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Repaints the newly selected tab by status: non-ended slots get the highlight frame, and
        // ended ("0") slots get the grey variant with a marker. It then scrolls the pager to the
        // same index.
        View customView = tab.getCustomView();
        LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.coupon_tab_item_ll_bg);
        if(!tabs_data.get(tab.getPosition()).getJavabean2().equals("0")) {
            linearLayout.setBackgroundResource(R.mipmap.fulizhongxin_xuanzhongkuang);
        }else{
            linearLayout.setBackgroundResource(R.mipmap.fulizhongxin_huisedaisanjiao);
        }
        couponViewpage.setCurrentItem(tab.getPosition(),true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Undoes the selection look: non-ended slots go back to yellow and ended slots go back to
        // plain grey. A "1" slot that loses selection therefore shows yellow, not its original
        // highlight.
        View customView = tab.getCustomView();
        LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.coupon_tab_item_ll_bg);
        if(!tabs_data.get(tab.getPosition()).getJavabean2().equals("0")){
            linearLayout.setBackgroundResource(R.mipmap.fulizhongxin_huangse);
        }else{
            linearLayout.setBackgroundResource(R.mipmap.fulizhongxin_huise);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {




    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors a swipe onto the tabs. When the tab is already selected, TabLayout calls
        // onTabReselected, which is empty, so the two listeners do not keep calling each other.
        couponTablayout.getTabAt(position).select();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View v) {
        // Only the back icon has this activity as its click listener, and it closes the screen.
        switch (v.getId()){
            case R.id.iv_back://返回
                finish();
                break;
        }
    }
}
