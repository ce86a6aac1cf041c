/*
 * Shows the home search screen. It has a text box, three tabs ("all", "cate", "express") paired
 * with a pager of SearchAllFragment pages, and a list of earlier keywords read from shared
 * preferences. onCreate first binds the views, then builds the pager and tabs, then loads the
 * history. The history panel's visibility follows the input text. Pressing search stores the
 * keyword at the front of a comma-joined string and starts SearchResultActivity with the keyword
 * and the current page index. The tab and pager listeners mirror each other, so swiping or tapping
 * keeps both in step.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.Search.SearchAllFragment;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别: 首页（全部，美食，精品速递）搜索
 */

public class SearchAcitivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {


    @Bind(R.id.search_left)
    LinearLayout searchLeft;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.search_tablayout)
    TabLayout searchTablayout;
    @Bind(R.id.search_viewPage)
    WrapContentHeightViewPager searchViewPage;
    private ViewPageAdapter adapter;
    /**
     * Pages in the same order as the tabs added in initView, so a tab index and a page index
     * always name the same search type.
     */
    private List<Fragment> frangments;

    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";
    private String mType;
    //输入的历史
    private ArrayAdapter<String> mArrAdapter;
    //搜索信息集合
    private List<String> mHistoryKeywords;
    /**
     * Preferences file "input_all", shared by initSearchHistory, save and cleanHistory under
     * KEY_SEARCH_HISTORY_KEYWORD.
     */
    private SharedPreferences mPref;
    public static final String EXTRA_KEY_TYPE = "extra_key_type";
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";
    /**
     * Assigned only in initSearchHistory; the text watcher and the history list click both rely on
     * it being set.
     */
    private LinearLayout mSearchHistoryLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView and initHistoryView, since both use the bound fields.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        initView();

        initHistoryView();
    }

    /**
     * init界面
     */
    private void initView() {
        frangments = new ArrayList<>();
        frangments.add(SearchAllFragment.newInstance("all"));
        frangments.add(SearchAllFragment.newInstance("cate"));
        frangments.add(SearchAllFragment.newInstance("express"));
        adapter = new ViewPageAdapter(getSupportFragmentManager(), frangments);
        searchViewPage.setAdapter(adapter);
        searchViewPage.addOnPageChangeListener(this);
        // With three pages and a limit of 3, every page stays alive while the user switches tabs.
        searchViewPage.setOffscreenPageLimit(3);
        searchTablayout.setOnTabSelectedListener(this);
        // Tabs are added after the listener is set, so adding the first tab selects it and moves
        // the pager to page 0. The position chosen below must therefore be set afterwards.
        searchTablayout.addTab(searchTablayout.newTab().setText("全部"));
        searchTablayout.addTab(searchTablayout.newTab().setText("美食"));
        searchTablayout.addTab(searchTablayout.newTab().setText("精品速递"));
        //首页区分点击搜索跳转不同界面
        int page = getIntent().getIntExtra("SEARCH_TYPE", 1);
        Log.e("page", "=========" + page);
        searchViewPage.setCurrentItem(page);
    }

    private void initHistoryView() {
        mPref = getSharedPreferences("input_all", Context.MODE_PRIVATE);

        mType = getIntent().getStringExtra(EXTRA_KEY_TYPE);
        String keyword = getIntent().getStringExtra(EXTRA_KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            // This setText runs before the watcher below is attached, so it does not reach the
            // watcher. That matters because the watcher uses mSearchHistoryLl, which is only
            // assigned later in initSearchHistory.
            etInput.setText(keyword);
        }
        // Starts empty so the size checks work when nothing is stored; initSearchHistory may
        // replace it with the parsed list.
        mHistoryKeywords = new ArrayList<>();

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input shows the history panel only when there are keywords to list; any
                // typed text hides it.
                if (s.length() == 0) {
                    if (mHistoryKeywords.size() > 0) {
                        mSearchHistoryLl.setVisibility(View.VISIBLE);
                    } else {
                        mSearchHistoryLl.setVisibility(View.GONE);
                    }

                } else {
                    mSearchHistoryLl.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initSearchHistory();
    }

    /**
     * 搜索记录
     */
    public void initSearchHistory() {
        mSearchHistoryLl = (LinearLayout) findViewById(R.id.search_history_ll);
        ListView listView = (ListView) findViewById(R.id.search_history_lv);

        findViewById(R.id.clear_history_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanHistory();
            }
        });

        // Stored as keywords joined by commas with a trailing comma, newest first, e.g. "b,a,".
        // split drops the trailing empty piece and yields [b, a].
        String history = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<>();
            for (Object o : history.split(",")) {
                list.add((String) o);
            }
            mHistoryKeywords = list;
        }

        if (mHistoryKeywords.size() > 0) {
            mSearchHistoryLl.setVisibility(View.VISIBLE);
        } else {
            mSearchHistoryLl.setVisibility(View.GONE);
        }
        // The adapter is built over mHistoryKeywords itself, so in-place changes (add in save,
        // clear in cleanHistory) appear after notifyDataSetChanged. Those methods mutate this list
        // rather than replacing it.
        mArrAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, mHistoryKeywords);
        listView.setAdapter(mArrAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry only fills the box; the user still has to press search.
                etInput.setText(mHistoryKeywords.get(position));
                mSearchHistoryLl.setVisibility(View.GONE);
            }
        });
        mArrAdapter.notifyDataSetChanged();

    }

    /**
     * 清除历史
     */
    public void cleanHistory() {
        mPref = getSharedPreferences("input_all", Context.MODE_PRIVATE);
        // The stored string is removed first, then the in-memory list is cleared in place so the
        // adapter shows an empty list.
        mPref.edit().remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
        mHistoryKeywords.clear();
        mArrAdapter.notifyDataSetChanged();
        mSearchHistoryLl.setVisibility(View.GONE);
        Toast.makeText(SearchAcitivity.this, "清楚搜索历史成功", Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.search_left, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_left:
                finish();
                break;
            case R.id.btn_search:
                // Empty input only shows a toast. Otherwise the keyword is saved and passed as
                // key_words, with the pager index as current_index; SearchResultActivity reads
                // both to fill its box and pick its tab.
                String keywords = etInput.getText().toString();
                int currentItem = searchViewPage.getCurrentItem();
                if (!TextUtils.isEmpty(keywords)) {
                    save();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_words", keywords);
                    bundle.putInt("current_index", currentItem);
                    IntentUtils.startActivity(SearchAcitivity.this, SearchResultActivity.class, bundle);

                } else {
                    Toast.makeText(SearchAcitivity.this, "请输入搜索内容", Toast.LENGTH_LONG).show();

                }


                break;
        }
    }

    private void save() {
        String key = etInput.getText().toString();
        String mKey = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        Log.e("tag", "" + mKey);
        Log.e("Tag", "" + key);
        Log.e("Tag", "" + mKey.contains(key));
        // The stored string is searched for the key wrapped in commas, so only a key equal to a
        // stored entry is not saved again. When the list holds six or
        // more keywords, the method returns before notifyDataSetChanged.
        if (TextUtils.isEmpty(key) || ("," + mKey).contains("," + key + ",")) {
            // 空或已保存过，不再保存
        } else if (mHistoryKeywords.size() > 5) {
            return;
        } else {
            SharedPreferences.Editor editor = mPref.edit();
            // The new key goes in front: stored "b,a," and key "c" give "c,b,a,". Inserting at
            // index 0 keeps the list in the same order.
            editor.putString(KEY_SEARCH_HISTORY_KEYWORD, key + "," + mKey);
            editor.commit();
            mHistoryKeywords.add(0, key);
        }
        mArrAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping selects the matching tab, and onTabSelected then asks the pager for the page it
        // already shows.
        searchTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tapping a tab moves the pager to the same index, since tabs and pages were added in the
        // same order.
        searchViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
