/*
 * Shows a read-only breakdown of an earlier order taken entirely from intent extras: the goods
 * price, the coupon and full-reduction discounts, and the list of chosen dishes. After ButterKnife
 * binds the views, initView reads every extra once and fills the views; nothing is fetched or
 * changed later.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.view.InnerListview;

import java.util.ArrayList;

public class StoreEatOldOrderDetailsActivity extends BaseActivity {

    private TextView tvTitle;

    @Bind(R.id.tv_dish_message)
    TextView tvDishMessage;
    @Bind(R.id.sumbit_waimai_listview)
    InnerListview sumbitWaimaiListview;
    @Bind(R.id.tv_manjian)
    TextView tvManjian;
    @Bind(R.id.rl_manjian_info)
    RelativeLayout rlManjianInfo;
    @Bind(R.id._tv_youhui)
    TextView TvYouhui;
    @Bind(R.id.rl_favourable_quan)
    RelativeLayout rlFavourableQuan;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_price_bottom)
    TextView tvPriceBottom;


    /**
     * Filled from the old_good_data extra. Each JavaBean holds the dish name in slot 1, the
     * quantity in slot 2 and the price in slot 3.
     */
    private ArrayList<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;

    /**
     * The prices arrive as strings and are shown exactly as given; only the two discounts are
     * parsed, and only to decide whether their rows stay visible.
     */
    private String shopPrice;
    private String full_minus_price;
    private String couponPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_order_details);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.title_context);
        tvTitle.setText("已选菜品");

        shopPrice = getIntent().getStringExtra("good_price");
        // When good_price is absent or empty, both price fields keep their layout text.
        if (!TextUtils.isEmpty(shopPrice)) {
            tvCost.setText("¥ " + shopPrice);//商品实际价格
            tvPriceBottom.setText("¥ " + shopPrice);//代付金额
        }

        couponPrice = getIntent().getStringExtra("coupon_price");
        // A non-numeric coupon_price makes Double.parseDouble throw NumberFormatException. For
        // example, "0" hides the coupon row and "3.5" shows "- ¥ 3.5". An absent extra leaves the
        // row visible with its layout text.
        if (!TextUtils.isEmpty(couponPrice)) {
            double dCouponPrice = Double.parseDouble(couponPrice);
            if (dCouponPrice > 0) {
                TvYouhui.setText("- ¥ " + couponPrice);//优惠卷
            } else {
                rlFavourableQuan.setVisibility(View.GONE);
            }
        }


        full_minus_price = getIntent().getStringExtra("full_minus_price");
        // Follows the same rule as the coupon: a positive value shows "- ¥ " followed by the raw
        // string, and zero or a negative value hides the full-reduction row.
        if (!TextUtils.isEmpty(full_minus_price)) {
            double dFullPrice = Double.parseDouble(full_minus_price);
            if (dFullPrice > 0) {
                tvManjian.setText("- ¥ " + full_minus_price);
            } else {
                rlManjianInfo.setVisibility(View.GONE);
            }
        }

        // This is an unchecked cast of the serializable extra, so the sender must put an ArrayList
        // of JavaBean under this key.
        datas=(ArrayList) getIntent().getSerializableExtra("old_good_data");

        adapter = new AbsAdapter<JavaBean>(StoreEatOldOrderDetailsActivity.this, datas, R.layout.groupshop_details_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tvName = (TextView) vHolder.getView(R.id.groupshop_item_tv_name);
                TextView tvNum = (TextView) vHolder.getView(R.id.groupshop_item_tv_num);
                TextView tvPrice = (TextView) vHolder.getView(R.id.groupshop_item_tv_price);
                View view=vHolder.getView(R.id.group_shop_item_view_line);

                tvName.setText(data.getJavabean1());
                tvNum.setText("X " + data.getJavabean2());
                tvPrice.setText("¥ " +  data.getJavabean3());


                // Only the last row hides its divider; recycled rows need it shown again
                if(position ==datas.size()-1){
                    view.setVisibility(View.GONE);

                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        };
        sumbitWaimaiListview.setAdapter(adapter);

    }
}
