/*
 * Lists the user's withdrawal records in a pull-to-refresh list that loads pages from the server
 * by offset. initView must run before the first initData, because it reads the stored session
 * token and creates the shared datas list and adapter that each response fills. Every response
 * appends parsed rows to datas, adjusts the refresh view and loading layout depending on whether
 * it was a first page, then notifies the adapter. Pulling down clears datas and restarts at offset
 * 0; pulling up moves the offset on by 10 and appends the next page.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现明细
 */
public class WithdrawDetailsActivity extends BaseActivity {
    private TextView tv_title;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Backing list shared with the adapter. Responses only append to it, and only onRefresh
     * empties it.
     */
    private List<JavaBean> datas;
    /**
     * Offset of the most recently requested page, stepping 0, 10, 20 as more pages load.
     */
    private int offset = 0;
    private String session = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The parameter shadows the field. The callback therefore decides first page or later page by
     * the offset this request was sent with, even if the field changes before the reply arrives.
     */
    private void initData(final int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("offset", offset);
            // AES.map_encode turns the session and offset JSON into the form map that is posted.
            Map<String, String> map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_presentation_log, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject re_result = jsonObject.getJSONObject("re_result");
                    JSONArray jsonArray = re_result.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        // Fields map by position: javabean1 back_card, 2 add_time, 3 step, 4
                        // real_name, 5 bank_name, 6 money, 7 status. showData reads 2, 5, 6 and 7.
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("back_card"));
                        javaBean.setJavabean2(json_array.getString("add_time"));
                        javaBean.setJavabean3(json_array.getString("step"));
                        javaBean.setJavabean4(json_array.getString("real_name"));
                        javaBean.setJavabean5(json_array.getString("bank_name"));
                        javaBean.setJavabean6(json_array.getString("money"));
                        javaBean.setJavabean7(json_array.getString("status"));
                        datas.add(javaBean);
                    }

                    // A first page ends the pull-down refresh and clears the load-complete flag so
                    // paging can resume. It then switches the loading layout to empty or content
                    // by the row count.
                    if (offset == 0) {
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else if (jsonArray.length() == 0) {
                        recycleviewLineItemXrefreshview.setLoadComplete(true);
                    } else {
                        recycleviewLineItemXrefreshview.stopLoadMore();
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    if (offset == 0) {
                        recycleviewLineItemXrefreshview.stopRefresh();
                        if (datas.isEmpty()) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        if (WithdrawDetailsActivity.this.offset == offset) {
                            WithdrawDetailsActivity.this.offset = offset - 10;
                        }
                        recycleviewLineItemXrefreshview.stopLoadMore();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("提现明细");
        setXRefreshview(recycleviewLineItemXrefreshview);  //XRefreshview刷新控件
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleviewLineItemRecycleview.setHasFixedSize(true);  //避免重复测量
        //数据源
        session = DefaultShared.getStringValue(WithdrawDetailsActivity.this, "userSession", "");
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.account_details_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_name = vHolder.getView(R.id.accoumt_item_tv_name);  //标题
                TextView tv_time = vHolder.getView(R.id.accoumt_item_tv_time);  //时间
                TextView tv_price = vHolder.getView(R.id.accoumt_item_tv_price);  //价格
                TextView status = vHolder.getView(R.id.status);  //状态
                // Both an empty value and the literal text "null" from the JSON fall back to a
                // fixed bank name.
                if (TextUtils.isEmpty(data.getJavabean5()) || data.getJavabean5().equals("null")) {
                    tv_name.setText("农业银行");
                } else {
                    tv_name.setText(data.getJavabean5());  //银行名称
                }
                // Status "0" and "1" show the plain amount, and only "2" prefixes it with a plus
                // sign. For example, money "100" shows as "+100".
                if (data.getJavabean7().equals("0")) {
                    status.setText("已申请  ");  //审核状态
                    tv_price.setText(data.getJavabean6());  //提现金额
                } else if (data.getJavabean7().equals("1")) {
                    status.setText("受理中  ");  //审核状态
                    tv_price.setText(data.getJavabean6());  //提现金额
                } else if (data.getJavabean7().equals("2")) {
                    status.setText("提现成功  ");  //审核状态
                    tv_price.setText("+" + data.getJavabean6());  //提现金额
                }
                tv_time.setText(DateUtils.time(data.getJavabean2()));   //提现时间
            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        //设置适配器
        recycleviewLineItemRecycleview.setAdapter(adapter);
        //下拉刷新和上拉加载
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(boolean isPullDown) {
                // Clearing before the request keeps the refreshed first page from stacking on top
                // of old rows.
                datas.clear();
                adapter.notifyDataSetChanged();
                offset = 0;
                initData(offset);

            }

            //上拉加载
            @Override
            public void onLoadMore(boolean isSilence) {
                // With offset 10 already loaded, the next pull-up requests offset 20.
                offset = offset + 10;
                initData(offset);
            }
        });
    }

}
