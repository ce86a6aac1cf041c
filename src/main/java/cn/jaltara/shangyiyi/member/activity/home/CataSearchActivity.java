/*
 * Hosts a search screen with three result tabs, each backed by its own fragment in a pager. The
 * tab bar and the pager follow each other: choosing a tab sets the page, and changing the page
 * selects the matching tab. Tapping search hides the keyboard and passes a non-empty keyword to
 * the fragment on the current page by setting its public keywords field and calling initData(0).
 * That fragment only reloads when the keyword differs from the one it already holds. The back area
 * closes the activity.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.cate.CateCookBookFragment;
import cn.jaltara.shangyiyi.member.fragment.cate.CateRecommentFragment;
import cn.jaltara.shangyiyi.member.fragment.cate.CateVideoFragment;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class CataSearchActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {


    @Bind(R.id.cata_search_img_left)
    ImageView cataSearchImgLeft;
    @Bind(R.id.cata_search_left)
    LinearLayout cataSearchLeft;
    @Bind(R.id.cata_search_et_input)
    EditText cataSearchEtInput;
    @Bind(R.id.cata_search_btn_search)
    Button cataSearchBtnSearch;
    @Bind(R.id.cata_search_tablayout)
    TabLayout cataSearchTablayout;
    @Bind(R.id.cata_search_viewPage)
    ViewPager cataSearchViewPage;
    /**
     * List order sets the page index: 0 CateRecommentFragment, 1 CateVideoFragment, 2
     * CateCookBookFragment, matching the order of the tabs added below.
     */
    private List<Fragment> fragments;
    private CateRecommentFragment cateRecommentFragment;
    private CateVideoFragment cateVideoFragment;
    private CateCookBookFragment cateCookBookFragment;
    private ViewPageAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cata_search);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        cateRecommentFragment = new CateRecommentFragment();
        cateVideoFragment = new CateVideoFragment();
        cateCookBookFragment = new CateCookBookFragment();
        fragments.add(cateRecommentFragment);
        fragments.add(cateVideoFragment);
        fragments.add(cateCookBookFragment);
        // The listener is set before any tab is added. Adding the first tab selects it and calls
        // onTabSelected, which sets page 0, so the adapter must already be attached by then.
        cataSearchTablayout.setOnTabSelectedListener(this);
        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        cataSearchViewPage.setAdapter(adapter);
        cataSearchViewPage.addOnPageChangeListener(this);
        // A limit of three keeps every fragment attached once it is created, so each one keeps its
        // results when the user switches tabs.
        cataSearchViewPage.setOffscreenPageLimit(3);
        cataSearchTablayout.addTab(cataSearchTablayout.newTab().setText("推荐"));
        cataSearchTablayout.addTab(cataSearchTablayout.newTab().setText("视频"));
        cataSearchTablayout.addTab(cataSearchTablayout.newTab().setText("菜谱"));
    }


    @OnClick({R.id.cata_search_left, R.id.cata_search_btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cata_search_left:
                finish();
                break;
            case R.id.cata_search_btn_search:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before any search starts.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String searchKey = cataSearchEtInput.getText().toString();
                int currentItem = cataSearchViewPage.getCurrentItem();
                // An empty box does nothing, and so does a keyword that the target fragment
                // already holds, so a repeated tap does not reload.
                if (!TextUtils.isEmpty(searchKey)) {
                    if (currentItem == 0) {
                        if (!searchKey.equals(cateRecommentFragment.keywords)) {
                            // Old results are cleared and the adapter is notified before the new
                            // keyword is set, so the list starts empty; initData(0) then starts
                            // the new search.
                            if (cateRecommentFragment.datas.size() > 0) {
                                cateRecommentFragment.datas.clear();
                                cateRecommentFragment.adapter.notifyDataSetChanged();
                                cateRecommentFragment.keywords = searchKey;
                                cateRecommentFragment.initData(0);
                            }else{
                                cateRecommentFragment.keywords = searchKey;
                                cateRecommentFragment.initData(0);
                            }
                        }
                    } else if (currentItem == 1) {
                        if (!searchKey.equals(cateVideoFragment.keywords)) {
                            if (cateVideoFragment.datas.size() > 0) {
                                cateVideoFragment.datas.clear();
                                cateVideoFragment.adapter.notifyDataSetChanged();
                                cateVideoFragment.keywords = searchKey;
                                cateVideoFragment.initData(0);
                            }else{
                                cateVideoFragment.keywords = searchKey;
                                cateVideoFragment.initData(0);
                            }
                        }
                    } else {
                        if (!searchKey.equals(cateCookBookFragment.keywords)) {
                            if (cateCookBookFragment.datas.size() > 0) {
                                cateCookBookFragment.datas.clear();
                                cateCookBookFragment.adapter.notifyDataSetChanged();
                                cateCookBookFragment.keywords = searchKey;
                                cateCookBookFragment.initData(0);
                            }else{
                                cateCookBookFragment.keywords = searchKey;
                                cateCookBookFragment.initData(0);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        cataSearchViewPage.setCurrentItem(tab.getPosition());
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
        // Selecting the tab calls onTabSelected, which sets the same page again; setting the page
        // already shown does not fire onPageSelected, so the two calls do not loop.
        cataSearchTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
