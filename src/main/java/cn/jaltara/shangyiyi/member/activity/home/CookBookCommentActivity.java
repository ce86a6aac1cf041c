/*
 * Shows a paged list of comments for one cookbook, whose id comes from the launching intent's
 * "cookbook_id" extra. initData posts the offset and that id, encoded by AES.map_encode, to the
 * reply-list endpoint; on success each entry of "re_result" becomes a JavaBean appended to datas,
 * which the adapter renders. Offset 0 replaces the list and picks the empty or content state, a
 * larger offset appends. Pull-down resets the offset to 0 and pull-up adds 10, each after a 500 ms
 * delay.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜谱评价页面
 */

public class CookBookCommentActivity extends BaseActivity {


    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    /**
     * Shared by reference with the adapter and filled by the network callback; changes show only
     * after notifyDataSetChanged.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Number of items to skip in the next request; steps by 10 per load-more.
     */
    private int offset = 0;
    private TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The parameter shadows the field and is captured by the callback, so refresh versus append
     * follows the offset actually sent, not the field's later value.
     */
    private void initData(final int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("offset", offset);
            json.put("cookbook_id", getIntent().getStringExtra("cookbook_id"));
            Map map = AES.map_encode(json);
            OkHttpUtil okHttpUtil = new OkHttpUtil(CookBookCommentActivity.this);
            // Results arrive through the HttpCallback; nothing is shown until onSuccess or onError
            // runs.
            okHttpUtil.post(APPUrl.URL + APPUrl.GourmetChannel_cookbook_reply_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONArray jsonArray = json.getJSONArray("re_result");
                    // Refresh branch: clear old rows, stop the refresh and re-enable loading more
                    // before the new page is added.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        // The empty view is chosen only on the first page; an empty later page
                        // leaves the current rows shown.
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }

                    } else {
                        // An empty later page calls setLoadComplete(true); a non-empty one just
                        // ends the current load via stopLoadMore.
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Each key is read with getString, which throws JSONException if an entry
                    // lacks it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        // Slot mapping read by showData: javabean2 content, javabean3 time,
                        // javabean4 icon, javabean5 nickname.
                        javaBean.setJavabean1(json_array.getString("reply_score"));
                        javaBean.setJavabean2(json_array.getString("reply_content"));
                        javaBean.setJavabean3(json_array.getString("reply_time"));
                        javaBean.setJavabean4(json_array.getString("icon"));
                        javaBean.setJavabean5(json_array.getString("nickname"));
                        datas.add(javaBean);
                    }
                    // One notify after the whole batch rather than per row.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    recycleviewLoadingLayout.showError();
                    // Retry always reloads the first page, so a successful retry replaces the
                    // list.
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
                            CookBookCommentActivity.this.offset = 0;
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
        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("菜谱评价");
        setXRefreshview(recycleviewLineItemXrefreshview);
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<JavaBean>();
        // The adapter gets the same datas list, so adding to datas and notifying is enough to show
        // new rows.
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.ckbk_comment_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                CircleImageView cv_photo = vHolder.getView(R.id.ckbk_comment_item_cv_photo);
                GlidLoad.CircleImage(CookBookCommentActivity.this, data.getJavabean4(), cv_photo);
                TextView tv_name = vHolder.getView(R.id.ckbk_comment_item_tv_name);
                tv_name.setText(data.getJavabean5());
                TextView tv_content = vHolder.getView(R.id.ckbk_comment_item_tv_comment);
                tv_content.setText(data.getJavabean2());
                TextView tv_time = vHolder.getView(R.id.ckbk_comment_item_tv_time);
                // The raw reply_time string goes through DateUtils.time before display.
                tv_time.setText(DateUtils.time(data.getJavabean3()));

            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both pull actions wait 500 ms before sending the request.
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
                        // Example: the first load uses 0, the first pull-up 10, the second 20; a
                        // pull-down sets it back to 0.
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);
            }

        });
    }
}
