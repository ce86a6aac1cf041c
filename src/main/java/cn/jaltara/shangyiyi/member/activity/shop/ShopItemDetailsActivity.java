/*
 * Shows a shop's customer reviews as a paged list with pull-to-refresh and load-more. initView
 * reads shop_id from the Intent, builds commentAdapter over commentData and wires the refresh
 * listeners. initComment then posts a request for 10 rows, and its callback fills commentData and
 * refreshes the adapter. Refresh resets offset to 0 and replaces the list; load-more adds 10 and
 * appends.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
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
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemDetailsActivity extends BaseActivity {
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    /**
     * Offset of the next review page, 0 by default; it moves in steps of 10 to match rows=10, so
     * each load-more fetches exactly the next page.
     */
    private int offset;
    private TextView tvTitle;
    private AbsReAdapter<JavaBean> commentAdapter;
    private AbsReAdapter<JavaBean> groupAdapter;
    /**
     * Backing list for commentAdapter, changed in place; initView creates it before the first
     * callback can add to it.
     */
    private List<JavaBean> commentData;
    private List<JavaBean> groupData;
    /**
     * Shop whose reviews are requested, read from the Intent in initView.
     */
    private String shop_id;
    private int type;
    private String city_code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        // initView sets shop_id and commentData before the first initComment call needs them.
        initView();
        initComment(offset);
    }

    private void initView() {
        // The loading state stays until the first response switches to content, empty or error.
        recycleviewLoadingLayout.showLoading();
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        tvTitle = (TextView) findViewById(R.id.title_context);
        tvTitle.setText("店铺评论");
        city_code = DefaultShared.getStringValue(this, "userCode", "029");
        type = getIntent().getIntExtra("type", -1);
        shop_id = getIntent().getStringExtra("shop_id");
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        commentData = new ArrayList<>();
        groupData = new ArrayList<>();
        // Each row shows the avatar, nickname, review text, time and a read-only star rating,
        // taken from the bean slots that initComment fills.
        commentAdapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, commentData, R.layout.cookbook_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                //头像
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.cookbook_item_cv_photo);
                GlidLoad.CircleImage(ShopItemDetailsActivity.this, data.getJavabean5(), cv_photo);
                //名称
                TextView tv_name = (TextView) vHolder.getView(R.id.cookbook_item_tv_name);
                tv_name.setText(data.getJavabean6());
                //评价内容
                TextView tv_title = (TextView) vHolder.getView(R.id.cookbook_item_tv_title);
                tv_title.setText(data.getJavabean3());
                //时间
                TextView tv_time = (TextView) vHolder.getView(R.id.cookbook_item_tv_time);
                tv_time.setText(DateUtils.timet(data.getJavabean4()));
                SimpleRatingBar ratingBar = (SimpleRatingBar) vHolder.getView(R.id.cookbook_item_ratingbar);
                ratingBar.setVisibility(View.VISIBLE);
                tv_time.setGravity(Gravity.RIGHT);
                // Returning true consumes every touch, so the user cannot change the displayed
                // rating.
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
                // The score is divided by 20, so 100 shows 5 stars and 70 shows 3.5; a non-numeric
                // score throws NumberFormatException here.
                ratingBar.setRating(Float.parseFloat(data.getJavabean2()) / 20);

            }
        };
        recycleviewLineItemRecycleview.setAdapter(commentAdapter);
        //刷新加载
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms, then restarts from offset 0 so the callback clears and replaces
                // the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initComment(offset);

                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves one 10-row page forward each time: 0, 10, 20 and so on.
                        offset = offset + 10;
                        initComment(offset);
                    }
                }, 500);

            }
        });
    }

    /**
     * Requests one page of up to 10 reviews; the final offset parameter lets the callback tell a
     * first page from a later one even if the field has changed since.
     */
    private void initComment(final int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("shop_id", shop_id);
            json.put("offset", offset);
            json.put("rows", 10);
            Map map = AES.map_encode(json);
            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            okHttpUtil.post(APPUrl.URL + APPUrl.Shop_reply_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject object = new JSONObject(data);
                    JSONArray json_array = object.getJSONArray("re_result");
                    // A first page replaces the list, ends the refresh, re-enables load-more and
                    // chooses the empty or content state.
                    if (offset == 0) {
                        commentData.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (json_array.length() == 0) {
                            //调用空页面
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // An empty later page means there are no more reviews, so load-more is
                        // switched off.
                        if (json_array.length() == 0) {
                            //调用没有更多数据了
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            //调用加载完毕
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // If a key is missing, getString throws JSONException, leaving the rows parsed
                    // so far in commentData without notifying the adapter.
                    for (int i = 0; i < json_array.length(); i++) {
                        JSONObject json_result = json_array.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_result.getString("id"));//评论ID
                        javaBean.setJavabean2(json_result.getString("score"));//评论分数
                        javaBean.setJavabean3(json_result.getString("content"));//评论内容
                        javaBean.setJavabean4(json_result.getString("add_time"));//时间
                        javaBean.setJavabean5(json_result.getString("icon"));//评论人头像
                        javaBean.setJavabean6(json_result.getString("nickname"));//评论人昵称
                        commentData.add(javaBean);
                    }
                    commentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // Any failure shows the error page, and its retry always reloads the first
                    // page.
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
                            ShopItemDetailsActivity.this.offset = 0;
                            initComment(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
