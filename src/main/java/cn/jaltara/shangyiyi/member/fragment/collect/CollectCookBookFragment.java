/*
 * Shows the member's saved cookbook collection as a paged, pull-to-refresh list and lets each row
 * be removed from the collection. onCreateViewLazy inflates the layout, binds the views, builds
 * the list and adapter in initView, then requests the first page through initData. Refresh and
 * load-more callbacks adjust the shared offset field and call initData again, whose reply either
 * replaces or extends the shared datas list. Each row's cancel button calls deleteCollect, which
 * posts the cancel request and removes that item from datas on success. onDestroyView unbinds the
 * views, so late network replies find null fields and return early.
 */
package cn.jaltara.shangyiyi.member.fragment.collect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.ImagePagerActivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookDetailsActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.SnackbarUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectCookBookFragment extends LazyFragment{


    /**
     * Stays empty until initView reads userSession from DefaultShared, so initView has to run
     * before the first initData call.
     */
    private String session="";

    /**
     * Backing list shared with the adapter; created in initView, cleared when page 0 arrives and
     * appended to for later pages.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Start index of the page last requested: refresh sets it to 0 and load-more adds 10, matching
     * the rows value of 10, giving 0, 10, 20 and so on.
     */
    private int offset=0;

    /**
     * These three fields are filled by ButterKnife.bind and set back to null by ButterKnife.unbind
     * in onDestroyView.
     */
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewLoadingLayout;



    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before binding, and binding before initView, which uses the bound
        // fields at once.
        setContentView(R.layout.xrefreshview_recycleiview);
        //如果你需要考虑更好的兼容性，请使用 getRootView()方法获取 rootView ，并且在 onDestroyView() 进行解绑
        ButterKnife.bind(this, getRootView());
        initView();
        // offset is still 0 here, so this loads the first page and takes the replace path in
        // onSuccess.
        initData(offset);
    }

    /**
     * The parameter hides the field; the callbacks below test this captured value, not whatever
     * the field holds when the reply arrives.
     */
    private void initData(final int offset ) {

        try {
            JSONObject request_json = new JSONObject();
            request_json.put("session", session);
            request_json.put("type", "cookbook");
            request_json.put("offset", offset);
            request_json.put("rows", 10);

            // The request JSON goes through AES.map_encode, and the resulting map is what gets
            // posted.
            Map<String, Object> map = AES.map_encode(request_json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL+APPUrl.Member_collect_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The reply can arrive after onDestroyView has unbound the views; returning
                    // here keeps the code below from using null fields.
                    if (recycleviewLineItemXrefreshview == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(data);

                    JSONArray re_result = json.getJSONArray("re_result");

                    // Page 0 replaces everything: the old rows are cleared, the refresh spinner
                    // stops and load-more is re-enabled. An empty first page shows the empty view
                    // instead of the list.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);

                        if (re_result.length() == 0) {
                            mRecycleviewLoadingLayout.showEmpty();
                        } else {
                            mRecycleviewLoadingLayout.showContent();
                        }

                    } else {
                        // A later page with no rows marks loading as complete, so the list stops
                        // asking for more; for example, a request at offset 20 that returns
                        // nothing ends paging.
                        if (re_result.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);

                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }

                    // getString and getJSONArray throw JSONException when a key is missing, and
                    // that exception leaves onSuccess, which declares it.
                    for (int i = 0; i < re_result.length(); i++) {

                        JavaBean javaBean = new JavaBean();


                        JSONObject itemJson = (JSONObject) re_result.get(i);

                        //菜谱id
                        String id = itemJson.getString("id");

                        //收藏 id
                        String collect_id = itemJson.getString("collect_id");
                        javaBean.setJavabean7(collect_id);

                        //时间
                        String add_time = itemJson.getString("add_time");
                        javaBean.setJavabean1(add_time);
                        //标题
                        String name = itemJson.getString("name");
                        javaBean.setJavabean2(name);
                        //封面图
                        String img = itemJson.getString("img");
                        javaBean.setJavabean3(img);
                        //图片数组
                        JSONArray img_arr = itemJson.getJSONArray("img_arr");
                        ArrayList<String> itemList = new ArrayList<String>();
                        for (int j = 0; j < img_arr.length(); j++) {
                            // Each img_arr entry is cast straight to String, so an entry that is
                            // not a JSON string fails here.
                            String itemImg = (String) img_arr.get(j);
                            itemList.add(itemImg);

                        }
                        javaBean.setList(itemList);
                        //智灵名字
                        String cooker_name = itemJson.getString("cooker_name");
                        javaBean.setJavabean4(cooker_name);
                        //智灵id
                        String cooker_id = itemJson.getString("cooker_id");
                        javaBean.setJavabean5(cooker_id);
                        //智灵头像
                        String cooker_icon = itemJson.getString("cooker_icon");
                        javaBean.setJavabean6(cooker_icon);

                        datas.add(javaBean);
                    }
                    // One notification after all rows are appended, covering both the cleared and
                    // the extended case.
                    adapter.notifyDataSetChanged();


                }

                @Override
                public void onError(String msg) {
                    if (mRecycleviewLoadingLayout == null) {
                        return;
                    }
                    // Any failed page, including a load-more, shows the full error view. Retry
                    // always starts again from offset 0, and the offset field is reset too.
                    mRecycleviewLoadingLayout.showError();
                    // Retry shows the loading view first, because showError replaced it, then
                    // requests page 0.
                    mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecycleviewLoadingLayout.showLoading();
                            CollectCookBookFragment.this.offset = 0;
                            initData(0);
                        }
                    });
                }
            });

        } catch (JSONException e) {
            // If building the request fails, nothing is posted and the loading view stays as it
            // was.
            e.printStackTrace();
        }
    }

    private void initView() {
        // The loading view stays up until the first reply switches to content, empty or error.
        mRecycleviewLoadingLayout.showLoading();
        session= DefaultShared.getStringValue(getActivity(),"userSession","");
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each pull waits 500 ms on a main-thread Handler before the request, and resets
                // offset inside the delayed task rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset =0;
                        initData(offset);
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is advanced before the call, so the next page starts right
                        // after the rows already shown.
                        offset+=10;
                        initData(offset);
                    }
                }, 500);
            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycleviewLineItemRecycleview.getLayoutParams();


        //用它来优化每个Item的布局。
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        //设置布局管理器
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleviewLineItemRecycleview.setItemAnimator(new DefaultItemAnimator());

        // Must exist before any initData reply arrives; that holds because onCreateViewLazy calls
        // initData only after initView.
        datas = new ArrayList<>();

        // Each row shows the cooker icon (Javabean6), cooker name (Javabean4), time formatted from
        // Javabean1 and title (Javabean2), plus a grid of the bean's image list.
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.cookbook_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, final int position, boolean isScrolling) {

                // 智灵头像 数据
                final CircleImageView ivCookerIcon = (CircleImageView) vHolder.getView(R.id.cookbook_item_cv_photo);
                GlidLoad.CircleImage(getActivity(), data.getJavabean6(), ivCookerIcon);
                // 智灵名字
                final TextView tvCookName = (TextView) vHolder.getView(R.id.cookbook_item_tv_name);
                tvCookName.setText(data.getJavabean4());
                // 时间
                final TextView tvCookTime = (TextView) vHolder.getView(R.id.cookbook_item_tv_time);
                String time = DateUtils.timesTwo(data.getJavabean1());
                tvCookTime.setText(time);
                // 标题
                final TextView tvTitle = (TextView) vHolder.getView(R.id.cookbook_item_tv_title);
                tvTitle.setText(data.getJavabean2());
                // The price and evaluate row is made visible, but the price is hidden and the
                // evaluate text is reused as the cancel-collection button.
                vHolder.getView(R.id.cookbook_item_ll_price_and_evaluate).setVisibility(View.VISIBLE);
                vHolder.getView(R.id.cookbook_item_tv_price).setVisibility(View.GONE);
                // 取消收藏按钮
                final TextView mTvDelete = (TextView) vHolder.getView(R.id.cookbook_item_tv_evaluate);
                mTvDelete.setText("取消收藏");
                mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured when this row was bound; deleteCollect
                        // reads the item at that index right away.
                        deleteCollect(v, position);

                    }
                });

                // 点击显示大图
                MyGridView cookbookItemGridview = (MyGridView) vHolder.getView(R.id.cookbook_item_gridview);

                List<String> cookbook_datas = data.getList();

                // A new grid adapter is made each time a row is bound; inside its showData, data
                // is one image URL string, not the row's bean.
                AbsAdapter<String> cookbook_adapter = new AbsAdapter<String>(getActivity(), cookbook_datas, R.layout.cookbook_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        ImageView itemIcon = (ImageView) vHolder.getView(R.id.cookbook_gride_item_image);
                        GlidLoad.SetImagView(getActivity(),data,itemIcon);

                    }
                };
                cookbookItemGridview.setAdapter(cookbook_adapter);
                // Tapping image i opens the pager at index i with the row's full image URL list,
                // so the pager can page through the whole set.
                cookbookItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        intent.putExtra("image_index", i);
                        intent.putStringArrayListExtra("image_urls",data.getList());
                        startActivity(intent);
                    }
                });

            }
        };

        recycleviewLineItemRecycleview.setAdapter(adapter);

        // Row taps read the bean from datas by adapter position and pass its Javabean7 value, the
        // collect_id stored while parsing, under the COOK_BOOK_ID key.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳到菜谱详情页面
                JavaBean javaBean = datas.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("COOK_BOOK_ID", javaBean.getJavabean7());
                IntentUtils.startActivity(getActivity(), CookBookDetailsActivity.class, bundle);
            }
        });




    }

    /**
     * Posts a cancel request (is_cancel 1) for the item's collect_id and removes the row only when
     * the server replies with success.
     */
    private void deleteCollect(final View v, final int position) {
        try {
            // The bean is read before the request is sent, so the success callback works on this
            // exact item.
            final JavaBean javaBean = datas.get(position);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session",session);
            jsonObject.put("type","cookbook");
            jsonObject.put("collect_id",javaBean.getJavabean7());
            jsonObject.put("is_cancel",1);

            Map map = AES.map_encode(jsonObject);

            new OkHttpUtil(getActivity()).post(APPUrl.URL+APPUrl.Member_collect,map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {

                    // Parsing the reply throws if it is not a JSON object, and then the row is not
                    // removed.
                    JSONObject json = new JSONObject(data);
                    // Removes the row's current position, looked up from the item itself, so a
                    // list change before the reply arrived does not remove a different row.
                    int index = datas.indexOf(javaBean);
                    if (index >= 0) {
                        adapter.deleteData(index);
                    }
                    adapter.notifyDataSetChanged();

                    // The snackbar is anchored to the tapped button, so it appears in that
                    // button's window.
                    SnackbarUtils.Short(v, "已取消").info().show();
                }

                @Override
                public void onError(String msg) {
                    SnackbarUtils.Short(v, "取消失败").info().show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroyView() {
        // After this the bound fields are null, so list and delete callbacks that arrive late must
        // not touch them.
        super.onDestroyView();
        //解绑
        ButterKnife.unbind(this);
    }
}
