/*
 * Shows one cook's recipes as a paged vertical list, and opens recipe details or an image pager on
 * taps. onCreateViewLazy binds the views, builds the list and adapter in initView, then requests
 * the first page. A scroll listener asks for further pages of 10 by moving the offsets field.
 * datas, offsets and isLoading are shared between the scroll listener and the network callbacks:
 * each response appends to datas, and isLoading stops scrolling from starting a second request
 * while one is pending.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.ImagePagerActivity;
import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookDetailsActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.adapter.ImageAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 达人菜谱
 */
public class DoyenCookBookFragment extends LazyFragment {
    @Bind(R.id.doyen_cookbook_recyclerview)
    RecyclerView mDoyenCookbookRecyclerview;//item-recyclerview
    @Bind(R.id.tv_noData)
    TextView tv_noData;

    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private String cookerId;
    private int offsets = 0;
    private boolean isLoading = false;

    /**
     * initView must run before initData, because the response callback adds to datas and notifies
     * adapter, and initView is where both are created.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_doyen_cookbook);
        ButterKnife.bind(this, getRootView());

        initView();    //设置recyclerview适配器、点击、滑动
        initData(offsets);    //请求第一页菜谱数据

    }

    /**
     * Builds the request for one page from the saved userCode, the host activity's cooker id and
     * the given offset, then posts it. The parameter shadows the offsets field, so onError reaches
     * the field through DoyenCookBookFragment.this.
     */
    private void initData(int offsets) {
        try {
            JSONObject reqquestJson = new JSONObject();
            String cityCode = DefaultShared.getStringValue(getActivity(),
                    "userCode", "");
            // The cast requires the host activity to be a DoyenHomeActivity.
            cookerId = ((DoyenHomeActivity) getActivity()).getCookerId();

            reqquestJson.put("citycode", cityCode);
            reqquestJson.put("cooker_id", cookerId);
            reqquestJson.put("offset", offsets);
            // Page size stays at 10, the same step the scroll listener adds to offsets and onError
            // takes back.
            reqquestJson.put("rows", 10);

            Map<String, Object> map = AES.map_encode(reqquestJson);
            // Set before posting, so a scroll that ends at the bottom while this request is
            // pending does not start another one.
            isLoading = true;
            new OkHttpUtil(getActivity())
                    .post(
                            APPUrl.URL + APPUrl.GourmetChannel_new_cookbook_list,
                            map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            isLoading = false;
                            JSONObject resulJson = new JSONObject(data);
                            // getJSONArray and getString throw JSONException when a key is absent,
                            // and any items added before that point stay in datas.
                            JSONArray re_result = resulJson.getJSONArray("re_result");
                            for (int i = 0; i < re_result.length(); i++) {
                                JavaBean javaBean = new JavaBean();
                                JSONObject itemJson = (JSONObject) re_result.get(i);
                                String id = itemJson.getString("id");
                                String name = itemJson.getString("name");
                                itemJson.getString("img");
                                JSONArray img_arr = itemJson.getJSONArray("img_arr");

                                ArrayList<String> itemImgs = new ArrayList<>();
                                // Copies img_arr into a String list; the cast requires every entry
                                // to be a string.
                                for (int j = 0; j < img_arr.length(); j++) {
                                    String itemImg = (String) img_arr.get(j);
                                    itemImgs.add(itemImg);
                                }
                                javaBean.setList(itemImgs);

                                itemJson.getString("read_nums");
                                itemJson.getString("cooker_id");

                                itemJson.getString("cooker_name");
                                itemJson.getString("cooker_icon");
                                // The bean's slots hold name in Javabean1, add_time in Javabean2
                                // (formatted by DateUtils.timesTwo in showData) and id in
                                // Javabean3 (sent as COOK_BOOK_ID on a row tap).
                                String add_time = itemJson.getString("add_time");
                                //添加相应值
                                javaBean.setJavabean1(name);
                                javaBean.setJavabean2(add_time);
                                javaBean.setJavabean3(id);
                                datas.add(javaBean);
                            }
                            adapter.notifyDataSetChanged();
                            if (tv_noData == null) {
                                return;
                            }
                            //是否显示无数据图片
                            if (datas.size() == 0) {
                                // datas holds every page loaded so far, so the empty text shows
                                // only while no page has returned an item; an empty later page
                                // keeps it hidden.
                                tv_noData.setVisibility(View.VISIBLE);
                            } else {
                                tv_noData.setVisibility(View.GONE);
                            }

                        }

                        // On error offsets is moved back, so the next scroll requests the failed
                        // page again.
                        @Override
                        public void onError(String msg) {
                            isLoading = false;
                            // Example: a failed first request moves offsets from 0 to -10, and the
                            // next bottom scroll adds 10, which asks for offset 0 again.
                            DoyenCookBookFragment.this.offsets -= 10;
                            // getActivity is null once the fragment is detached, and then the
                            // message is dropped instead of shown.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the vertical list, the adapter over datas, paging at the bottom of the list and row
     * taps. It also creates datas, which initData's callback appends to, so it has to run first.
     */
    private void initView() {
        mDoyenCookbookRecyclerview.setHasFixedSize(true);//使根布局固定在xml中
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mDoyenCookbookRecyclerview.setLayoutManager(linearLayoutManager);
        datas = new ArrayList<>();
        // Each row shows the recipe name, its formatted add time and a grid of its images.
        adapter = new AbsReAdapter<JavaBean>(mDoyenCookbookRecyclerview, datas, R.layout.doyen_cookbook_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                TextView tvCookBookName = (TextView) vHolder.getView(R.id.tv_cookbook_name);//菜谱名称
                tvCookBookName.setText(data.getJavabean1());

                TextView tvCookBookTime = (TextView) vHolder.getView(R.id.tv_cookbook_time);//添加时间

                tvCookBookTime.setText(DateUtils.timesTwo(data.getJavabean2()));

                MyGridView cookbookItemGridview = (MyGridView) vHolder.getView(R.id.cookbook_item_gridview);//图片

                // A fresh ImageAdapter is built on each bind from this row's image list, so a
                // recycled row never keeps the previous recipe's images.
                ImageAdapter image_adapter = new ImageAdapter(getActivity(), data.getList());
                cookbookItemGridview.setAdapter(image_adapter);
                cookbookItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Tapping image i opens the pager at index i with the recipe's whole image
                        // list, so the pager can move on to the other images.
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        intent.putExtra("image_index", i);
                        intent.putStringArrayListExtra("image_urls", data.getList());
                        startActivity(intent);
                    }
                });
            }
        };
        mDoyenCookbookRecyclerview.setAdapter(adapter);
        //RecyclerView滑动监听
        mDoyenCookbookRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept between callbacks: onScrolled updates it on every move, and
            // onScrollStateChanged reads it once scrolling stops.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 屏幕停止滚动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的itemposition
                    int lastVisiblePos = manager.findLastVisibleItemPosition();
                    // Example: with 10 items loaded, totalItemCount is 10, so a page loads when
                    // position 9 is the last visible row and the last move was downward; offsets
                    // then goes from 0 to 10.
                    int totalItemCount = manager.getItemCount();
                    // 判断是够滑到最底部
                    if (lastVisiblePos == (totalItemCount - 1)) {
                        //条件:最后可见的position等于总数-1，isSlidingToLast:为true表示向下滑动;
                        if (isSlidingToLast && !isLoading) {
                            //如果向下滑动到了底，那么我们就请求加载更多Item
                            offsets += 10;
                            // isLoading blocks another page request until this response arrives.
                            initData(offsets);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 此方法是获取上下滑动监听，大于0是向下滑动，反正上滑
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }

            //返回数组中最大的值；
            private int getMaxElem(int[] arr) {
                int size = arr.length;
                int maxVal = Integer.MIN_VALUE;
                for (int i = 0; i < size; i++) {
                    if (arr[i] > maxVal) {
                        maxVal = arr[i];
                    }
                }
                return maxVal;
            }
        });
        //adapter的点击事件
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            //view表示我们点击整个ViewHodler的根布局；position点击ViewHodler的位置
            @Override
            public void onItemClick(View view, int position) {
                // position indexes datas directly, following the order in which rows were
                // appended.
                Bundle bundle = new Bundle();
                JavaBean javaBean = datas.get(position);
                String cookbookId = javaBean.getJavabean3();
                bundle.putString("COOK_BOOK_ID", cookbookId);
                IntentUtils.startActivity(getActivity(), CookBookDetailsActivity.class, bundle);

            }


        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A late network callback after this finds tv_noData null and skips it.
        ButterKnife.unbind(this);
    }
}
