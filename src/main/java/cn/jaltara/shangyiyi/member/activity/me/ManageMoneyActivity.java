/*
 * Shows a screen of two hard-coded lists and a set of tappable rows, with no network or stored
 * data involved. ButterKnife fills the annotated view fields once the layout is inflated, and
 * initView then builds both lists from JavaBean entries. Each list gets an AbsAdapter whose
 * showData copies JavaBean slots into the row's views. Taps on the rows, and on the rate list, all
 * show the same short Snackbar text; the title-left area also closes the screen.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.xiaozhibo.common.activity.TCBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ManageMoneyActivity extends TCBaseActivity {

    @Bind(R.id.earnings_title_left)
    LinearLayout earningsTitleLeft;
    @Bind(R.id.lv_store_list)
    InnerListview lvStoreList;
    @Bind(R.id.lv_money_list)
    InnerListview lvMoneyList;
    @Bind(R.id.rl_select_eat_number)
    RelativeLayout rlSelectEatNumber;
    @Bind(R.id.rl_credit_card_refund)
    RelativeLayout rlCreditCardRefund;
    @Bind(R.id.rl_yue_manage_money)
    RelativeLayout rlYueManageMoney;
    @Bind(R.id.rl_rugu)
    RelativeLayout rlRugu;
    @Bind(R.id.rl_licai)
    RelativeLayout rlLicai;

    /**
     * Backing lists and their adapters; each list belongs only to the adapter created with it in
     * initView.
     */
    private List<JavaBean> storeData;
    private AbsAdapter<JavaBean> storeAdapter;
    private List<JavaBean> moneyData;
    private AbsAdapter<JavaBean> moneyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_money);

        //设置状态栏透明
        StatusBarCompat.translucentStatusBar(this, true);
        // Must run after setContentView, because binding looks the annotated ids up in the
        // inflated layout; before this call every @Bind field is still null.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Builds both lists in place; it is only called once from onCreate, so repeated calls would
     * replace the adapters and lose nothing but the old entries.
     */
    private void initView() {
//region 精选店铺
        storeData = new ArrayList<>();
        // Store entries use slots 1–7 as: image URL, name, price, people, amount, percentage,
        // days.
        JavaBean javaBean = new JavaBean();
        javaBean.setJavabean1("http://p1.meituan.net/mogu/741e303adfca4c65057f7477ff0788ae50744.jpg");
        javaBean.setJavabean2("小杨烤肉");
        javaBean.setJavabean3("¥10000");
        javaBean.setJavabean4("50人");
        javaBean.setJavabean5("50万");
        javaBean.setJavabean6("70%");
        javaBean.setJavabean7("60天");

        JavaBean javaBean1 = new JavaBean();
        javaBean1.setJavabean1("http://p1.meituan.net/apiback/66eb71a35dce7901e5af474fcc9f52761237826.jpg");
        javaBean1.setJavabean2("赛百味");
        javaBean1.setJavabean3("¥50000");
        javaBean1.setJavabean4("100人");
        javaBean1.setJavabean5("50万");
        javaBean1.setJavabean6("70%");
        javaBean1.setJavabean7("15天");

        storeData.add(javaBean);
        storeData.add(javaBean1);
        // Rows are inflated from item_start_store_buy and filled per position. Slot 6 goes to
        // tv_percent and slot 7 to the day view, so swapping either slot shows it in the other
        // field.
        storeAdapter = new AbsAdapter<JavaBean>(this, storeData, R.layout.item_start_store_buy) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                ImageView image = (ImageView) vHolder.getView(R.id.item_start_store_buy_image);
                TextView name = (TextView) vHolder.getView(R.id.item_start_store_buy_name);
                TextView price = (TextView) vHolder.getView(R.id.item_start_store_buy_price);
                TextView people = (TextView) vHolder.getView(R.id.item_start_store_buy_people);
                TextView money = (TextView) vHolder.getView(R.id.item_start_store_buy_money);
                TextView day = (TextView) vHolder.getView(R.id.item_start_store_buy_day);
                TextView percent = (TextView) vHolder.getView(R.id.tv_percent);

                // The image is loaded through GlidLoad with this activity as the context, not the
                // adapter's context.
                GlidLoad.SetImagView(ManageMoneyActivity.this, data.getJavabean1(), image);
                name.setText(data.getJavabean2());
                price.setText(data.getJavabean3());
                people.setText(data.getJavabean4());
                money.setText(data.getJavabean5());
                percent.setText(data.getJavabean6());
                day.setText(data.getJavabean7());
            }
        };
        lvStoreList.setAdapter(storeAdapter);
//endregion

        //region 筛选利率
        moneyData = new ArrayList<>();
        // Rate entries fill only slot 1, which is the text shown by item_sift_manage_money; the
        // other slots stay unset.
        JavaBean javaBean2 = new JavaBean();
        javaBean2.setJavabean1("7.1254%");

        JavaBean javaBean3 = new JavaBean();
        javaBean3.setJavabean1("6.2548%");

        JavaBean javaBean4 = new JavaBean();
        javaBean4.setJavabean1("5.4716%");
        moneyData.add(javaBean2);
        moneyData.add(javaBean3);
        moneyData.add(javaBean4);

        moneyAdapter = new AbsAdapter<JavaBean>(this, moneyData, R.layout.item_sift_manage_money) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                TextView tvText = (TextView) vHolder.getView(R.id.tv_text);
                tvText.setText(data.getJavabean1());
            }
        };
        lvMoneyList.setAdapter(moneyAdapter);
        // Every position gets the same response; the position and id are not read.
        lvMoneyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Snackbar.make(lvMoneyList, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Bound to the same id as a case in onViewClicked(View), so a tap on the title-left area runs
     * both methods.
     */
    @OnClick(R.id.earnings_title_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Dispatches on the clicked view's id. rl_credit_card_refund has a field but no case here and
     * no listener, so taps on it do nothing.
     */
    @OnClick({R.id.rl_select_eat_number, R.id.rl_yue_manage_money, R.id.rl_rugu, R.id.rl_licai, R.id.earnings_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reached after finish() from the no-argument handler, since both run for this id; the
            // Snackbar is anchored to lvStoreList.
            case R.id.earnings_title_left:
                Snackbar.make(lvStoreList, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.rl_select_eat_number:
                Snackbar.make(lvStoreList, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.rl_yue_manage_money:
                Snackbar.make(lvStoreList, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.rl_rugu:
                Snackbar.make(lvStoreList, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.rl_licai:
                Snackbar.make(lvStoreList, "正在开发中，敬请期待...", Snackbar.LENGTH_SHORT).show();
                break;
        }
    }
}
