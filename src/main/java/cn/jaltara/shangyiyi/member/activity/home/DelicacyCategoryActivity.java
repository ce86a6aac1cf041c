/*
 * Builds a category screen whose tabs and pages come from a server list: each entry's name becomes
 * a tab and its id becomes a DelicacyCategoryFragment page. initView sends the request, and the
 * tabs and the pager are filled only in the success callback. After that, an optional position
 * extra preselects a page. onTabSelected and onPageSelected keep the TabLayout and the ViewPager
 * on the same index, whichever one the user moves.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.DelicacyCategoryFragment;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DelicacyCategoryActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,ViewPager.OnPageChangeListener {
    @Bind(R.id.delicacy_category_tablayout)
    TabLayout mDelicacyCategoryTablayout;
    @Bind(R.id.delicacy_category_viewPage)
    ViewPager mDelicacyCategoryViewPage;
    private TextView tv_content;
    private ViewPageAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Index from the launching intent's position extra, or -1 when the extra is absent; any other
     * value must be a valid index into the returned list.
     */
    private int positions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delicacy_category);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_content=(TextView)findViewById(R.id.title_context);
        tv_content.setText("商品分类");
        JSONObject jsonObject=new JSONObject();
        // The request body is the encoded map of an empty JSON object, so no parameters are sent.
        Map map=AES.map_encode(jsonObject);
        new OkHttpUtil(this).post(APPUrl.URL + APPUrl.ExpressFresh_goods_sort_arr, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JSONArray jsonArray=new JSONObject(data).getJSONArray("re_result");
                fragments=new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject json=jsonArray.getJSONObject(i);
                    // Tabs and fragments are added in the same loop, so tab i and page i always
                    // refer to the same category.
                    mDelicacyCategoryTablayout.addTab(mDelicacyCategoryTablayout.newTab().setText(json.getString("name")));
                    fragments.add(DelicacyCategoryFragment.newInstance(json.getString("id")));
                }

                adapter=new ViewPageAdapter(getSupportFragmentManager(),fragments);
                mDelicacyCategoryViewPage.setAdapter(adapter);
                // Keeps every page except the current one alive; for example, 6 categories give a
                // limit of 5, so switching tabs never recreates a fragment. ViewPager raises
                // values below 1 to 1.
                mDelicacyCategoryViewPage.setOffscreenPageLimit(jsonArray.length()-1);

                positions = getIntent().getIntExtra("position",-1);
                if (positions!=-1){
                    mDelicacyCategoryViewPage.setCurrentItem(positions);
                    mDelicacyCategoryTablayout.getTabAt(positions).select();
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
        // These listeners are registered before the reply arrives, so they only act once tabs
        // exist.
        mDelicacyCategoryViewPage.addOnPageChangeListener(this);
        mDelicacyCategoryTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager; the onPageSelected that follows selects a tab that is
        // already selected, which fires onTabReselected instead, so the two callbacks do not loop.
        mDelicacyCategoryViewPage.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mDelicacyCategoryTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
