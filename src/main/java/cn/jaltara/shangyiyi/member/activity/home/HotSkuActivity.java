/*
 * Shows a grid of goods fetched page by page from the new-goods list endpoint with is_new set to
 * 1, and opens SD_ShopDetailsActivity for a tapped item. onCreate binds the views, then initView
 * builds the adapter over the shared datas list and wires the pull-refresh and load-more
 * listeners, and finally initData requests the first page at offset 0. Each response is appended
 * to datas as JavaBean rows. The refresh view and LoadingLayout are updated according to whether
 * it was a first page or a later one, and then the adapter is notified. The offset field holds the
 * position of the last requested page, and the refresh listeners advance or reset it.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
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
 * @Description: 热销页面
 */
public class HotSkuActivity extends BaseActivity {

    /**
     * Offset of the most recently requested page; it starts at 0, grows by 10 per load-more and is
     * reset to 0 on pull-to-refresh.
     */
    private int offset;

    @Bind(R.id.recycleview_item_gridview)
    GridView recycleviewItemGridview;

    @Bind(R.id.recycleview_item_xrefreshview)
    XRefreshView recycleviewItemXrefreshview;

    @Bind(R.id.recycleview_item_loadinglayout)
    LoadingLayout recycleviewItemLoadinglayout;

    private TextView tv_title;

    /**
     * Backing list shared by the adapter, the item click handler and initData; responses append
     * rows, and the refresh runnable and the retry button clear it. Slots: 1 id, 2 shop_id, 3 name, 4 img, 5
     * price, 6 unit, 7 sale_nums.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_grideview);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The parameter shadows the offset field, so the callbacks see the offset this request was
     * sent with rather than a value changed later by another refresh or load.
     */
    private void initData(final int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("is_new", "1");
            json.put("offset", offset);

            // AES.map_encode turns the JSON body into the parameter map that is posted.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.GourmetChannel_new_goods_list, map, new OkHttpUtil
                    .HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray re_result = new JSONObject(data).getJSONArray("re_result");
                    for (int i = 0; i < re_result.length(); i++) {
                        JSONObject json_goods = re_result.getJSONObject(i);
                        JavaBean bean_goods = new JavaBean();
                        bean_goods.setJavabean1(json_goods.getString("id"));
                        bean_goods.setJavabean2(json_goods.getString("shop_id"));
                        bean_goods.setJavabean3(json_goods.getString("name"));
                        bean_goods.setJavabean4(json_goods.getString("img"));
                        bean_goods.setJavabean5(json_goods.getString("price"));
                        bean_goods.setJavabean6(json_goods.getString("unit"));
                        bean_goods.setJavabean7(json_goods.getString("sale_nums"));
                        // Rows are appended and never replace earlier ones; a refresh relies on
                        // the list having been cleared before the request was sent.
                        datas.add(bean_goods);
                    }

                    // A first page resets the footer with setLoadComplete(false), so load-more
                    // works again after an earlier end, and it switches LoadingLayout between the
                    // empty and content states.
                    if (offset == 0) {//刷新
                        recycleviewItemXrefreshview.stopRefresh();
                        recycleviewItemXrefreshview.setLoadComplete(false);
                        if (re_result.length() == 0) {
                            recycleviewItemLoadinglayout.showEmpty();
                        } else {
                            recycleviewItemLoadinglayout.showContent();
                        }
                    } else {//加载更多
                        // An empty later page marks the end of the data, so offset 30 returning
                        // nothing stops further load-more; a non-empty one just closes the footer.
                        if (re_result.length() == 0) {
                            recycleviewItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewItemXrefreshview.stopLoadMore();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // The retry button shows the loading state and then requests offset 0 again.
                    recycleviewItemLoadinglayout.showError();
                    recycleviewItemLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewItemLoadinglayout.showLoading();
                            datas.clear();
                            HotSkuActivity.this.offset = 0;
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
        tv_title.setText("火爆单品");

        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.express_grid_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_name = (TextView) vHolder.getView(R.id.express_grid_item_tv_name);
                TextView tv_price = (TextView) vHolder.getView(R.id.express_grid_item_tv_price);
                TextView tv_sales = (TextView) vHolder.getView(R.id.express_grid_item_tv_people);
                ImageView image = (ImageView) vHolder.getView(R.id.express_grid_item_image);

                GlidLoad.SetImagView(HotSkuActivity.this, data.getJavabean4(), image);
                tv_name.setText(data.getJavabean3());
                // Price and unit are joined with a slash, so 12 and box give 12/box; sales get a
                // fixed suffix.
                tv_price.setText(data.getJavabean5() + "/" + data.getJavabean6());
                tv_sales.setText(data.getJavabean7() + "人付款");
            }
        };

        recycleviewItemGridview.setAdapter(adapter);
        recycleviewItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HotSkuActivity.this, SD_ShopDetailsActivity.class);
                // Position i indexes datas directly because the grid's adapter is backed by that
                // same list.
                intent.putExtra("id", datas.get(i).getJavabean1());
                intent.putExtra("shop_id", datas.get(i).getJavabean2());
                intent.putExtra("canGo", true);
                startActivity(intent);
            }
        });

        recycleviewItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The reload is delayed by 1000 ms on a Handler of the calling thread, and the
                // list is cleared inside the delayed runnable just before the new first page is
                // requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        HotSkuActivity.this.offset = 0;
                        initData(offset);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The offset advances before the request, so from 0 the first load-more asks for
                // offset 10 and the next one for 20.
                offset = offset + 10;
                initData(offset);
            }
        });
    }
}
