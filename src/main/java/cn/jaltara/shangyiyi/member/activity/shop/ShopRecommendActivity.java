/*
 * Shows a paged list of recommended shops for the stored city code. initData builds a JSON request
 * (city code, optional keywords, offset, 10 rows), encodes it with AES.map_encode and posts it
 * through OkHttpUtil. The success callback turns each "re_result" item into a JavaBean in the
 * shared datas list and refreshes the adapter that initView built over that same list. Pull-down
 * sets offset back to 0 and reloads, load-more adds 10, and tapping a row opens
 * ShopIntroduceActivity for that shop.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.home.ShopIntroduceActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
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

public class ShopRecommendActivity extends BaseActivity {

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView cateRecommentRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView cateRecommentXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    private TextView tv_content;
    private String session;
    /**
     * Row offset sent to the server, kept in step with the page size of 10; 0 always means the
     * first page, which replaces the list instead of appending.
     */
    public int offset = 0;//加载更多偏移量
    /**
     * Renders datas; the network callback changes datas in place and then calls
     * notifyDataSetChanged on this adapter.
     */
    public AbsReAdapter<JavaBean> adapter;
    public List<JavaBean> datas;
    /**
     * Sent only when non-empty; when null or empty the "keywords" key is left out of the request.
     */
    public String keywords;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        // initView must run first, because it creates datas and adapter, which the response
        // callback of initData uses.
        initView();
        initData(offset);
    }

    /**
     * The offset parameter, not the field, decides in the callback whether the page replaces or
     * extends the list.
     */
    public void initData(final int offset) {
        try {
            // Falls back to "029" when no "userCode" has been stored.
            String city_code = DefaultShared.getStringValue(this, "userCode", "029");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            if (!TextUtils.isEmpty(keywords))
                json.put("keywords", keywords);
            json.put("offset", offset);
            // Page size; onLoadMore adds the same 10 to offset, so the two values must change
            // together.
            json.put("rows", 10);
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_shop_recommend_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // A missing "re_result" array throws JSONException, which onSuccess passes on
                    // through its declared throws clause.
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("re_result");
                    // First page or refresh: clear old rows, end the pull-down animation and reset
                    // load-complete so load-more works again, then show the empty view for zero
                    // items or the list otherwise.
                    if (offset == 0) {
                        datas.clear();
                        cateRecommentXrefreshview.stopRefresh();
                        cateRecommentXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // Later page: an empty result marks the end of data (for example offset 20
                        // returning 0 items calls setLoadComplete(true)); otherwise only the
                        // load-more spinner stops.
                        if (jsonArray.length() == 0) {
                            cateRecommentXrefreshview.setLoadComplete(true);
                        } else {
                            cateRecommentXrefreshview.stopLoadMore();
                        }
                    }
                    // Field mapping used by the adapter and the click handler: Javabean1 id, 2
                    // title, 3 img, 4 description, 5 shop_id, 6 shop_name, 7 shop_logo, plus the
                    // tag strings in the list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArrayList<String> types = new ArrayList<>();
                        JSONObject json_banner = jsonArray.getJSONObject(i);
                        JavaBean javabean = new JavaBean();
                        javabean.setJavabean1(json_banner.getString("id"));
                        javabean.setJavabean2(json_banner.getString("title"));
                        javabean.setJavabean3(json_banner.getString("img"));
                        javabean.setJavabean4(json_banner.getString("description"));
                        javabean.setJavabean5(json_banner.getString("shop_id"));
                        javabean.setJavabean6(json_banner.getString("shop_name"));
                        javabean.setJavabean7(json_banner.getString("shop_logo"));
                        // Every item must carry "shop_tags_arr"; each entry is kept as its
                        // toString text.
                        JSONArray type_array = json_banner.getJSONArray("shop_tags_arr");
                        for (int j = 0; j < type_array.length(); j++) {
                            types.add(type_array.get(j).toString());
                        }
                        javabean.setList(types);
                        datas.add(javabean);
                    }
                    // A single notify after all rows are added, so the list redraws once per page.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    //显示加载失败布局，点击重新加载
                    recycleviewLoadingLayout.showError();
                    // Retry shows the loading view again and asks for the first page by passing 0
                    // directly.
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recycleviewLoadingLayout.showLoading();
                            ShopRecommendActivity.this.offset = 0;
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            // Only a JSONException raised while building the request reaches here; it is printed
            // and no request is sent.
            e.printStackTrace();
        }
    }


    private void initView() {
        // The title view is looked up by hand because it is not among the ButterKnife-bound
        // fields.
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("名店推荐");
        //显示加载中布局
        recycleviewLoadingLayout.showLoading();
        setXRefreshview(cateRecommentXrefreshview);//下拉刷新
        cateRecommentRecycleview.setHasFixedSize(true);//设置item固定大小
        cateRecommentRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        //适配器
        adapter = new AbsReAdapter<JavaBean>(cateRecommentRecycleview, datas, R.layout.recomment_item_rcv) {

            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                // A new AbsAdapter is built over the row's tag list on every bind, so each grid
                // always shows the tags of the bean now at this position.
                GridView gridView = vHolder.getView(R.id.recommend_item_gridview);
                AbsAdapter<String> adapter = new AbsAdapter<String>(ShopRecommendActivity.this, data.getList(), R.layout.hot_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        TextView tv_type = vHolder.getView(R.id.hot_gride_item_tv_type);
                        tv_type.setText(data);
                    }
                };
                gridView.setAdapter(adapter);
                CircleImageView cv_photo = vHolder.getView(R.id.recommend_item_cv_photo);
                // The shop logo loads into the round view and the recommendation image into the
                // plain one.
                GlidLoad.CircleImage(ShopRecommendActivity.this, data.getJavabean7(), cv_photo);
                ImageView iv_photo = vHolder.getView(R.id.recommend_item_image);
                GlidLoad.SetImagView(ShopRecommendActivity.this, data.getJavabean3(), iv_photo);
                TextView tv_name = vHolder.getView(R.id.recommend_item_tv_name);
                TextView tv_label = vHolder.getView(R.id.recommend_item_tv_label);
                TextView tv_content = vHolder.getView(R.id.recommend_item_tv_content);
                // The shop name, the recommendation title and its description fill the three text
                // views.
                tv_name.setText(data.getJavabean6());
                tv_label.setText(data.getJavabean2());
                tv_content.setText(data.getJavabean4());
            }
        };
        cateRecommentRecycleview.setAdapter(adapter);
        // The position indexes datas directly, so the extras come from the same bean that row
        // displays.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ShopRecommendActivity.this, ShopIntroduceActivity.class);
                intent.putExtra("shop_id", datas.get(position).getJavabean5());
                intent.putExtra("shop_logo", datas.get(position).getJavabean7());
                intent.putExtra("shop_name", datas.get(position).getJavabean6());
                intent.putExtra("shop_image", datas.get(position).getJavabean3());
                startActivity(intent);
            }
        });
        cateRecommentXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms before requesting; the reset of offset happens inside the delayed
                // task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset so the response takes the offset == 0 branch and replaces the
                        // list.
                        offset = 0;
                        initData(offset);
                    }
                }, 500);//0.5秒后执行
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advance by one page before requesting: after the first page (0) the next
                        // call sends 10, then 20.
                        offset += 10;
                        initData(offset);
                    }
                }, 500);//0.5秒后执行
            }
        });
    }
}
