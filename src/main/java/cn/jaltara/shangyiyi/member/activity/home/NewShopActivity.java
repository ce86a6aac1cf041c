/*
 * Shows a paged grid of discounted goods with pull-to-refresh and load-more. initData posts a
 * request for ten rows starting at a given offset, using the city code and location read from
 * DefaultShared, with fallback values. It appends each returned item to datas as a JavaBean, and
 * the grid adapter renders that list. The offset field tracks paging: a refresh resets it to 0 and
 * clears the list, and load-more adds 10. The loading layout switches between loading, content,
 * empty and error states, and the error state offers a retry.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class NewShopActivity extends BaseActivity {


    /**
     * Start index of the next page; always a multiple of 10, since it is only reset to 0 or
     * increased by 10.
     */
    private int offset = 0;
    private TextView tv_content;
    @Bind(R.id.recycleview_item_xrefreshview)
    XRefreshView recycleviewItemXrefreshview;
    @Bind(R.id.recycleview_item_loadinglayout)
    LoadingLayout recycleviewItemLoadinglayout;
    @Bind(R.id.recycleview_item_gridview)
    GridView recycleviewItemGridview;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_grideview);
        ButterKnife.bind(this);
        initView();
        // initView must run first because it creates datas and the adapter that the response
        // callback writes to.
        initData(offset);
    }

    /**
     * The parameter shadows the field, so the callback sees the offset captured at call time, not
     * later changes to the field.
     */
    private void initData(final int offset) {
        try {
            String city_code = DefaultShared.getStringValue(this, "userCode", "029");
            String city_lat = DefaultShared.getStringValue(this, "lat", "34.263161");
            String city_lon = DefaultShared.getStringValue(this, "lon", "108.948024");

            JSONObject json_parm = new JSONObject();
            json_parm.put("citycode", city_code);
            // Example: the third page is requested with offset 20 and rows 10, meaning items 20 to
            // 29.
            json_parm.put("offset", offset);
            json_parm.put("rows", 10);
            // Location is sent as longitude, then latitude, joined by a comma.
            json_parm.put("location", city_lon + "," + city_lat);

            Map parm = AES.map_encode(json_parm);

            new OkHttpUtil(NewShopActivity.this).post(APPUrl.URL + APPUrl.Shop_get_content, parm, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {

                    JSONObject json_result = new JSONObject(data);
                    // A missing re_result key makes getJSONArray throw JSONException out of
                    // onSuccess, so the views below are not updated.
                    JSONArray array_group = json_result.getJSONArray("re_result");

                    for (int j = 0; j < array_group.length(); j++) {
                        JSONObject json_group = array_group.getJSONObject(j);
                        // Slots: 1 id, 2 name, 3 image, 4 price, 5 original price, 6 send price, 7
                        // unit, 8 shop id. The grid item and the detail intent read them by these
                        // slots.
                        JavaBean bean_group = new JavaBean();

                        bean_group.setJavabean1(json_group.getString("id"));
                        bean_group.setJavabean2(json_group.getString("name"));
                        bean_group.setJavabean3(json_group.getString("img"));
                        bean_group.setJavabean4(json_group.getString("price"));
                        bean_group.setJavabean5(json_group.getString("m_price"));
                        bean_group.setJavabean6(json_group.getString("send_price"));
                        bean_group.setJavabean8(json_group.getString("shop_id"));
                        bean_group.setJavabean7(json_group.getString("unit"));
                        // Rows are only appended here; clearing for a refresh happens in onRefresh
                        // before the request is sent.
                        datas.add(bean_group);
                    }
                    //offset 为 0 时是刷新，否则是加载更多
                    if (offset == 0) {
                        recycleviewItemXrefreshview.stopRefresh();
                        recycleviewItemXrefreshview.setLoadComplete(false);
                        // An empty first page shows the empty view instead of a blank grid.
                        if (array_group.length() == 0) {
                            recycleviewItemLoadinglayout.showEmpty();
                        } else {
                            recycleviewItemLoadinglayout.showContent();
                        }

                    } else {
                        if (array_group.length() == 0) {
                            // An empty later page marks loading as complete, so no further pages
                            // are offered; the refresh branch re-enables loading with
                            // setLoadComplete(false).
                            recycleviewItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewItemXrefreshview.stopLoadMore();
                        }

                    }

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {

                    recycleviewItemLoadinglayout.showError();
                    // Retry puts the layout back into the loading state and requests the first
                    // page.
                    recycleviewItemLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewItemLoadinglayout.showLoading();
                            NewShopActivity.this.offset = 0;
                            datas.clear();
                            adapter.notifyDataSetChanged();
                            initData(0);
                        }
                    });

                }
            });


        } catch (JSONException e) {
            // Catches a failure while putting the request parameters; in that case no request is
            // sent.
            e.printStackTrace();
        }


    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("今日特价");


        // Loading stays visible until the first response switches the layout to content, empty or
        // error.
        recycleviewItemLoadinglayout.showLoading();

        setXRefreshview(recycleviewItemXrefreshview);
        // The adapter and the response callback share this one list.
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.today_new_item_new_new) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                ImageView image = (ImageView) vHolder.getView(R.id.im_p);
                GlidLoad.SetImagView(NewShopActivity.this, data.getJavabean3(), image);

                LinearLayout lin_pp = (LinearLayout) vHolder.getView(R.id.lin_pp);
                TextView tv_price = (TextView) vHolder.getView(R.id.tv_xjg);
                // Example: a price of 9.9 with unit kg reads "9.9/kg"; the original price uses the
                // same unit.
                tv_price.setText(data.getJavabean4() + "/" + data.getJavabean7());
                TextView tv_old_price = (TextView) vHolder.getView(R.id.tv_yjg);
                tv_old_price.setText("原价:" + data.getJavabean5() + "/" + data.getJavabean7());
                //获取控件的测量宽高
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                tv_old_price.measure(width, height);
                tv_old_price.getMeasuredHeight();
                // Measuring with UNSPECIFIED specs gives the natural width of the original-price
                // text, whatever its parent's size.
                int newWidth = tv_old_price.getMeasuredWidth();
                //获取原价控件上下线控件，并给上下线设置长度
                TextView tv_visibility = (TextView) vHolder.getView(R.id.tv_visibility);
                // Gives the line view the same width, so the line spans exactly the original-price
                // text.
                tv_visibility.setWidth(newWidth);
                tv_visibility.setBackgroundResource(R.mipmap.bg_line);
                TextView tv_name = (TextView) vHolder.getView(R.id.tv_nm);
                tv_name.setText(data.getJavabean2());
                lin_pp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the item id and shop id of the bean at this
                        // grid position.
                        Intent intent = new Intent(NewShopActivity.this, TodayNewDetailsActivity.class);
                        intent.putExtra("id", datas.get(position).getJavabean1());
                        intent.putExtra("shop_id", datas.get(position).getJavabean8());
                        startActivity(intent);

                    }
                });


            }
        };

        recycleviewItemGridview.setAdapter(adapter);

        recycleviewItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //做延迟请求，时间为1秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one second after the pull; resets paging and drops old rows before
                        // the first page is fetched again.
                        offset = 0;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        initData(offset);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example: after the first page, successive load-more calls request offsets 10,
                // 20, 30.
                offset = offset + 10;
                initData(offset);
            }
        });

    }

}
