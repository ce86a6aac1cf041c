/*
 * Shows a grid of goods from the DailySpecial express goods endpoint, with pull-to-refresh,
 * load-more and a layout that switches between loading, error and content states. onCreate binds
 * the views. initView then builds the adapter and listeners over the shared datas list, and
 * initData requests the first page at offset 0. Each response appends goods to datas, and the
 * offset the request was made with decides whether the refresh state or the load-more state of the
 * XRefreshView is closed. Refresh clears datas and resets offset to 0, load-more adds 10 to it,
 * and tapping a cell opens SD_ShopDetailsActivity.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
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
import cn.jaltara.shangyiyi.member.util.DefaultShared;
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

/*
*
* 精品速递界面
* */
public class DeluxeTrendActivity extends BaseActivity {

    @Bind(R.id.recycleview_item_gridview)
    GridView recycleviewItemGridview;
    @Bind(R.id.recycleview_item_xrefreshview)
    XRefreshView recycleviewItemXrefreshview;
    @Bind(R.id.recycleview_item_loadinglayout)
    LoadingLayout recycleviewItemLoadinglayout;
    /**
     * Title bar text view, looked up by id rather than bound, and given a fixed title in initView.
     */
    private TextView tv_content;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Backing list shared by the adapter and the click handler, so a grid position indexes
     * straight into it; initData appends to it and refresh empties it.
     */
    private List<JavaBean> datas;
    /**
     * Offset of the most recently requested page; it starts at 0, grows by 10 per load-more and
     * goes back to 0 on refresh.
     */
    private  int offset = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_grideview);

        // Binding has to run before initView, which uses the @Bind fields straight away.
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The parameter shadows the offset field, and the callbacks read this captured value, so a
     * response is always judged by the offset it was requested with, even if the field has changed
     * since.
     */
    private void initData(final int offset) {
        try {
            // Saved city code and coordinates, with fixed defaults when nothing has been stored
            // yet.
            String city_code = DefaultShared.getStringValue(this, "userCode", "029");
            String city_lat = DefaultShared.getStringValue(this, "lat", "34.263161");
            String city_lon = DefaultShared.getStringValue(this, "lon", "108.948024");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("offset", offset);
            // Ten rows per page, which is the same step that onLoadMore adds to offset.
            json.put("rows", 10);
            json.put("location", city_lon+","+city_lat);   //经度 纬度
            Log.e("精品速递", "=========="+json.toString());
            Map map = AES.map_encode(json);
            // The JSON goes through AES.map_encode, and the resulting map is what gets posted.
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.DailySpecial_express_goods_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Each item fills a JavaBean as 1 id, 2 name, 3 img, 4 price, 5 unit, 6
                    // shop_id; if any key is missing, getString throws JSONException out of
                    // onSuccess.
                    JSONArray json_result = new JSONObject(data).getJSONArray("re_result");
                    for (int j = 0; j < json_result.length(); j++) {
                        JSONObject json_goods = json_result.getJSONObject(j);
                        JavaBean bean_group = new JavaBean();
                        bean_group.setJavabean1(json_goods.getString("id"));
                        bean_group.setJavabean2(json_goods.getString("name"));
                        bean_group.setJavabean3(json_goods.getString("img"));
                        bean_group.setJavabean4(json_goods.getString("price"));
                        bean_group.setJavabean5(json_goods.getString("unit"));
                        bean_group.setJavabean6(json_goods.getString("shop_id"));
                        datas.add(bean_group);
                    }

                    // A page at offset 0 closes the refresh spinner and re-enables load-more. A
                    // later page closes load-more, and an empty one marks it complete so no
                    // further pages are asked for; e.g. offset 20 with 0 items gives
                    // setLoadComplete(true).
                    if (offset==0){
                        recycleviewItemXrefreshview.stopRefresh();
                        // 恢复上拉加载更多
                        recycleviewItemXrefreshview.setLoadComplete(false);
                    }else {
                        if (json_result.length()==0){
                            recycleviewItemXrefreshview.setLoadComplete(true);
                        }else {
                            recycleviewItemXrefreshview.stopLoadMore();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The content view is shown after every success, even when the first page is
                    // empty.
                    recycleviewItemLoadinglayout.showContent();
                }
                @Override
                public void onError(String msg) {
                    // A failed load-more gives back its step, so the same page is asked for again.
                    if (offset != 0 && DeluxeTrendActivity.this.offset == offset) {
                        DeluxeTrendActivity.this.offset = offset - 10;
                    }
                    recycleviewItemLoadinglayout.showError();
                    // Retry switches back to the loading view and requests page 0 again.
                    recycleviewItemLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewItemLoadinglayout.showLoading();
                            DeluxeTrendActivity.this.offset = 0;
                            datas.clear();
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
        tv_content = (TextView)findViewById(R.id.title_context);
        tv_content.setText("新品抢购");
        setXRefreshview(recycleviewItemXrefreshview);   //设置刷新样式
        datas = new ArrayList<>();
        // Each cell shows the image from slot 3, the text "price/unit" from slots 4 and 5, and the
        // name from slot 2.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.details_new_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView image = (ImageView) vHolder.getView(R.id.details_new_image);
                GlidLoad.SetImagView(DeluxeTrendActivity.this,data.getJavabean3(),image);
                TextView tv_price = (TextView) vHolder.getView(R.id.details_item_new_tv_price);
                tv_price.setText(data.getJavabean4()+"/"+data.getJavabean5());
                TextView tv_name = (TextView) vHolder.getView(R.id.details_item_new_tv_name);
                tv_name.setText(data.getJavabean2());
            }
        };
        recycleviewItemGridview.setAdapter(adapter);    //设置适配器
        recycleviewItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DeluxeTrendActivity.this, SD_ShopDetailsActivity.class);
                // Sends the goods id and its shop id as the "id" and "shop_id" extras.
                intent.putExtra("id",datas.get(position).getJavabean1());
                intent.putExtra("shop_id",datas.get(position).getJavabean6());
                startActivity(intent);
            }
        });
        recycleviewItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits one second, then resets offset, empties datas and reloads from page 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        initData(offset);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Offset is advanced before the request is made, so after two load-mores it is 20.
                offset = offset+10;
                initData(offset);
            }
        });
    }
}
