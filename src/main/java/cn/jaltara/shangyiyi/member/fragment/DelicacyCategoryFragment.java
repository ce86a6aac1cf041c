/*
 * Shows a paged grid of goods for one category id and builds its view only when the fragment is
 * first displayed. newInstance stores the id in the arguments, and onCreateViewLazy binds the
 * views, builds the adapter over product_datas and requests the first page. initData posts pid and
 * offset, encoded by AES.map_encode, and appends each returned item to product_datas, which the
 * grid adapter reads directly. A pull-down refresh resets offset to 0 and clears the list, while
 * load-more adds 10 to offset, and both wait 300 ms before requesting. The loading layout switches
 * between content, empty and error, and a retry restarts from offset 0.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import cn.jaltara.shangyiyi.member.activity.home.SD_ShopDetailsActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DelicacyCategoryFragment extends LazyFragment {
    @Bind(R.id.category_gridview)
    GridView mCategoryGridview;
    @Bind(R.id.category_xrefreshview)
    XRefreshView mCategoryXrefreshview;
    @Bind(R.id.category_loadinglayout)
    LoadingLayout categoryLoadinglayout;

    /**
     * Read back from the arguments on every initData call.
     */
    private String pid;
    /**
     * Shared list behind product_adapter: each page is appended to it, and refresh or retry clears
     * it; item clicks index into it by position.
     */
    private List<JavaBean> product_datas;
    private AbsAdapter<JavaBean> product_adapter;
    /**
     * Start row of the last requested page: raised by 10 on each load-more and reset to 0 by
     * refresh or retry.
     */
    private int offset = 0;

    /**
     * 传入类型id
     */
    public static DelicacyCategoryFragment newInstance(String pid) {
        Bundle args = new Bundle();
        DelicacyCategoryFragment fragment = new DelicacyCategoryFragment();
        // Stored under "PID" as a Serializable, and initData casts it back to String.
        args.putSerializable("PID", pid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_delicacy_category);
        ButterKnife.bind(this, getRootView());

        // initView must run first, because the request callback appends to product_datas and
        // notifies product_adapter, both created there.
        initView();
        initData(offset);
    }

    /**
     * The parameter shadows the offset field, and the callback tests this parameter to tell the
     * first page from later ones.
     */
    private void initData(int offset) {
        pid = (String) getArguments().getSerializable("PID");
        try {
            JSONObject json = new JSONObject();
            json.put("pid", pid);
            json.put("offset", offset);
            Map<String, Object> map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.ExpressFresh_goods_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray array_goods = new JSONObject(data).getJSONArray("re_result");
                    for (int i = 0; i < array_goods.length(); i++) {
                        JSONObject json_goods = array_goods.getJSONObject(i);
                        JavaBean bean_goods = new JavaBean();
                        // Slot layout read by the adapter and click handler: 1 id, 2 shop_id, 3
                        // name, 4 img, 5 price, 6 unit, 7 sale_nums.
                        bean_goods.setJavabean1(json_goods.getString("id"));
                        bean_goods.setJavabean2(json_goods.getString("shop_id"));
                        bean_goods.setJavabean3(json_goods.getString("name"));
                        bean_goods.setJavabean4(json_goods.getString("img"));
                        bean_goods.setJavabean5(json_goods.getString("price"));
                        bean_goods.setJavabean6(json_goods.getString("unit"));
                        bean_goods.setJavabean7(json_goods.getString("sale_nums"));
                        product_datas.add(bean_goods);
                    }

                    // A first page stops the refresh animation and re-enables load-more, then
                    // shows either the empty view or the content. A later page that comes back
                    // empty marks loading as complete instead: offset 0 with no items gives
                    // showEmpty, offset 20 with no items gives setLoadComplete(true).
                    if (offset == 0) {
                        mCategoryXrefreshview.stopRefresh();
                        mCategoryXrefreshview.setLoadComplete(false);
                        if ((array_goods.length()) == 0) {
                            categoryLoadinglayout.showEmpty();
                        } else {
                            categoryLoadinglayout.showContent();
                        }
                    } else {
                        if ((array_goods.length()) == 0)
                            mCategoryXrefreshview.setLoadComplete(true);
                        else
                            mCategoryXrefreshview.stopLoadMore();
                    }
                    // Notified after all items of the page are appended, so the grid redraws once
                    // per reply.
                    product_adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(String msg) {
                    // The retry listener is attached here, so it exists only after the first
                    // failure.
                    categoryLoadinglayout.showError();
                    categoryLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            categoryLoadinglayout.showLoading();
                            // Retry starts again from offset 0 with an empty product_datas.
                            DelicacyCategoryFragment.this.offset = 0;
                            product_datas.clear();
                            product_adapter.notifyDataSetChanged();
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            // If building the request JSON fails, no request is sent and the view keeps whatever
            // state it had.
            e.printStackTrace();
        }

    }

    private void initView() {
        BaseActivity.setXRefreshview(mCategoryXrefreshview);
        product_datas = new ArrayList<>();
        // Each grid cell reads the JavaBean slots set in initData.
        product_adapter = new AbsAdapter<JavaBean>(getActivity(), product_datas, R.layout.express_grid_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_name = vHolder.getView(R.id.express_grid_item_tv_name);
                TextView tv_price = vHolder.getView(R.id.express_grid_item_tv_price);
                TextView tv_sales = vHolder.getView(R.id.express_grid_item_tv_people);
                ImageView image = vHolder.getView(R.id.express_grid_item_image);
                GlidLoad.SetImagView(getActivity(), data.getJavabean4(), image);

                tv_name.setText(data.getJavabean3());
                // Price and unit are joined with a slash, so price "12.5" and unit "kg" show
                // "12.5/kg".
                tv_price.setText(data.getJavabean5() + "/" + data.getJavabean6());
                tv_sales.setText(data.getJavabean7() + "人付款");

            }
        };
        mCategoryGridview.setAdapter(product_adapter);
        mCategoryGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent(getActivity(), SD_ShopDetailsActivity.class);
                // The position matches a product_datas index because the adapter was built on that
                // same list.
                intent.putExtra("id", product_datas.get(position).getJavabean1());
                intent.putExtra("shop_id", product_datas.get(position).getJavabean2());
                startActivity(intent);
            }
        });

        mCategoryXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The Handler is created in the listener callback and posts to that thread's
                // looper after 300 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        // Clearing and notifying before the request empties the grid while the
                        // first page reloads.
                        product_datas.clear();
                        product_adapter.notifyDataSetChanged();
                        initData(offset);
                    }
                }, 300);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after two load-mores the request is sent with offset 20.
                        offset += 10;
                        initData(offset);
                    }
                }, 300);
            }
        });
    }

}
