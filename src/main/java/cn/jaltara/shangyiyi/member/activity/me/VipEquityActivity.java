/*
 * Shows the member benefits screen: the user's name, avatar and level come from the launching
 * Intent, a grid lists eight fixed benefit entries, and a list shows three hard-coded award rows.
 * onCreate inflates the layout and binds the views, then initView fills them. The level image
 * address, level name and recharge total read in initView are kept in fields so that onViewClicked
 * can pass them on to VipGradeActivity. The back arrow closes the screen.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员中心
 */
public class VipEquityActivity extends AppCompatActivity{


    @Bind(R.id.earnings_title_left)
    ImageView earningsTitleLeft;
    @Bind(R.id.civ_user_icon)
    CircleImageView civUserIcon;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.shop_gridview_menu)
    MyGridView shopGridviewMenu;
    @Bind(R.id.vip_equity_lisitiview)
    InnerListview vipEquityLisitiview;
    @Bind(R.id.tv_vip_grade)
    TextView tvVipGrade;
    @Bind(R.id.tv_user_level)
    TextView tvUserLevel;

    /**
     * Read from the "sum_recharge" extra and passed unchanged to the grade screen; it is never
     * displayed here.
     */
    private String sum_recharge;
    /**
     * menus and icons are parallel arrays: entry i of menus is shown with icons[i]. The loop in
     * initView runs over menus.length, so icons must be at least as long or it throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] menus = {"生日礼包","专享礼包","运送免费","共享优惠","分期免息","分享有礼","积分提现","专属客服"};
    private int[] icons = {R.mipmap.huanyianquanyi_shengrilibao, R.mipmap.huanyianquanyi_zhuanxianglibao, R.mipmap.huanyianquanyi_yunsongmia
            , R.mipmap.huanyianquanyi_yunsongmianfei, R.mipmap.huanyianquanyi_fenqimianxi, R.mipmap.huanyianquanyi_fenxiangyouli
            , R.mipmap.huanyianquanyi_jifentixian, R.mipmap.huanyianquanyi_zhuanshukefu};
    private SimpleAdapter adapter;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter_award;

    /**
     * Filled from the "level" and "levelName" extras; both are null if the launching Intent did
     * not supply them.
     */
    private String levelUrl, levelName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind can find the annotated views, and
        // initView must run after binding because it writes to those fields.
        setContentView(R.layout.activity_vip_equity);
        ButterKnife.bind(this);
        initView();
        StatusBarCompat.translucentStatusBar(this,true);

    }

    private void initView() {
        sum_recharge = getIntent().getStringExtra("sum_recharge");
        tvUserName.setText(getIntent().getStringExtra("name"));
        GlidLoad.CircleImage(this,getIntent().getStringExtra("icon"),civUserIcon);
        levelUrl = getIntent().getStringExtra("level");
        levelName = getIntent().getStringExtra("levelName");
        tvUserLevel.setText(levelName);
        //gridview设置
        List<Map<String, Object>> listems = new ArrayList<>();
        // Builds one map per benefit. The "name" and "icon" keys match the from array given to
        // SimpleAdapter, which copies them into the item's text and image views.
        for (int i = 0; i < menus.length; i++) {
            Map<String, Object> listem = new HashMap<>();
            listem.put("name", menus[i]);
            listem.put("icon", icons[i]);
            listems.add(listem);
        }
        // SimpleAdapter puts a String value into a TextView as text and treats an Integer value
        // bound to an ImageView as a drawable resource id, which is why icons holds R.mipmap ids.
        adapter = new SimpleAdapter(this, listems, R.layout.shop_grid_menu_item, new String[]{"name", "icon"}, new int[]{R.id.shop_item_menu_text, R.id.shop_item_menu_image});
        shopGridviewMenu.setAdapter(adapter);

        shopGridviewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every cell shows the same short Snackbar whatever its position, so no benefit
                // has an action of its own yet.
                Snackbar.make(shopGridviewMenu,"正在开发中，敬请期待...",Snackbar.LENGTH_SHORT).show();
            }
        });

        //专属奖励
        datas = new ArrayList<>();
        // In each award bean, Javabean1 is the display name, Javabean2 the message, Javabean3 the
        // points text and Javabean4 the avatar image address, as read back in showData below.
        JavaBean javaBean = new JavaBean();
        javaBean.setJavabean1("偶尔有点小任性");
        javaBean.setJavabean3("+1000");
        javaBean.setJavabean4("http://img2.imgtn.bdimg.com/it/u=367924068,513092699&fm=214&gp=0.jpg");
        javaBean.setJavabean2("恭喜该用户获得iPhone X一部，希望其他用户加油哦~~");

        JavaBean javaBean1 = new JavaBean();
        javaBean1.setJavabean1("萌物不萌");
        javaBean1.setJavabean3("+666");
        javaBean1.setJavabean4("http://p1.qqyou.com/touxiang/UploadPic/2015-4/15/201504151133475846.jpg");
        javaBean1.setJavabean2("恭喜该用户获得马来西亚七日游，希望其他用户加油哦~~");

        JavaBean javaBean2 = new JavaBean();
        javaBean2.setJavabean1("愚笨");
        javaBean2.setJavabean3("+999");
        javaBean2.setJavabean4("http://www.qqpk.cn/Article/UploadFiles/201206/20120609135436629.jpg");
        javaBean2.setJavabean2("恭喜该用户获得豪华酒店三日免费体验，希望其他用户加油哦~~");

        datas.add(javaBean);
        datas.add(javaBean1);
        datas.add(javaBean2);
        // AbsAdapter calls showData once per row with that row's bean, and the row's views are
        // fetched through the holder.
        adapter_award = new AbsAdapter<JavaBean>(this, datas, R.layout.vip_award_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = vHolder.getView(R.id.vip_award_item_cv_photo);
                GlidLoad.CircleImage(VipEquityActivity.this,data.getJavabean4(),cv_photo);
                TextView tv_name = vHolder.getView(R.id.vip_award_item_tv_name);
                TextView tv_content = vHolder.getView(R.id.vip_award_item_tv_content);
                TextView tv_integral = vHolder.getView(R.id.vip_award_item_tv_integral);
                tv_name.setText(data.getJavabean1());
                tv_integral.setText(data.getJavabean3());
                tv_content.setText(data.getJavabean2());
            }
        };
        vipEquityLisitiview.setAdapter(adapter_award);

    }

    @OnClick({R.id.earnings_title_left, R.id.tv_vip_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.earnings_title_left:
                finish();
                break;
            case R.id.tv_vip_grade:
                // Forwards the three values read in initView under the same keys that
                // VipGradeActivity reads: "level", "levelName" and "sum_recharge".
                Intent intent = new Intent(this,VipGradeActivity.class);
                intent.putExtra("level",levelUrl);
                intent.putExtra("levelName",levelName);
                intent.putExtra("sum_recharge",sum_recharge);
                startActivity(intent);
                break;
        }
    }
}
