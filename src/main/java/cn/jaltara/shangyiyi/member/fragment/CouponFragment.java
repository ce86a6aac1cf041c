/*
 * Shows a list of coupons built locally, with no server request. initView fills four entries whose
 * type alternates between "0" and "1", and hands them to an AbsReAdapter that picks each row's
 * background image and label from that type. onCreateViewLazy must bind the views before initView
 * uses the RecyclerView.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes :代金券
 */

public class CouponFragment extends LazyFragment {
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_coupon);
        ButterKnife.bind(this, getRootView());
        initView();

    }

    private void initView() {
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Javabean1 is the only field set on these entries, and it is the only field showData
        // reads. The rows therefore alternate between the two coupon styles, starting with type
        // "0".
        datas=new ArrayList<>();
        JavaBean javabean = new JavaBean();
        javabean.setJavabean1("0");
        JavaBean javabean1 = new JavaBean();
        javabean1.setJavabean1("1");
        JavaBean javabean2 = new JavaBean();
        javabean2.setJavabean1("0");
        JavaBean javabean3 = new JavaBean();
        javabean3.setJavabean1("1");
        datas.add(javabean);
        datas.add(javabean1);
        datas.add(javabean2);
        datas.add(javabean3);

        adapter=new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview,datas,R.layout.fragment_coupon_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView image_bg= (ImageView) vHolder.getView(R.id.fg_coupon_image_bg);
                TextView tv_type= (TextView) vHolder.getView(R.id.fg_coupon_item_tv_type);
                TextView tv_price= (TextView) vHolder.getView(R.id.fg_coupon_item_tv_price);
                TextView tv_use= (TextView) vHolder.getView(R.id.fg_coupon_item_tv_use);
                TextView tv_num= (TextView) vHolder.getView(R.id.fg_coupon_item_tv_num);
                TextView tv_time= (TextView) vHolder.getView(R.id.fg_coupon_item_tv_time);
                TextView tv_get= (TextView) vHolder.getView(R.id.fg_coupon_item_tv_get);

                // Exactly "0" selects the general coupon image and the 通用券 label. Any other value
                // gets the merchant image and the 水果券 label.
                if (data.getJavabean1().equals("0")){
                    image_bg.setImageResource(R.mipmap.fulizhongxin_youhuijuan_tongyong);
                    tv_type.setText("通用券");
                } else {
                    image_bg.setImageResource(R.mipmap.fulizhongxin_youhuijuan_shangjia);
                    tv_type.setText("水果券");
                }


            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
    }
}
