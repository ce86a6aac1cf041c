/*
 * Shows a banner above a list of cooks for one type, inside a pull-to-refresh and load-more
 * wrapper, with four sort headers. On lazy view creation it binds the views and restores the type.
 * initData then requests the banner and the first page, while initView wires refresh and paging.
 * Every list request goes through getData, which posts the city code, location, sort field, order,
 * type and offset, appends the parsed JavaBean rows to hot_datas and settles the refresh widget.
 * Four state fields pick the sort: onViewClicked sets one of them to 1 or 2 and zeros the rest,
 * selectedTerm restarts at offset 0, and queryTerm reuses the current offset for paging.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.RoundedCornersTransformation;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.util.banner.Banner;
import cn.jaltara.shangyiyi.member.util.banner.GlideImageLoader;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//定制菜系
public class CustomTabFragment extends LazyFragment implements AdapterView.OnItemClickListener {
    /**
     * Switches between loading, error and content views: initData shows loading, getData shows
     * content once a page arrives, and both error paths show the error view with a retry.
     */
    @Bind(R.id.custom_tab_loading)
    LoadingLayout customTabLoadingLayout;
    /**
     * Wraps the list with pull-down refresh and load-more; its listener is set in initView and its
     * state is settled in getData's success handler.
     */
    @Bind(R.id.custom_tab_xrefreshview)
    XRefreshView mCustomXRef;
    /**
     * Read from shared preferences in initData and sent with every banner and list request.
     */
    private String city_code, city_lat, city_lon;
    /**
     * Banner image addresses in server order; only this list is handed to the banner widget.
     */
    private List<String> urls;
    /**
     * Holds the image, title and link of each banner entry in Javabean1 to 3; it is created in
     * initView and filled by the banner response.
     */
    private List<JavaBean> banner_data;
    @Bind(R.id.custom_fg_banner)
    Banner mCustomFgBanner;
    /**
     * Rows come from hot_adapter over hot_datas.
     */
    @Bind(R.id.custom_tab_lv)
    InnerListview mCustomTabLv;

    /**
     * Sort state per header: 0 means not selected, 1 ascending, 2 descending. synthesizeState
     * starts at 1, so the first load is comprehensive ascending, and every header tap leaves
     * exactly one of the four nonzero.
     */
    private int saleState;
    private int synthesizeState = 1;
    private int hotState;
    private int priceState;
    @Bind(R.id.tv_synthesize)
    TextView mTvSynthesize;
    @Bind(R.id.iv_synthesize_icon)
    ImageView mImageSynthesize;
    @Bind(R.id.tv_sales)
    TextView mTvSales;
    @Bind(R.id.iv_sales_icon)
    ImageView mImageSales;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.iv_price_icon)
    ImageView mImagePrice;
    @Bind(R.id.tv_hot)
    TextView mTvHot;
    @Bind(R.id.iv_hot_select)
    ImageView mImageHot;
    @Bind(R.id.rl_synthesize)
    RelativeLayout rlSynthesize;
    @Bind(R.id.rl_sales)
    RelativeLayout rlSales;
    @Bind(R.id.rl_price)
    RelativeLayout rlPrice;
    @Bind(R.id.rl_hot)
    RelativeLayout rlHot;

    //    美食
    private int offset = 0;
    /**
     * Rows of the list: getData appends each page, selectedTerm and pull-down refresh clear it,
     * and onItemClick indexes it by list position.
     */
    private List<JavaBean> hot_datas;
    private AbsAdapter<JavaBean> hot_adapter;
    /**
     * Sent as the request's type field; set by newInstance and restored from the arguments on
     * recreation.
     */
    private String types;

    /**
     * The type is held in a field; newInstance also stores it in the arguments Bundle, from which
     * onCreateViewLazy restores it if the system recreates the fragment.
     */
    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * The arguments Bundle carries the type so that it survives recreation.
     */
    public static CustomTabFragment newInstance(String type) {
        // The key "types" must match the one read back in onCreateViewLazy.
        Bundle args = new Bundle();
        args.putString("types", type);
        CustomTabFragment fragment = new CustomTabFragment();
        fragment.setArguments(args);
        fragment.setTypes(type);   //种类
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_custom_tab);
        // Binding must follow setContentView, because the views are looked up under the root view
        // that call creates.
        ButterKnife.bind(this, getRootView());
        // Fields start empty when the system recreates the fragment through its empty constructor,
        // so the type is then taken from the arguments; a type already set by newInstance is kept
        // as is.
        if (types == null && getArguments() != null) {
            types = getArguments().getString("types");
        }
        // initData runs first: it shows the loading state and creates hot_datas and hot_adapter,
        // which the refresh listener installed by initView later uses.
        initData();
        initView();
    }

    private void initView() {
        banner_data = new ArrayList<>();
        BaseActivity.setXRefreshview(mCustomXRef);
        mCustomXRef.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a one-second delay, paging restarts at offset 0. The list is emptied and
                // redrawn before queryTerm asks for the first page under the current sort, so old
                // rows never sit beside new ones.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        hot_datas.clear();
                        hot_adapter.notifyDataSetChanged();
                        queryTerm();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The offset advances before the request; if it fails, getData moves it back.
                offset = offset + 10;
                // The offset steps by 10: after two load-mores on a fresh list, the request
                // carries offset 20.
                queryTerm();
            }
        });

    }

    /**
     * Requests a page under the current sort without touching the list or the offset, so the
     * results are appended. States are checked in the order synthesize, sales, price, hot; if all
     * four are 0, nothing is sent.
     */
    private void   queryTerm() {
        // Header to server field: synthesize sends comprehensive, sales sends sale_nums, price
        // sends dis and hot sends score. State 1 sends asc and state 2 sends desc.
        if (synthesizeState == 1) {
            //综合升序
            getData("comprehensive", "asc", offset);
        } else if (synthesizeState == 2) {
            //综合降序
            getData("comprehensive", "desc", offset);
        } else if (saleState == 1) {
            //销量升序
            getData("sale_nums", "asc", offset);
        } else if (saleState == 2) {
            //销量降序
            getData("sale_nums", "desc", offset);
        } else if (priceState == 1) {
            //人均价升序
            getData("dis", "asc", offset);
        } else if (priceState == 2) {
            //人均价降序
            getData("dis", "desc", offset);
        } else if (hotState == 1) {
            //综合得分升序
            getData("score", "asc", offset);
        } else if (hotState == 2) {
            //综合评分降序
            getData("score", "desc", offset);
        }

    }


    /**
     * Starts the list over for a newly chosen sort: old rows are cleared, offset goes back to 0,
     * and the first page is requested with the same mapping as queryTerm. The clear is skipped
     * when the list is empty, which lets initData call this before hot_adapter exists.
     */
    private void selectedTerm() {
        if (hot_datas.size() > 0) {
            hot_datas.clear();
            hot_adapter.notifyDataSetChanged();
        }

        if (offset != 0) {
            offset = 0;
        }

        if (synthesizeState == 1) {
            //综合升序
            getData("comprehensive", "asc", offset);
        } else if (synthesizeState == 2) {
            //综合降序
            getData("comprehensive", "desc", offset);
        } else if (saleState == 1) {
            //销量升序
            getData("sale_nums", "asc", offset);
        } else if (saleState == 2) {
            //销量降序
            getData("sale_nums", "desc", offset);
        } else if (priceState == 1) {
            //人均价升序
            getData("dis", "asc", offset);
        } else if (priceState == 2) {
            //人均价降序
            getData("dis", "desc", offset);
        } else if (hotState == 1) {
            //综合得分升序
            getData("score", "asc", offset);
        } else if (hotState == 2) {
            //综合评分降序
            getData("score", "desc", offset);
        }

    }

    /**
     * Loads the banner and the first page of the list and builds the list adapter. It is also the
     * retry action of both error handlers, so each call starts a new hot_datas, a new urls list
     * and fresh requests.
     */
    private void initData() {
        customTabLoadingLayout.showLoading();
        // The defaults apply when no value is stored; with them, the location sent is
        // "108.948024,34.263161", longitude first.
        city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
        city_lat = DefaultShared.getStringValue(getActivity(), "lat", "34.263161");
        city_lon = DefaultShared.getStringValue(getActivity(), "lon", "108.948024");
        // urls is recreated on every initData call, but banner_data is created only once in
        // initView and is not reset here.
        urls = new ArrayList<>();
        JSONObject requestBannerJson = new JSONObject();
        try {
            requestBannerJson.put("citycode", city_code);
            requestBannerJson.put("location", city_lon + "," + city_lat);
            // AES.map_encode turns the JSON body into the map that OkHttpUtil posts; the list
            // request builds its body the same way.
            Map<String, Object> bannerMap = AES.map_encode(requestBannerJson);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Cooker_index_data, bannerMap, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    Log.e("定制Banner数据====", data.toString());
                    // Expects re_result.banner_arr; if either key is missing, JSONException leaves
                    // onSuccess and the banner is not started.
                    JSONArray banner_arr = new JSONObject(data)
                            .getJSONObject("re_result")
                            .getJSONArray("banner_arr");
                    for (int i = 0; i < banner_arr.length(); i++) {
                        JSONObject bannerObject = banner_arr.getJSONObject(i);
                        JavaBean bean_banner = new JavaBean();
                        String img = bannerObject.getString("img");
                        bean_banner.setJavabean1(img);

                        String title = bannerObject.getString("title");
                        bean_banner.setJavabean2(title);

                        String link = bannerObject.getString("link");
                        bean_banner.setJavabean3(link);
                        banner_data.add(bean_banner);
                        // The image address is read again for urls, so urls and banner_data gain
                        // one entry each per banner item, in the same order.
                        String url = bannerObject.getString("img");
                        urls.add(url);
                    }
                    // The banner is configured and started only after all entries are parsed, with
                    // GlideImageLoader loading each address.
                    mCustomFgBanner.setImages(urls).setImageLoader(new GlideImageLoader()).start();
                }

                @Override
                public void onError(String msg) {
                    // A failed banner request replaces the whole page with the error view;
                    // retrying reruns initData, which fetches both the banner and the list again.
                    customTabLoadingLayout.showError();
                    customTabLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customTabLoadingLayout.showLoading();
                            initData();
                        }
                    });

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The list is created empty just before selectedTerm, so its clear branch is skipped and
        // the adapter built below is not touched; rows arrive through getData's callback.
        hot_datas = new ArrayList<>();
