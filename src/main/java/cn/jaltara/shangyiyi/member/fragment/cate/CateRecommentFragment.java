/*
 * Shows a paged list of recommended shops for the user's city, with pull-to-refresh and load-more,
 * and opens a shop's page when a row is tapped. onCreateViewLazy binds the views, builds the list
 * and its listeners in initView, then loads the first page. initData posts an encoded JSON request
 * with an offset and 10 rows. Its callback replaces the rows when the offset is 0 and appends
 * otherwise, and it drives the loading layout and the refresh widget. The offset field is shared
 * by the refresh, load-more and retry paths.
 */
package cn.jaltara.shangyiyi.member.fragment.cate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import cn.jaltara.shangyiyi.member.util.LazyFragment;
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

public class CateRecommentFragment extends LazyFragment {
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView cateRecommentRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView cateRecommentXrefreshview;
    /**
     * Start of the last page requested, stepping by 10. Callers outside the class can also read
     * and set it.
     */
    public int offset =0;
    /**
     * Backing list shared with the adapter; initView creates it once, and the request callback
     * clears or appends to it in place.
     */
    public List<JavaBean> datas;
    /**
     * Optional search filter, added to the request only when non-empty.
     */
    public String keywords;
    public AbsReAdapter<JavaBean> adapter;
    private String session;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Views must be bound and initView must build datas and adapter before initData runs,
        // because the callback uses all of them.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this, getRootView());
        initView();
        initData(offset);

    }

    /**
     * The offset parameter, not the field, decides replace or append in the callback. For example,
     * 0 clears the list first, and 10 adds the next rows.
     */
    public void initData(final int offset) {
        try {
            // The city code is read from preferences under "userCode", falling back to "029".
            String city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            if (!TextUtils.isEmpty(keywords)) {
                json.put("keywords", keywords);
            }
            json.put("offset", offset);//开始条数
            json.put("rows",10);//每页条数

            // The JSON body is turned into the posted parameter map by AES.map_encode.
            Map map =  AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Common_shop_recommend_list,
                    map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_result = new JSONObject(data);
                    JSONArray jsonArray=json_result.getJSONArray("re_result");
                    // First page: drop old rows, stop the pull-down spinner and reopen load-more.
                    // Then show the empty or the content view, depending on the row count.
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
                        // Later page: an empty result closes load-more for good, and a non-empty
                        // one just ends the spinner.
                        if (jsonArray.length() == 0) {
                            cateRecommentXrefreshview.setLoadComplete(true);
                        } else {
                            cateRecommentXrefreshview.stopLoadMore();
                        }
                    }
                        // Slots hold the id (1), title (2), image (3), description (4), shop id
                        // (5), shop name (6) and shop logo (7), and the list holds shop_tags_arr.
                        // A missing key throws and leaves onSuccess before notifying.
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            ArrayList<String> types=new ArrayList<>();
                            JSONObject json_banner=jsonArray.getJSONObject(i);
                            JavaBean javabean=new JavaBean();
                            javabean.setJavabean1(json_banner.getString("id"));
                            javabean.setJavabean2(json_banner.getString("title"));
                            javabean.setJavabean3(json_banner.getString("img"));
                            javabean.setJavabean4(json_banner.getString("description"));
                            javabean.setJavabean5(json_banner.getString("shop_id"));
                            javabean.setJavabean6(json_banner.getString("shop_name"));
                            javabean.setJavabean7(json_banner.getString("shop_logo"));
                            JSONArray type_array=json_banner.getJSONArray("shop_tags_arr");
                            for(int j=0;j< type_array.length();j++)
                            {
                                types.add(type_array.get(j).toString());
                            }
                            javabean.setList(types);
                            datas.add(javabean);
                        }
                    // A single notify after the loop covers both the replace case and the append
                    // case.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // Retry resets the shared offset and reloads from the first page, so load-more
                    // resumes from 0.
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
                            CateRecommentFragment.this.offset = 0;
                            initData(0);
                        }
                    });
                }
            });
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        recycleviewLoadingLayout.showLoading();
        BaseActivity.setXRefreshview(cateRecommentXrefreshview);
        cateRecommentRecycleview.setHasFixedSize(true);
        cateRecommentRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        datas=new ArrayList<>();
        // Each row shows the logo from slot 7, the main image from slot 3, the shop name from slot
        // 6, the title from slot 2 as the label, and the description from slot 4.
        adapter=new AbsReAdapter<JavaBean>(cateRecommentRecycleview, datas, R.layout.recomment_item_rcv) {
        @Override
        public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
            GridView gridView= (GridView) vHolder.getView(R.id.recommend_item_gridview);
            // This local adapter shadows the outer field. A fresh tag adapter is built on every
            // bind, so a recycled row never keeps another shop's tags.
            AbsAdapter<String > adapter=new AbsAdapter<String>(getActivity(),data.getList(),R.layout.hot_gride_item) {
                @Override
                public void showData(ViewHolder vHolder, String data, int position) {
                    TextView tv_type=vHolder.getView(R.id.hot_gride_item_tv_type);
                    tv_type.setText(data);
                }
            };
            gridView.setAdapter(adapter);

            CircleImageView cv_photo=vHolder.getView(R.id.recommend_item_cv_photo);
            GlidLoad.CircleImage(getActivity(),data.getJavabean7(),cv_photo);

            ImageView iv_photo=vHolder.getView(R.id.recommend_item_image);
            GlidLoad.SetImagView(getActivity(),data.getJavabean3(),iv_photo);

            TextView tv_name=vHolder.getView(R.id.recommend_item_tv_name);
            TextView tv_label=vHolder.getView(R.id.recommend_item_tv_label);

            TextView tv_content=vHolder.getView(R.id.recommend_item_tv_content);
            tv_name.setText(data.getJavabean6());
            tv_label.setText(data.getJavabean2());
            tv_content.setText(data.getJavabean4());
        }
    };
        cateRecommentRecycleview.setAdapter(adapter);
        // The position indexes datas directly. The shop's id, logo, name and main image (slots 5,
        // 7, 6 and 3) are handed to the shop page.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(getActivity(), ShopIntroduceActivity.class);
                intent.putExtra("shop_id",datas.get(position).getJavabean5());
                intent.putExtra("shop_logo",datas.get(position).getJavabean7());
                intent.putExtra("shop_name",datas.get(position).getJavabean6());
                intent.putExtra("shop_image",datas.get(position).getJavabean3());
                startActivity(intent);
            }
        });
        // Both actions wait 500 ms before requesting. Refresh sets offset to 0, and load-more adds
        // 10; from 10, for example, the next request starts at 20.
        cateRecommentXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh(boolean isPullDown) {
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
                        offset = offset+10;
                        initData(offset);
                    }
                }, 500);
            }
        });
     }
}
