/*
 * Shows the user's collected shops as a paged list with pull-to-refresh and load-more, and lets
 * the user open a shop or remove it from the collection. onCreateViewLazy inflates and binds the
 * layout. initView then sets up the refresh listener and the adapter around the datas list before
 * the first initData call. initData posts an encoded request for 10 rows from a given offset. Page
 * 0 replaces the list, later pages append, and the refresh view's state depends on whether any
 * rows came back. Refresh, load-more, retry and onResume each set the offset field before calling
 * initData.
 */
package cn.jaltara.shangyiyi.member.fragment.collect;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.CollectShopAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.SnackbarUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the adapter's touch listener: onItemClick opens the shop at a position, and
 * onRightMenuClick cancels that row's collection.
 */
public class CollectShopFragment extends LazyFragment implements CollectShopAdapter.ItemTouchListener {

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewLoadingLayout;
    private CollectShopAdapter adapter;
    private List<JavaBean> datas;
    /**
     * initView reads this from stored preferences under userSession, defaulting to empty, and
     * every request this fragment sends carries it.
     */
    private String session = "";
    /**
     * Row index of the next page. Load-more advances it by 10 to match the rows value sent, while
     * refresh, retry and resume reset it to 0, so pages start at 0, 10, 20 and so on.
     */
    private int offset = 0;//列表下标

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding has to come before initView, which dereferences the bound views straight away.
        ButterKnife.bind(this, getRootView());
        initView();
        initData(offset);

    }

    /**
     * The offset parameter shadows the field, and the callbacks read this captured value. A
     * response is therefore handled as the first page or a later page according to the offset it
     * was requested with, even if the field has moved on since.
     */
    private void initData(final int offset) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("type", "shop");
            requestJson.put("offset", offset);
            requestJson.put("rows", 10);
            // The request JSON goes through AES.map_encode, and the returned map is what gets
            // posted.
            Map<String, Object> map = AES.map_encode(requestJson);
            OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            okHttpUtil.post(APPUrl.URL + APPUrl.Member_collect_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // This is null after unbinding in onDestroyView and before the lazy view is
                    // created, so a late or early response returns here without touching the views
                    // or datas.
                    if (recycleviewLineItemXrefreshview == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(data);
                    JSONArray re_result = json.getJSONArray("re_result");
                    // First page: clearing datas makes a refresh replace the list instead of
                    // appending to it, and setLoadComplete(false) resets the flag that an earlier
                    // empty page may have set.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (re_result.length() == 0) {
                            mRecycleviewLoadingLayout.showEmpty();
                        } else {
                            mRecycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // A later page with no rows sets the load-complete flag. Example: with 23
                        // collected shops served 10 per page, offsets 0, 10 and 20 return 10, 10
                        // and 3 rows, and the load-more at offset 30 returns none.
                        if (re_result.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // getString and getJSONObject throw JSONException when a key is missing, which
                    // ends onSuccess before the adapter is notified. The kept values are
                    // collect_id, name, score, logo and the shop_type name, stored in slots 5, 1,
                    // 2, 3 and 4.
                    for (int i = 0; i < re_result.length(); i++) {
                        JavaBean javaBean = new JavaBean();
                        JSONObject jsonObject1 = (JSONObject) re_result.get(i);
                        String id = jsonObject1.getString("id");
                        String collect_id = jsonObject1.getString("collect_id");
                        javaBean.setJavabean5(collect_id);
                        String add_time = jsonObject1.getString("add_time");
                        String name = jsonObject1.getString("name");
                        javaBean.setJavabean1(name);
                        String score = jsonObject1.getString("score");
                        javaBean.setJavabean2(score);
                        String logo = jsonObject1.getString("logo");
                        javaBean.setJavabean3(logo);
                        String citycode = jsonObject1.getString("citycode");
                        JSONObject shop_type = jsonObject1.getJSONObject("shop_type");
                        String ids = shop_type.getString("id");
                        String name1 = shop_type.getString("name");
                        javaBean.setJavabean4(name1);
                        datas.add(javaBean);

                    }
                    // A single notify after the loop redraws the whole list, covering both a
                    // cleared-and-refilled first page and appended pages.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    if (mRecycleviewLoadingLayout == null) {
                        return;
                    }
                    // Any failure, on the first page or a later one, swaps the list for the error
                    // view; retry shows loading and starts over from page 0.
                    mRecycleviewLoadingLayout.showError();
                    mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecycleviewLoadingLayout.showLoading();
                            // Qualified with the class name because the parameter named offset
                            // hides the field here.
                            CollectShopFragment.this.offset = 0;
                            initData(0);//重试时从第一页加载
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Loading stays visible until a response switches to the empty, content or error view.
        mRecycleviewLoadingLayout.showLoading();
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");

        //xRreshview的一些属性设置
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        //下拉刷新
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        offset = 0;//下拉刷新时从第一页重新加载
                        initData(offset);
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //让他滑动到底部，加载更多
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        offset += 10;
                        initData(offset);
                    }
                }, 500);
            }

        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycleviewLineItemRecycleview.getLayoutParams();
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleviewLineItemRecycleview.setItemAnimator(new DefaultItemAnimator());
        //设置adapterView
        datas = new ArrayList<>();
        adapter = new CollectShopAdapter(getActivity(), datas);
        adapter.setItemTouchListener(this);
        recycleviewLineItemRecycleview.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the network callbacks check before they touch any
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes datas. The SHOP_ID extra is filled from slot 5, which initData set from
        // collect_id.
        JavaBean javaBean = datas.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_ID", javaBean.getJavabean5());
        IntentUtils.startActivity(getActivity(), ShopActivity.class, bundle);
    }

    @Override
    public void onRightMenuClick(final View v, final int position) {
        final JavaBean javaBean = datas.get(position);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("type", "shop");
            jsonObject.put("collect_id", javaBean.getJavabean5());
            // The request names the entry by its collect_id and sets is_cancel to 1; if the call
            // fails, the row stays in the list.
            jsonObject.put("is_cancel", 1);
            Map map = AES.map_encode(jsonObject);
            OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            okHttpUtil.post(APPUrl.URL + APPUrl.Member_collect, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);

                    // The row is removed only after the server confirms. Its position is looked up
                    // again here, because the list may have changed since the click.
                    int index = datas.indexOf(javaBean);
                    if (index >= 0) {
                        adapter.deleteData(index);
                    }
                    SnackbarUtils.Short(v, "已取消").info().show();
                }

                @Override
                public void onError(String msg) {
                    SnackbarUtils.Short(v, "取消失败").info().show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        offset = 0;
        // Every resume reloads page 0, so returning from ShopActivity shows the current
        // collection.
        initData(0);
    }
}
