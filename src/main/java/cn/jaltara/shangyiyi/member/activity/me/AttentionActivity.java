/*
 * Shows the user's followed cookers as a paged, pull-to-refresh list and lets the user open one or
 * stop following it. onCreate binds the views. initView then sets up the list, the refresh
 * listener and the session, and initData posts an encoded request for ten rows at a given offset.
 * The reply either replaces the shared datas list (offset 0) or appends to it, and then notifies
 * the adapter. Item taps and right-menu taps come back through the adapter's ItemTouchListener,
 * and both use the collect_id kept in each row's first bean field.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.adapter.AttentionAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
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
 * The adapter gets this activity as its touch listener in initView, so taps on a row and on its
 * right menu come back to onItemClick and onRightMenuClick with the adapter position.
 */
public class AttentionActivity extends BaseActivity implements AttentionAdapter.ItemTouchListener{
    /**
     * ButterKnife.bind in onCreate fills the three bound views, so they are null until binding has
     * run.
     */
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewLoadingLayout;

    /**
     * 标题栏的内容
     */
    private TextView tv_content;

    /**
     * 数据源
     */
    private List<JavaBean> datas;

    /**
     * 我的关注 的数据管理
     */
    private AttentionAdapter adapter;
    /**
     * 用户唯一标识码
     */
    private String session = "";
    /**
     * 分页偏移量
     */
    private int offset = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        // initView must run before initData because it creates datas and adapter and reads the
        // session, and the request and its callback use all three.
        initView();
        initData(offset);
    }

    /**
     * Requests one page of ten rows starting at offset. The parameter shadows the field and the
     * callback reads this captured value, so replacing or appending depends on the offset the
     * request was sent with, not on later changes to the field.
     */
    private void initData(final int offset) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("type", "cooker");
            jsonObject.put("offset", offset);
            jsonObject.put("rows", 10);
            // AES.map_encode turns the JSON into the posted form map, so every parameter must be
            // put before this line.
            final Map map = AES.map_encode(jsonObject);
            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            okHttpUtil.post(APPUrl.URL + APPUrl.Member_collect_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject pJson = new JSONObject(response);
                    JSONArray re_result = pJson.getJSONArray("re_result");
                    // A first-page reply replaces the list and turns load-more back on. It comes
                    // from onCreate, onResume, pull refresh or retry. Later pages only append.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        //是否取消加载更多
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (re_result.length() == 0) {
                            /**
                             * 显示空页面
                             */
                            mRecycleviewLoadingLayout.showEmpty();
                        } else {
                            mRecycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // An empty later page ends paging, so no further load-more fires; for
                        // example, offset 20 when the server has only 17 rows. A non-empty page
                        // only stops the load-more footer.
                        if (re_result.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Each row keeps collect_id, name, motto and icon in bean fields 1 to 4.
                    // getString throws JSONException if any key it reads is missing, which leaves
                    // onSuccess before notifyDataSetChanged.
                    for (int i = 0; i < re_result.length(); i++) {
                        JavaBean javaBean = new JavaBean();
                        JSONObject pJsonObject = (JSONObject) re_result.get(i);
                        String id = pJsonObject.getString("id");
                        String collect_id = pJsonObject.getString("collect_id");
                        javaBean.setJavabean1(collect_id);
                        String add_time = pJsonObject.getString("add_time");
                        String name = pJsonObject.getString("name");
                        javaBean.setJavabean2(name);
                        String motto = pJsonObject.getString("motto");
                        javaBean.setJavabean3(motto);
                        String icon = pJsonObject.getString("icon");
                        javaBean.setJavabean4(icon);
                        String citycode = pJsonObject.getString("citycode");
                        datas.add(javaBean);
                    }
                    // One full notify after the loop covers both the clear and the appends.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String error) {
                    // The error page offers a retry that shows the loader again and reloads the
                    // first page.
                    mRecycleviewLoadingLayout.showError();
                    mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecycleviewLoadingLayout.showLoading();
                            AttentionActivity.this.offset = 0;
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void initView() {
        mRecycleviewLoadingLayout.showLoading();
        // BaseActivity applies its shared XRefreshView setup before this screen attaches its own
        // listener.
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both callbacks wait 500 ms on a Handler tied to the calling thread's looper
                // before sending the request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initData(offset);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances by the page size of 10, matching rows in initData, so
                        // successive load-mores ask for offsets 10, 20, 30 and so on.
                        offset += 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
        // An empty string is sent as the session when none is stored under userSession.
        session = DefaultShared.getStringValue(this, "userSession", "");
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("我的关注");

        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleviewLineItemRecycleview.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares this list by reference, and initData changes this same list before
        // notifying.
        datas = new ArrayList<JavaBean>();
        adapter = new AttentionAdapter(this, datas);
        recycleviewLineItemRecycleview.setAdapter(adapter);
        adapter.setItemTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新从第一页加载，分页偏移量一并重置
        offset = 0;
        // Runs on every resume, including the first one right after onCreate.
        initData(offset);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The collect_id stored in javabean1 is passed to DoyenHomeActivity as cookerId.
        JavaBean o = datas.get(position);
        String cookerId =(String) o.getJavabean1();//名医的ID
        Bundle bundle = new Bundle();
        bundle.putString("cookerId",cookerId);//名医ID
        IntentUtils.startActivity(this, DoyenHomeActivity.class, bundle);
    }

    @Override
    public void onRightMenuClick(final View v, final int position) {
        // The tapped row is captured here and looked up again in the callback to remove that row.
        final JavaBean javaBean = datas.get(position);
        //取消关注
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("type", "cooker");
            jsonObject.put("collect_id", javaBean.getJavabean1());
            // is_cancel set to 1 asks Member_collect to cancel the follow for this collect_id.
            jsonObject.put("is_cancel", 1);
            Map map = AES.map_encode(jsonObject);
            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            okHttpUtil.post(APPUrl.URL + APPUrl.Member_collect, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    // Parsing comes first, so a reply that is not JSON throws before the row is
                    // deleted or the snackbar shown.
                    JSONObject pJsonObject = new JSONObject(response);
                    int index = datas.indexOf(javaBean);
                    if (index >= 0) {
                        adapter.deleteData(index);
                    }
                    SnackbarUtils.Short(v, "已取消").info().show();
                }

                @Override
                public void onError(String error) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
