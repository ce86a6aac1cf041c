/*
 * Shows a searchable, paged list of entries from the Cooker_get_list endpoint for the user's saved
 * city and location, ten rows per request. onCreate binds the views, then initData reads the city
 * and coordinates from DefaultShared, requests banner data, asks for the first page and builds the
 * list adapter, and initView wires pull-to-refresh and load-more. Every list fetch goes through
 * queryTerm and getData, whose callback appends to hot_datas and notifies hot_adapter, so each
 * reset must zero offset and clear hot_datas before querying. The search button, emptying the
 * input and pulling down all do that reset, and tapping a row opens DoyenHomeActivity with that
 * row's id.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.RoundedCornersTransformation;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */
public class SearchCookActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {


    @Bind(R.id.search_result_et_input)
    EditText search_result_et_input;

    @Bind(R.id.search_result_left)
    LinearLayout search_result_left;

    @Bind(R.id.custom_tab_lv)
    InnerListview mCustomTabLv;

    @Bind(R.id.custom_tab_xrefreshview)
    XRefreshView mCustomXRef;

    @Bind(R.id.btn_search)
    Button btn_search;


    /**
     * Row offset sent with the next list request; 0 means the first page, and each load-more adds
     * 10 to match the "rows" page size, so the third page is requested with offset 20.
     */
    private int offset = 0;

    /**
     * Text of the last query started from offset 0; load-more pages reuse it.
     */
    private String search_name = "";

    //美食云定制
    private List<JavaBean> banner_data;

    /**
     * Backing list of hot_adapter; getData only ever appends to it, so callers clear it when
     * starting again from offset 0.
     */
    private List<JavaBean> hot_datas;

    /**
     * City code from DefaultShared, "029" if none is stored; sent as "citycode" in both the banner
     * and the list requests.
     */
    private String city_code;

    /**
     * Coordinates from DefaultShared with fixed defaults, joined longitude first into the
     * "location" parameter.
     */
    private String city_lat;
    private String city_lon;

    /**
     * Filled with each banner's "img" value, in the same order as the entries added to
     * banner_data.
     */
    private List<String> urls;

