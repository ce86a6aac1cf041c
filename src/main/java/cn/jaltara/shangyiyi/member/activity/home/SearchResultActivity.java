/*
 * Shows search results in three tabs (all, cate, express), each a SearchResultAllFragment created
 * with the same keyword. The keyword and starting tab come from intent extras: either key_words
 * and current_index from SearchAcitivity, or tab_search_key and tab_search_type. Searching again
 * here does not rebuild the pager. Instead, search() writes the new keyword into each kept
 * fragment and calls its initData(0). Tab and pager listeners mirror each other as on the search
 * screen.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.Search.SearchResultAllFragment;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.xiaozhibo.common.activity.TCBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别:  搜索结果
 */

public class SearchResultActivity extends TCBaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.search_result_left)
    LinearLayout searchResultLeft;
    @Bind(R.id.search_result_et_input)
    EditText searchResultEtInput;
    @Bind(R.id.search_result_btn_search)
    Button searchResultBtnSearch;
    @Bind(R.id.search_result_tablayout)
    TabLayout searchResultTablayout;
    @Bind(R.id.search_result_viewPage)
    ViewPager searchResultViewPage;
    private ViewPageAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Kept as fields so search() can reach each page's datas, adapter, keyWords and initData
     * directly.
     */
    private SearchResultAllFragment fragment1;
    private SearchResultAllFragment fragment2;
    private SearchResultAllFragment fragment3;
    /**
     * The keyword the pages show. search() compares new input against it and keeps it current.
     */
    private String keywords;
    /**
     * -1 when no current_index extra was sent; the starting tab then comes from tabSearchType.
     */
    private int currentIndex;
    private String tabSearchKay;
    private String tabSearchType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        initView();
    }

    private void initView() {
        keywords = getIntent().getStringExtra("key_words");
        currentIndex = getIntent().getIntExtra("current_index", -1);
        tabSearchKay = getIntent().getStringExtra("tab_search_key");
        tabSearchType = getIntent().getStringExtra("tab_search_type");

        // key_words takes priority, and tab_search_key is used only when key_words is empty. If
        // both are empty, the pages are created with keywords as read from the intent.
        if (!TextUtils.isEmpty(keywords)) {
            searchResultEtInput.setText(keywords);
        } else if (!TextUtils.isEmpty(tabSearchKay)) {
            keywords = tabSearchKay;
            searchResultEtInput.setText(keywords);
        }
        fragments = new ArrayList<>();
        fragment1 = SearchResultAllFragment.newInstance("all", keywords);
        fragment2 = SearchResultAllFragment.newInstance("cate", keywords);
        fragment3 = SearchResultAllFragment.newInstance("express", keywords);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        searchResultViewPage.setAdapter(adapter);
        searchResultViewPage.addOnPageChangeListener(this);
        searchResultViewPage.setOffscreenPageLimit(3);
        // Tabs are added after the listener is set, so the first addTab selects tab 0 and the
        // pager starts on page 0 unless changed below.
        searchResultTablayout.setOnTabSelectedListener(this);
        searchResultTablayout.addTab(searchResultTablayout.newTab().setText("全部"));
        searchResultTablayout.addTab(searchResultTablayout.newTab().setText("美食"));
        searchResultTablayout.addTab(searchResultTablayout.newTab().setText("精品速递"));
        // An explicit index wins. Otherwise tab_search_type maps "all" to 0, "cate" to 1 and any
        // other non-empty value to 2, e.g. "express" gives 2. With neither extra, tab 0 stays
        // selected.
        if (currentIndex != -1) {
            searchResultViewPage.setCurrentItem(currentIndex);
            searchResultTablayout.getTabAt(currentIndex).select();
        } else if (!TextUtils.isEmpty(tabSearchType)) {
            if (tabSearchType.equals("all")) {
                searchResultViewPage.setCurrentItem(0);
                searchResultTablayout.getTabAt(0).select();
            } else if (tabSearchType.equals("cate")) {
                searchResultViewPage.setCurrentItem(1);
                searchResultTablayout.getTabAt(1).select();
            } else {
                searchResultViewPage.setCurrentItem(2);
                searchResultTablayout.getTabAt(2).select();
            }
        }
    }


    @OnClick({R.id.search_result_left, R.id.search_result_btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_result_left:
                finish();
                break;
            case R.id.search_result_btn_search:
                //隐藏软键盘
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                search();

                break;
        }
    }

    private void search() {
        String searchKey = searchResultEtInput.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.show(this, "请输入搜索内容！");
        } else {
            // Typing the keyword the pages already show again does nothing.
            if (searchKey.equals(keywords)) {
                //当前获取的值和已经查询的值一样，不是实行查询操作

            } else {
                keywords = searchKey;
                int index = searchResultViewPage.getCurrentItem();
                // A page with rows and the same keyWords ends the whole method, leaving later
                // pages untouched. A page with different keyWords is cleared and notified first,
                // so old rows vanish before initData(0). An empty page just takes the new keyword
                // and calls initData(0).
                if (fragment1.datas.size() > 0) {
                    if (fragment1.keyWords.equals(searchKey)) {
                        return;
                    } else {
                        fragment1.datas.clear();
                        fragment1.adapter.notifyDataSetChanged();
                        fragment1.keyWords = searchKey;
                        fragment1.initData(0);
                    }
                } else {
                    fragment1.keyWords = searchKey;
                    fragment1.initData(0);
                }
                if (fragment2.datas.size() > 0) {
                    if (fragment2.keyWords.equals(searchKey)) {
                        return;
                    } else {
                        fragment2.datas.clear();
                        fragment2.adapter.notifyDataSetChanged();
                        fragment2.keyWords = searchKey;
                        fragment2.initData(0);
                    }
                } else {
                    fragment2.keyWords = searchKey;
                    fragment2.initData(0);
                }
                if (fragment3.datas.size() > 0) {
                    // On the last page a matching keyword only skips this page, since no page
                    // follows it.
                    if (fragment3.keyWords.equals(searchKey)) {

                    } else {
                        fragment3.datas.clear();
                        fragment3.adapter.notifyDataSetChanged();
                        fragment3.keyWords = searchKey;
                        fragment3.initData(0);
                    }
                } else {
                    fragment3.keyWords = searchKey;
                    fragment3.initData(0);
                }
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab row on the page that was swiped to.
        searchResultTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab; indices match because pages and tabs were added in
        // the same order.
        searchResultViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
