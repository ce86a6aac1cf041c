/*
 * Lists the signed-in user's cookbook orders in a paged, pull-to-refresh list. Each resume resets
 * the field offset to 0 and calls initData, which posts the stored session and offset to the
 * order-list endpoint. The JSON reply is parsed into JavaBeans appended to datas, and the shared
 * adapter is notified. Pull-down and load-more requests go through initData too, with the offset
 * reset to 0 or advanced by 10. The success handler also drives the refresh view and loading
 * layout, choosing between empty, content, load-complete and stop-loading states from the offset
 * and the result count.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.ImagePagerActivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookDetailsActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.adapter.ImageAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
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

/**
 * 我的菜谱
 */
public class MyCookBookActivity extends BaseActivity {
    private TextView tv_content;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    /**
     * Paging cursor sent to the server; 0 means the first page and each load-more adds 10.
     */
    private int offset = 0;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Shared by the adapter, the row click listener and initData, which clears it for offset 0 and
     * appends otherwise.
     */
    private List<JavaBean> datas;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        datas.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        initData(offset);
    }

    /**
     * The parameter shadows the field, so the callback below sees the offset this request was made
     * with, not whatever the field holds when the reply arrives.
     */
    private void initData(final int offset) {
        try {
            String session = DefaultShared.getStringValue(this, "userSession", "");
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("offset", offset);
            // The request body is the session and offset JSON passed through AES.map_encode; the
            // session falls back to "" when none is stored.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_cookbook_order_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jb = new JSONObject(data);
                    JSONArray jsonArray = jb.getJSONArray("re_result");
                    // A first-page reply replaces the list and ends any pull-down refresh. It also
                    // re-enables load-more, then shows the empty view if nothing came back and the
                    // content view otherwise.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // For a later page, an empty result marks loading as complete, so the view
                        // stops asking for more; any other result just ends the current load-more.
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }

                    // Each order becomes one JavaBean: 1 order id, 2 cookbook id, 3 name, 4 icon
                    // URL, 5 add time, 6 is_reply, 7 price. The image array goes into the bean's
                    // list. getString throws if a key is missing.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArrayList<String> imags_list = new ArrayList<>();
                        JSONObject json_cook = jsonArray.getJSONObject(i);
                        JavaBean bean_cook = new JavaBean();
                        bean_cook.setJavabean1(json_cook.getString("id"));
                        bean_cook.setJavabean2(json_cook.getString("cookbook_id"));
                        bean_cook.setJavabean3(json_cook.getString("cookbook_name"));
                        bean_cook.setJavabean4(json_cook.getString("cooker_icon"));
                        bean_cook.setJavabean5(json_cook.getString("add_time"));
                        bean_cook.setJavabean6(json_cook.getString("is_reply"));     // is_reply  int  1已评论；0未评论
                        bean_cook.setJavabean7(json_cook.getString("price"));
                        JSONArray imgs = json_cook.getJSONArray("cookbook_img_arr");
                        for (int n = 0; n < imgs.length(); n++) {
                            imags_list.add(imgs.get(n).toString());
                        }
                        bean_cook.setList(imags_list);
                        datas.add(bean_cook);
                    }
                    // Called once after the whole batch is parsed, so the list refreshes after
                    // both a replace and an append.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recycleviewLoadingLayout.showLoading();
                            MyCookBookActivity.this.offset = 0;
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
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("我的菜谱");
        setXRefreshview(recycleviewLineItemXrefreshview);
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        // Rows come from cookbook_item. The title is always hidden and the price/evaluate block is
        // always shown for this screen, and the time goes through DateUtils.timet.
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.cookbook_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                CircleImageView cv_photo = vHolder.getView(R.id.cookbook_item_cv_photo);
                GlidLoad.CircleImage(MyCookBookActivity.this, data.getJavabean4(), cv_photo);

                TextView tv_name = vHolder.getView(R.id.cookbook_item_tv_name);
                tv_name.setText("菜谱名称：" + data.getJavabean3());

                TextView tv_title = vHolder.getView(R.id.cookbook_item_tv_title);
                tv_title.setVisibility(View.GONE);

                TextView tv_time = vHolder.getView(R.id.cookbook_item_tv_time);
                tv_time.setText("下单时间：" + DateUtils.timet(data.getJavabean5()));

                MyGridView cookbookItemGridview = vHolder.getView(R.id.cookbook_item_gridview);
                // A fresh ImageAdapter is built on every bind, from this order's image list.
                ImageAdapter image_adapter = new ImageAdapter(MyCookBookActivity.this, data.getList());
                cookbookItemGridview.setAdapter(image_adapter);

                LinearLayout cookbook_item_ll = vHolder.getView(R.id.cookbook_item_ll_price_and_evaluate);
                cookbook_item_ll.setVisibility(View.VISIBLE);

                TextView tv_price = vHolder.getView(R.id.cookbook_item_tv_price);
                tv_price.setText("¥ " + data.getJavabean7());

                TextView tv_evaluate = vHolder.getView(R.id.cookbook_item_tv_evaluate);
                // Slot 6 equal to "0" shows the comment label; any other value, including "1",
                // shows the already-commented label.
                if (data.getJavabean6().equals("0")) {
                    tv_evaluate.setText("评论");
                } else {
                    tv_evaluate.setText("已评论");
                }
                tv_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only unreviewed orders open CookEvaluateActivity; for reviewed ones the
                        // tap does nothing.
                        if (data.getJavabean6().equals("0")) {
                            //去评论
                            Intent intent =new Intent(MyCookBookActivity.this,CookEvaluateActivity.class);
                            // The extra named cookbook_id carries slot 1, which holds the order's
                            // "id" field, not the cookbook_id field.
                            intent.putExtra("cookbook_id",data.getJavabean1());
                            startActivity(intent);
                        }
                    }
                });

                // Opens the image pager at the tapped image, passing this order's full URL list so
                // the pager can move between its images.
                cookbookItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent = new Intent(MyCookBookActivity.this, ImagePagerActivity.class);
                        intent.putExtra("image_index", position);
                        ArrayList<String> string_list = new ArrayList<String>();
                        string_list = data.getList();
                        intent.putStringArrayListExtra("image_urls", string_list);
                        startActivity(intent);

                    }
                });

            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);


        // A row tap opens the cookbook details using slot 2, the cookbook_id, looked up in datas
        // by adapter position.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent =new Intent(MyCookBookActivity.this, CookBookDetailsActivity.class);
                intent.putExtra("COOK_BOOK_ID",datas.get(position).getJavabean2());
                startActivity(intent);
            }
        });

        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both refresh paths wait 500 ms before requesting, then go through initData.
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
                        // Steps through pages of 10: starting at 0, the first load-more sends 10
                        // and the next sends 20. A pull-down resets it to 0.
                        offset += 10;
                        initData(offset);
                    }
                }, 500);
            }
        });


    }


}