    private AbsAdapter<JavaBean> hot_adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cook);
        // Binding must come first because initData reads the input text and sets the adapter on
        // the bound list view.
        ButterKnife.bind(this);
        // initData runs before initView, so the first page is requested before the refresh
        // listener is attached.
        initData();
        initView();
    }


    private void initView() {
        search_result_left.setOnClickListener(this);
        banner_data = new ArrayList<>();

        BaseActivity.setXRefreshview(mCustomXRef);

        mCustomXRef.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The reset and the new query run one second after the pull, inside the posted
                // Runnable, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新数据
                        offset = 0;
                        // Cleared before querying because the response is appended; without this,
                        // refreshed rows would follow the old ones.
                        hot_datas.clear();
                        hot_adapter.notifyDataSetChanged();

                        queryTerm();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // 加载更多数据
                offset = offset + 10;
                queryTerm();
            }
        });

    }


    /**
     * 自定义美食商家的筛选
     */
    private void queryTerm() {
        // Reads the input box only when starting from offset 0, so load-more pages keep the text
        // last searched.
        if (offset == 0) {
            search_name = search_result_et_input.getText().toString();
        }
        getData(offset, search_name);
    }

    private void initData() {
        city_code = DefaultShared.getStringValue(this, "userCode", "029");
        city_lat = DefaultShared.getStringValue(this, "lat", "34.263161");
        city_lon = DefaultShared.getStringValue(this, "lon", "108.948024");

        urls = new ArrayList<>();
        //banner数据
        JSONObject requestBannerJson = new JSONObject();
        try {
            requestBannerJson.put("citycode", city_code);
            // With the defaults the value is "108.948024,34.263161".
            requestBannerJson.put("location", city_lon + "," + city_lat);

            // The JSON is passed through AES.map_encode to form the post parameters.
            Map<String, Object> bannerMap = AES.map_encode(requestBannerJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Cooker_index_data, bannerMap, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    Log.e("定制Banner数据====", data.toString());
                    JSONObject json = new JSONObject(data);
                    JSONObject re_result = json.getJSONObject("re_result");
                    // Expects an object "re_result" holding "banner_arr"; a missing key makes
                    // getJSONObject or getJSONArray throw JSONException out of onSuccess.
                    JSONArray banner_arr = re_result.getJSONArray("banner_arr");
                    for (int i = 0; i < banner_arr.length(); i++) {
                        JSONObject bannerObject = banner_arr.getJSONObject(i);
                        JavaBean bean_banner = new JavaBean();

                        bean_banner.setJavabean1(bannerObject.getString("img"));
                        bean_banner.setJavabean2(bannerObject.getString("title"));
                        bean_banner.setJavabean3(bannerObject.getString("link"));
                        banner_data.add(bean_banner);
                        String img = bannerObject.getString("img");
                        urls.add(img);

                    }

                }

                @Override
                public void onError(String msg) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //美食云定制
        hot_datas = new ArrayList<>();


        // First page request with offset 0; the input is normally still empty here, so no name
        // filter is sent.
        getData(offset, search_result_et_input.getText().toString());

        hot_adapter = new AbsAdapter<JavaBean>(this, hot_datas, R.layout.custom_tab_lv_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tvName = (TextView) vHolder.getView(R.id.tv_name);
                tvName.setText(data.getJavabean2());
                TextView tv_local = (TextView) vHolder.getView(R.id.tv_local);
                // Street and dis_info are joined with no separator between them.
                tv_local.setText(data.getJavabean8() + data.getJavabean9());
                TextView tv_sale_nums = (TextView) vHolder.getView(R.id.tv_sale_nums);
                tv_sale_nums.setText("月销：" + data.getJavabean6() + "单");
                TextView tv_grade = (TextView) vHolder.getView(R.id.tv_grade);
                String score = data.getJavabean5();
                // The score string is read on a 0–100 scale and divided by 20, so "90" gives 4.5
                // for both the label and the stars; a non-numeric score throws
                // NumberFormatException.
                float grade = Float.parseFloat(score) / 20;
                tv_grade.setText(grade + "分");

                SimpleRatingBar gradeBar = (SimpleRatingBar) vHolder.getView(R.id.hot_item_rating);
                // Consuming every touch keeps the rating bar display-only.
                gradeBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                gradeBar.setRating(grade);
                TextView tv_time = (TextView) vHolder.getView(R.id.tv_time);
                tv_time.setText(data.getJavabean7());
                ImageView mImageView = (ImageView) vHolder.getView(R.id.custom_tab_image);
                // Loads the icon with a corner radius of 20 on the left corners only.
                GlidLoad.RoundImage(SearchCookActivity.this, data.getJavabean4(), mImageView, 20, RoundedCornersTransformation.CornerType.LEFT);

                GridView gridView = (GridView) vHolder.getView(R.id.custom_item_gridview);
                List<String> list = data.getList();
                // A new tag adapter is built on every bind, over this row's features list.
                AbsAdapter<String> adapter = new AbsAdapter<String>(SearchCookActivity.this, list, R.layout.hot_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        TextView tv_tag = (TextView) vHolder.getView(R.id.hot_gride_item_tv_type);
                        tv_tag.setText(data);
                    }
                };

                gridView.setAdapter(adapter);
            }
        };
        mCustomTabLv.setAdapter(hot_adapter);
        mCustomTabLv.setOnItemClickListener(this);

        btn_search.setOnClickListener(this);

        search_result_et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the change to an empty box triggers a reload, which brings back the
                // unfiltered first page; typing text does not search until the button is pressed.
                if (s.toString().equals("")) {
                    // 刷新数据
                    offset = 0;
                    hot_datas.clear();
                    hot_adapter.notifyDataSetChanged();

                    queryTerm();
                }

            }
        });
    }

    private void getData(int offset, String name) {
        JSONObject requestListJson = new JSONObject();
        try {
            requestListJson.put("citycode", city_code);
            requestListJson.put("location", city_lon + "," + city_lat);
            requestListJson.put("offset", offset);
            // The name filter is sent only for non-empty text, so an empty string requests the
            // unfiltered list.
            if (!"".equals(name)) {
                requestListJson.put("name", name);
            }

            // Page size; it must stay equal to the step load-more adds to offset.
            requestListJson.put("rows", 10);
            Log.e("请求数据美食定制", requestListJson.toString());
            Map<String, Object> requestListMap = AES.map_encode(requestListJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Cooker_get_list, requestListMap, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject listJson = new JSONObject(data);
                    JSONArray re_result = listJson.getJSONArray("re_result");
                    for (int i = 0; i < re_result.length(); i++) {
                        JavaBean javaBean = new JavaBean();
                        JSONObject itemObject = re_result.getJSONObject(i);
                        javaBean.setJavabean1(itemObject.getString("id"));
                        javaBean.setJavabean2(itemObject.getString("name"));
                        javaBean.setJavabean3(itemObject.getString("motto"));
                        javaBean.setJavabean4(itemObject.getString("icon"));
                        javaBean.setJavabean5(itemObject.getString("score"));
                        javaBean.setJavabean6(itemObject.getString("sale_nums"));
                        // Each features_arr element is cast to String, so a non-string element
                        // throws ClassCastException.
                        JSONArray features_arr = itemObject.getJSONArray("features_arr");
                        ArrayList<String> list = new ArrayList<>();
                        for (int j = 0; j < features_arr.length(); j++) {
                            String str = (String) features_arr.get(j);
                            list.add(str);
                        }
                        javaBean.setList(list);

                        // working_hours and working_dates must each hold at least two strings:
                        // index 0 is the start and index 1 the end.
                        JSONArray working_hours = itemObject.getJSONArray("working_hours");
                        String startHours = (String) working_hours.get(0);
                        String stopHours = (String) working_hours.get(1);
                        JSONArray working_dates = itemObject.getJSONArray("working_dates");
                        String startDate = (String) working_dates.get(0);
                        String stopDate = (String) working_dates.get(1);
                        String street = itemObject.getString("street");
                        String dis_info = itemObject.getString("dis_info");
                        // With dates "A","B" and hours "09:00","18:00" the text is
                        // "工作时间：A到B09:00-18:00"; dates come before hours with no space.
                        String workTime = "工作时间：" + startDate + "到" + stopDate + startHours + "-" + stopHours;
                        javaBean.setJavabean7(workTime);
                        javaBean.setJavabean8(street);
                        javaBean.setJavabean9(dis_info);

                        hot_datas.add(javaBean);

                    }


                    // This offset is the request's own parameter, not the field, so a response is
                    // judged by the page it was asked for. Page 0 ends the refresh and re-enables
                    // load-more; a later page with no rows marks loading as complete, otherwise it
                    // only stops the load-more spinner.
                    if (offset == 0) {
                        mCustomXRef.stopRefresh();
                        mCustomXRef.setLoadComplete(false);// 刷新完成 允许加载更多
                    } else {
                        if (re_result.length() == 0) {
                            mCustomXRef.setLoadComplete(true);// 没有更多数据
                        } else {
                            mCustomXRef.stopLoadMore();
                        }
                    }

                    // Notified once after all rows of the response are appended.
                    hot_adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    if (offset == 0) {
                        mCustomXRef.stopRefresh();
                    } else {
                        mCustomXRef.stopLoadMore();
                        if (SearchCookActivity.this.offset == offset) {
                            SearchCookActivity.this.offset = offset - 10;
                        }
                    }
                    Toast.makeText(SearchCookActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes hot_datas directly, so rows map one-to-one to list entries.
        JavaBean javaBean = hot_datas.get(position);
        String cookerId = javaBean.getJavabean1();
        Bundle bundle = new Bundle();
        bundle.putString("cookerId", cookerId);
        IntentUtils.startActivity(this, DoyenHomeActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_result_left:
                finish();
                break;
            case R.id.btn_search:
                // A non-empty query restarts from page 0 with cleared data; an empty one shows a
                // toast and sends nothing.
                if (!"".equals(search_result_et_input.getText().toString())) {
                    offset = 0;
                    hot_datas.clear();
                    hot_adapter.notifyDataSetChanged();
                    queryTerm();
                } else {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }
}