//        获取列表
        selectedTerm();

        // Each row is drawn from the JavaBean fields filled in getData: 2 is the name, 8 and 9 the
        // street and distance, 6 the monthly sales, 5 the score, 7 the working time and 4 the
        // image, plus the list of type tags.
        hot_adapter = new AbsAdapter<JavaBean>(getActivity(), hot_datas, R.layout.custom_tab_lv_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                //店铺名
                TextView tvName = (TextView) vHolder.getView(R.id.tv_name);
                tvName.setText(data.getJavabean2());
                //区域
                TextView tv_local = (TextView) vHolder.getView(R.id.tv_local);
                tv_local.setText(data.getJavabean8() + data.getJavabean9());
                //销量
                TextView tv_sale_nums = (TextView) vHolder.getView(R.id.tv_sale_nums);
                tv_sale_nums.setText("月销：" + data.getJavabean6() + "单");
                //评级
                TextView tv_grade = (TextView) vHolder.getView(R.id.tv_grade);
                String score = data.getJavabean5();
                // The score is divided by 20 for display: "90" gives 4.5, shown as "4.5分" and as
                // 4.5 on the rating bar. A score that is not a number throws NumberFormatException
                // here.
                float grade = Float.parseFloat(score) / 20;
                tv_grade.setText(grade + "分");
                //评级分数
                SimpleRatingBar gradeBar = (SimpleRatingBar) vHolder.getView(R.id.hot_item_rating);
                // Returning true consumes every touch, so the rating bar only displays the score
                // and cannot be changed by the user.
                gradeBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                gradeBar.setRating(grade);
                //工作时间
                TextView tv_time = (TextView) vHolder.getView(R.id.tv_time);
                tv_time.setText(data.getJavabean7());
                //图片
                ImageView imageView = (ImageView) vHolder.getView(R.id.custom_tab_image);
                // Only the left corners of the cook's image are rounded, with radius 20.
                GlidLoad.RoundImage(getActivity(), data.getJavabean4(), imageView, 20, RoundedCornersTransformation.CornerType.LEFT);
                GridView gridView = (GridView) vHolder.getView(R.id.custom_item_gridview);
                List<String> list = data.getList();
                // Each bind builds a new tag adapter over this bean's list and sets it on the
                // row's own grid, so a recycled row shows the tags of the bean now bound to it.
                AbsAdapter<String> adapter = new AbsAdapter<String>(getActivity(), list, R.layout.hot_gride_item) {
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
        // Item clicks go to onItemClick, which opens the cook's page by id.
        mCustomTabLv.setOnItemClickListener(this);

    }


    /**
     * Posts one page request and, on success, appends its rows and settles the refresh widget. The
     * offset parameter shadows the field: the callbacks see the offset this request was sent with,
     * while CustomTabFragment.this.offset is the fragment's current page position.
     */
    private void getData(String order_field, String order_type, int offset) {
        JSONObject requestListJson = new JSONObject();
        try {
            requestListJson.put("citycode", city_code);
            requestListJson.put("location", city_lon + "," + city_lat);
            requestListJson.put("order_field", order_field);
            requestListJson.put("order_type", order_type);
            // If types is null, JSONObject.put removes the key, so the request carries no type.
            requestListJson.put("type", types);
            requestListJson.put("offset", offset);
            Log.e("请求数据美食定制" + types, requestListJson.toString());
            Map<String, Object> requestListMap = AES.map_encode(requestListJson);

            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Cooker_get_list, requestListMap, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject listJson = new JSONObject(data);
                    // re_result must be an array here, and each element must have every key read
                    // below; otherwise getString or getJSONArray throws, and the loop stops at
                    // that element.
                    JSONArray re_result = listJson.getJSONArray("re_result");
                    for (int i = 0; i < re_result.length(); i++) {
                        JavaBean javaBean = new JavaBean();
                        JSONObject itemObject = re_result.getJSONObject(i);
                        //ID
                        String id = itemObject.getString("id");
                        javaBean.setJavabean1(id);
                        //姓名
                        String name = itemObject.getString("name");
                        javaBean.setJavabean2(name);
                        //格言
                        String motto = itemObject.getString("motto");
                        javaBean.setJavabean3(motto);
                        //推荐图片
                        String icon = itemObject.getString("icon");
                        javaBean.setJavabean4(icon);
                        //评分
                        String score = itemObject.getString("score");
                        javaBean.setJavabean5(score);
                        //月销量
                        String sale_nums = itemObject.getString("sale_nums");
                        javaBean.setJavabean6(sale_nums);
                        //类型标签
                        JSONArray features_arr = itemObject.getJSONArray("type_arr");
                        ArrayList<String> list = new ArrayList<String>();
                        for (int j = 0; j < features_arr.length(); j++) {
                            // Tags are cast to String, so a tag that is not a string throws
                            // ClassCastException.
                            String features = (String) features_arr.get(j);
                            list.add(features);
                        }
                        javaBean.setList(list);
                        //工作时间
                        JSONArray working_hours = itemObject.getJSONArray("working_hours");
                        // working_hours and working_dates must each hold at least two strings, the
                        // start first and then the end.
                        String startHours = (String) working_hours.get(0);
                        String stopHours = (String) working_hours.get(1);
                        //工作日期
                        JSONArray working_dates = itemObject.getJSONArray("working_dates");
                        String startDate = (String) working_dates.get(0);
                        String stopDate = (String) working_dates.get(1);
                        //区域
                        String street = itemObject.getString("street");
                        //距离
                        String dis_info = itemObject.getString("dis_info");

                        // Example: dates "A" and "B" with hours "09:00" and "18:00" give
                        // "工作时间：A到B09:00-18:00", with no space between the date range and the
                        // hours.
                        String workTime = "工作时间：" + startDate + "到" + stopDate + startHours + "-" + stopHours;
                        javaBean.setJavabean7(workTime);
                        javaBean.setJavabean8(street);
                        javaBean.setJavabean9(dis_info);


                        hot_datas.add(javaBean);
                    }

                    // offset here is this request's own. A first page ends the pull-down refresh
                    // and re-enables loading more. A later page that comes back empty marks the
                    // list complete; otherwise the load-more spinner stops.
                    if (offset == 0) {
                        mCustomXRef.stopRefresh();
                        mCustomXRef.setLoadComplete(false);
                    } else {
                        if (re_result.length() == 0) {
                            mCustomXRef.setLoadComplete(true);
                        } else {
                            mCustomXRef.stopLoadMore();
                        }
                    }

                    // The adapter is notified once, after the whole page is appended, and the
                    // loading view then gives way to the list.
                    hot_adapter.notifyDataSetChanged();
                    customTabLoadingLayout.showContent();
                }

                @Override
                public void onError(String msg) {
                    // The load-more step is undone only when this was a later page and the field
                    // still holds the offset it was sent with. For example, a failed load at
                    // offset 20 puts the field back to 10, so the next load-more asks for 20
                    // again. A field that a refresh or new sort has since reset to 0 is left
                    // alone.
                    if (offset > 0 && CustomTabFragment.this.offset == offset) {
                        CustomTabFragment.this.offset = offset - 10;
                    }
                    // Any failed page, first or later, switches the page to the error view, and
                    // retry reruns initData from scratch.
                    customTabLoadingLayout.showError();
                    customTabLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customTabLoadingLayout.showLoading();
                            initData();
                        }
                    });
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes hot_datas directly; Javabean1 holds the cook id stored by getData.
        JavaBean javaBean = hot_datas.get(position);
        String cookerId = javaBean.getJavabean1();
        Bundle bundle = new Bundle();
        bundle.putString("cookerId", cookerId);
        IntentUtils.startActivity(getActivity(), DoyenHomeActivity.class, bundle);
    }


    /**
     * Each header tap cycles its own order and resets the others. A header at 0 starts at 1
     * (ascending, up icon), 1 goes to 2 (descending, down icon), and 2 goes back to 1. The tapped
     * header's text takes colorAccent, while all others take colorNorm and the neutral icon;
     * selectedTerm then reloads from offset 0. For example, from the start, tapping sales sets
     * saleState to 1 and synthesizeState to 0 and requests sale_nums asc; a second tap requests
     * sale_nums desc.
     */
    @OnClick({R.id.rl_synthesize, R.id.rl_sales, R.id.rl_price, R.id.rl_hot})
    public void onViewClicked(View view) {
        int colorAccent = getResources().getColor(R.color.colorAccent);
        int colorNorm = getResources().getColor(R.color.colorNorm);
        // The neutral icon marks unselected headers; iconUp shows state 1 and iconDown shows state
        // 2.
        int iconNorm = R.drawable.dachudaojia_icon_paixu;
        int iconDown = R.drawable.dachudaojia_icon_paixudi;
        int iconUp = R.drawable.dachudaojia_icon_paixugao;

        switch (view.getId()) {
            case R.id.rl_synthesize:
                saleState = 0;
                priceState = 0;
                hotState = 0;

                // synthesizeState starts at 1, so the first tap on this header after launch
                // switches straight to descending.
                if (synthesizeState == 1) {
                    //综合降序
                    mTvSynthesize.setTextColor(colorAccent);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorNorm);

                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconNorm);
                    mImageSynthesize.setImageResource(iconDown);
                    synthesizeState = 2;
                } else if (synthesizeState == 2) {
                    //综合升序
                    mTvSynthesize.setTextColor(colorAccent);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorNorm);

                    mImageSynthesize.setImageResource(iconUp);
                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconNorm);
                    synthesizeState = 1;
                } else {
                    mTvSynthesize.setTextColor(colorAccent);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorNorm);
                    mImageSynthesize.setImageResource(iconUp);
                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconNorm);
                    synthesizeState = 1;
                }
                selectedTerm();
                break;
            // Sales follows the same cycle as the other headers and maps to the sale_nums field.
            case R.id.rl_sales:
                hotState = 0;
                priceState = 0;
                synthesizeState = 0;
                if (saleState == 1) {
                    //销量降序
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorAccent);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorNorm);

                    mImageSynthesize.setImageResource(iconNorm);
                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconDown);
                    saleState = 2;

                } else if (saleState == 2) {
                    //销量升序
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorAccent);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorNorm);

                    mImageSynthesize.setImageResource(iconNorm);
                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconUp);
                    saleState = 1;
                } else {
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorAccent);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorNorm);
                    mImageSynthesize.setImageResource(iconNorm);
                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconUp);
                    saleState = 1;
                }
                selectedTerm();
                break;
            // Price maps to the dis field in the request.
            case R.id.rl_price:
                saleState = 0;
                hotState = 0;
                synthesizeState = 0;

                if (priceState == 1) {
                    //人均降序
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorAccent);
                    mTvHot.setTextColor(colorNorm);

                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconDown);
                    mImageSales.setImageResource(iconNorm);
                    mImageSynthesize.setImageResource(iconNorm);
                    priceState = 2;
                } else if (priceState == 2) {
                    //人均升序
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorAccent);
                    mTvHot.setTextColor(colorNorm);

                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconUp);
                    mImageSales.setImageResource(iconNorm);
                    mImageSynthesize.setImageResource(iconNorm);
                    priceState = 1;
                } else {
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorAccent);
                    mTvHot.setTextColor(colorNorm);
                    mImageSynthesize.setImageResource(iconNorm);
                    mImageHot.setImageResource(iconNorm);
                    mImagePrice.setImageResource(iconUp);
                    mImageSales.setImageResource(iconNorm);
                    priceState = 1;
                }
                selectedTerm();
                break;
            // Hot maps to the score field in the request.
            case R.id.rl_hot:
                saleState = 0;
                priceState = 0;
                synthesizeState = 0;

                if (hotState == 1) {
                    //热度降序
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorAccent);
                    mImageHot.setImageResource(iconDown);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconNorm);
                    mImageSynthesize.setImageResource(iconNorm);
                    hotState = 2;
                } else if (hotState == 2) {
                    //热度升序
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorAccent);
                    mImageHot.setImageResource(iconUp);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconNorm);
                    mImageSynthesize.setImageResource(iconNorm);
                    hotState = 1;
                } else {
                    mTvSynthesize.setTextColor(colorNorm);
                    mTvSales.setTextColor(colorNorm);
                    mTvPrice.setTextColor(colorNorm);
                    mTvHot.setTextColor(colorAccent);
                    mImageSynthesize.setImageResource(iconNorm);
                    mImageHot.setImageResource(iconUp);
                    mImagePrice.setImageResource(iconNorm);
                    mImageSales.setImageResource(iconNorm);
                    hotState = 1;
                }
                selectedTerm();
                break;
        }
    }
}
