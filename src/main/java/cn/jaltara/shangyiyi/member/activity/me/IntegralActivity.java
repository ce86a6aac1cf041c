/*
 * Builds a points screen from the launching intent and fixed in-memory data. onCreate inflates the
 * layout, lets ButterKnife fill the @Bind fields and wire onViewClicked, then calls initView.
 * initView writes the name, level name and icon from the intent extras into the header, then
 * builds three lists of JavaBean items and gives each its own adapter. Two lists feed horizontal
 * RecyclerViews through AbsReAdapter and share one row layout; the third feeds an InnerListview
 * through AbsAdapter. Every item click and every click on the three header rows only shows the
 * same short Snackbar, and no data changes after initView returns.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
public class IntegralActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null until then. The binder
     * assigns them directly, which is why they are not private.
     */
    @Bind(R.id.integral_activity_recycleview)
    RecyclerView integralActivityRecycleview;
    @Bind(R.id.integral_shop_recycleview)
    RecyclerView integralShopRecycleview;
    @Bind(R.id.integral_discount_recycleview)
    InnerListview integralDiscountRecycleview;
    @Bind(R.id.integral_cv_photo)
    CircleImageView integralCvPhoto;
    @Bind(R.id.integral_tv_name)
    TextView integralTvName;
    @Bind(R.id.integral_tv_levername)
    TextView integralTvLevername;
    /**
     * Looked up by hand with findViewById because the title view is not among the bound ids.
     */
    private TextView tv_content;
    /**
     * Each data list pairs with the adapter declared below it, and both are set once in initView.
     */
    private List<JavaBean> activity_datas;
    private AbsReAdapter<JavaBean> activity_adapter;
    private List<JavaBean> shop_datas;
    private AbsReAdapter<JavaBean> shop_adapter;
    private List<JavaBean> discount_datas;
    /**
     * The discount list uses the AdapterView-style AbsAdapter because its view is an
     * InnerListview, not a RecyclerView.
     */
    private AbsAdapter<JavaBean> discount_adapter;
    @Bind(R.id.rl_zhekou)
    RelativeLayout rlZhekou;
    @Bind(R.id.rl_shop)
    RelativeLayout rlShop;
    @Bind(R.id.rl_huodong)
    RelativeLayout rlHuodong;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);

        // Must follow setContentView: the binder finds every view by id in the inflated layout and
        // fails on a missing one.
        ButterKnife.bind(this);
        // initView uses the bound fields, so it can only run after bind.
        initView();
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("积分商城");
        // All three header values come from the launching intent's extras, and this screen loads
        // no profile data of its own.
        integralTvName.setText(getIntent().getStringExtra("name"));//获取传过来的名字并赋值
        integralTvLevername.setText(getIntent().getStringExtra("levelName"));//获取传过来的等级并赋值
        GlidLoad.CircleImage(this,getIntent().getStringExtra("icon"), integralCvPhoto);//获取传过来的头像地址并加载头像


        //积分活动 （activity_Recyclerview）
        activity_datas = new ArrayList<>();
        // Activity and shop items keep a drawable resource id in Javabean21, the title in
        // Javabean2 and the points text in Javabean3, and showData reads back the same three
        // getters.
        JavaBean javaBean = new JavaBean();
        javaBean.setJavabean21(R.drawable.integral_activity1);
        javaBean.setJavabean2("豪华酒店免费住");
        javaBean.setJavabean3("6666积分");
        JavaBean javaBean1 = new JavaBean();
        javaBean1.setJavabean21(R.drawable.integral_activity2);
        javaBean1.setJavabean2("健康会馆免费体验");
        javaBean1.setJavabean3("8888积分");
        JavaBean javaBean2 = new JavaBean();
        javaBean2.setJavabean21(R.drawable.integral_activity3);
        javaBean2.setJavabean2("马来西亚七日游");
        javaBean2.setJavabean3("7777积分");
        JavaBean javaBean3 = new JavaBean();
        javaBean3.setJavabean21(R.drawable.integral_activity4);
        javaBean3.setJavabean2("日式料理免费体验");
        javaBean3.setJavabean3("9999积分");
        // Insertion order is display order, so adapter position 0 is javaBean.
        activity_datas.add(javaBean);
        activity_datas.add(javaBean1);
        activity_datas.add(javaBean2);
        activity_datas.add(javaBean3);

        // HORIZONTAL with reverseLayout false lays the items out left to right in list order.
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        integralActivityRecycleview.setLayoutManager(lm);
        // The adapter takes the RecyclerView itself along with the list and the row layout, and
        // calls showData for each bound row with the item at that position.
        activity_adapter = new AbsReAdapter<JavaBean>(integralActivityRecycleview, activity_datas, R.layout.integral_item_activity) {
            @Override
            public void showData(AbsReAdapter.ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView image=vHolder.getView(R.id.integral_activity_image);
                TextView tv_name=vHolder.getView(R.id.integral_activity_name);
                TextView tv_integral = vHolder.getView(R.id.integral_activity_integral);
                // Glide loads the int resource id into the row image. with() tied to this activity
                // ends the request when the activity is destroyed.
                Glide.with(IntegralActivity.this).load(data.getJavabean21()).into(image);
                tv_integral.setText(data.getJavabean3());
                tv_name.setText(data.getJavabean2());
            }
        };
        integralActivityRecycleview.setAdapter(activity_adapter);
        // The listener ignores position, so every item gives the same Snackbar.
        activity_adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Snackbar.make(integralActivityRecycleview, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
            }

        });
        //积分商品 （shop_Recyclerview）
        shop_datas = new ArrayList<>();
        JavaBean javaBean4 = new JavaBean();
        // Shop items use mipmap ids instead of drawables, but showData treats both the same way as
        // int resource ids.
        javaBean4.setJavabean21(R.mipmap.shop01);
        javaBean4.setJavabean2("APPle Watch银色");
        javaBean4.setJavabean3("9999积分");
        JavaBean javaBean5 = new JavaBean();
        javaBean5.setJavabean21(R.mipmap.shop02);
        javaBean5.setJavabean2("猴头菇");
        javaBean5.setJavabean3("999积分");
        JavaBean javaBean6 = new JavaBean();
        javaBean6.setJavabean21(R.mipmap.shop_03);
        javaBean6.setJavabean2("长城干红");
        javaBean6.setJavabean3("5888积分");
        JavaBean javaBean7 = new JavaBean();
        javaBean7.setJavabean21(R.mipmap.shop04);
        javaBean7.setJavabean2("足浴盆");
        javaBean7.setJavabean3("6666积分");
        shop_datas.add(javaBean4);
        shop_datas.add(javaBean5);
        shop_datas.add(javaBean6);
        shop_datas.add(javaBean7);

        LinearLayoutManager lm_shop = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        integralShopRecycleview.setLayoutManager(lm_shop);
        // This reuses integral_item_activity and the same view ids as the activity list, so both
        // rows look alike and this showData matches the activity adapter line for line.
        shop_adapter = new AbsReAdapter<JavaBean>(integralShopRecycleview, shop_datas, R.layout.integral_item_activity) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView image=vHolder.getView(R.id.integral_activity_image);
                TextView tv_name=vHolder.getView(R.id.integral_activity_name);
                TextView tv_integral = vHolder.getView(R.id.integral_activity_integral);
                Glide.with(IntegralActivity.this).load(data.getJavabean21()).into(image);
                tv_integral.setText(data.getJavabean3());
                tv_name.setText(data.getJavabean2());
            }
        };
        integralShopRecycleview.setAdapter(shop_adapter);
        shop_adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Snackbar.make(integralShopRecycleview, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
            }

        });
        //折扣券 （discount_Recyclerview）
        discount_datas = new ArrayList<>();
        JavaBean javaBean8 = new JavaBean();
        // Discount items fill Javabean1 instead of Javabean21 because the row has no image. The
        // three strings go to tv_price, tv_jifen and tv_time in that order.
        javaBean8.setJavabean1("600以内使用");
        javaBean8.setJavabean2("1000积分兑换  8.8折");
        javaBean8.setJavabean3("有效日期：2017-10-25至2018-1-1");
        JavaBean javaBean9 = new JavaBean();
        javaBean9.setJavabean1("800以内使用");
        javaBean9.setJavabean2("1300积分兑换  8.5折");
        javaBean9.setJavabean3("有效日期：2017-10-25至2018-3-1");
        JavaBean javaBean10 = new JavaBean();
        javaBean10.setJavabean1("1000以内使用");
        javaBean10.setJavabean2("1500积分兑换  8.3折");
        javaBean10.setJavabean3("有效日期：2017-10-25至2018-4-1");
        JavaBean javaBean11 = new JavaBean();
        javaBean11.setJavabean1("2000以内使用");
        javaBean11.setJavabean2("2300积分兑换  8折");
        javaBean11.setJavabean3("有效日期：2017-10-25至2018-6-1");
        discount_datas.add(javaBean8);
        discount_datas.add(javaBean9);
        discount_datas.add(javaBean10);
        discount_datas.add(javaBean11);

        // Unlike AbsReAdapter, AbsAdapter takes a Context rather than the list view.
        discount_adapter = new AbsAdapter<JavaBean>(IntegralActivity.this, discount_datas, R.layout.integral_item_discount) {
            @Override
            public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {
                TextView tvPrice = vHolder.getView(R.id.tv_price);
                tvPrice.setText(data.getJavabean1());
                TextView tvJifen = vHolder.getView(R.id.tv_jifen);
                tvJifen.setText(data.getJavabean2());
                TextView tvTime = vHolder.getView(R.id.tv_time);
                tvTime.setText(data.getJavabean3());
            }
        };
        integralDiscountRecycleview.setAdapter(discount_adapter);
        // Item clicks are wired on the InnerListview itself through an AdapterView listener, not
        // through the adapter.
        integralDiscountRecycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Snackbar.make(integralDiscountRecycleview, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * ButterKnife sends clicks from all three header rows here. Whichever row is tapped, the
     * Snackbar is anchored on the discount list.
     */
    @OnClick({R.id.rl_zhekou, R.id.rl_shop, R.id.rl_huodong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhekou:
                Snackbar.make(integralDiscountRecycleview, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.rl_shop:
                Snackbar.make(integralDiscountRecycleview, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.rl_huodong:
                Snackbar.make(integralDiscountRecycleview, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
                break;

        }
    }
}
