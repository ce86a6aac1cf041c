/*
 * Shows the signed-in user's club cards as a paged list, one row per shop, with the shop logo,
 * card code, balance and discount. onCreate binds the views, then initView builds the adapter over
 * the shared datas list, and then initData(0) loads the first page. Each load posts the session
 * and an offset as an encoded map, appends the returned rows to datas and refreshes the adapter.
 * The offset field grows by 10 on every load-more. A row tap opens that shop's card screen, and
 * the title-bar icon opens the consumption records screen.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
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

public class ClubCardAcitity extends BaseActivity {


    /**
     * Filled in by ButterKnife.bind in onCreate and null until then, so nothing may touch these
     * views earlier.
     */
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    private TextView tv_content;
    private ImageView ll_right;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * The same list instance is held by the adapter, appended to by the network callback, and
     * indexed by the item click listener, so these must stay one object.
     */
    private List<JavaBean> datas;
    /**
     * Start index sent to the server: 0 asks for the first page, and each load-more adds 10 before
     * the request.
     */
    private int offset = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Must run before initView, which reads the bound RecyclerView, XRefreshView and
        // LoadingLayout fields.
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The parameter shadows the field, so the callback decides between first page and load-more
     * from the value captured at call time, not from the field's later value.
     */
    private void initData(final int offset) {
        try {
            // Falls back to an empty string when no session has been stored, and the request is
            // still sent.
            String session = DefaultShared.getStringValue(this, "userSession", "");
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("offset", offset);
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberMoney_multiple_shop_vip_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Each element of re_result fills JavaBean slots in order: 1 shop id, 2 code,
                    // 3 money, 4 discount, 5 name, 6 logo, 7 shop_nums. getString throws
                    // JSONException when a key is absent, and that leaves onSuccess before the
                    // adapter is notified.
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("re_result");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject json_array = jsonArray.getJSONObject(i);

                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("multiple_shop_id"));
                        javaBean.setJavabean2(json_array.getString("code"));
                        javaBean.setJavabean3(json_array.getString("money"));
                        javaBean.setJavabean4(json_array.getString("discount"));
                        javaBean.setJavabean5(json_array.getString("name"));
                        javaBean.setJavabean6(json_array.getString("logo"));
                        javaBean.setJavabean7(json_array.getString("shop_nums"));
                        datas.add(javaBean);
                    }
                    // First page: stop the refresh state, re-enable loading more, and switch the
                    // LoadingLayout to empty or content. For example, offset 0 with 3 rows shows
                    // content, and 0 rows shows the empty view.
                    if (offset == 0) {
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // Later page: an empty array marks the end of the list. For example,
                        // offset 20 with no rows calls setLoadComplete(true), while any rows just
                        // end the load-more spinner.
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Needed because rows were added straight into the list the adapter holds.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // The retry button reloads with an offset argument of 0.
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recycleviewLoadingLayout.showLoading();
                            ClubCardAcitity.this.offset = 0;
                            datas.clear();
                            adapter.notifyDataSetChanged();
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            // Only the json.put calls above can throw here, and the error is just printed.
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("会员卡");
        ll_right = (ImageView) findViewById(R.id.title_right);
        ll_right.setVisibility(View.VISIBLE);
        ll_right.setImageResource(R.mipmap.wodehuiyuaka_icon_mingxi);
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ClubCardAcitity.this, ClubCardDetailsActicity.class));
            }
        });

        setXRefreshview(recycleviewLineItemXrefreshview);
        // Pull-to-refresh is off, so only load-more at the bottom starts further requests.
        recycleviewLineItemXrefreshview.setPullRefreshEnable(false);
        // The cast requires the RecyclerView's parent to be a LinearLayout. setMargins changes
        // that params object in place, and the values are pixels.
        LinearLayout.LayoutParams params_linearLayout = (LinearLayout.LayoutParams) recycleviewLineItemRecycleview.getLayoutParams();
        params_linearLayout.setMargins(24, 44, 24, 24);
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        setXRefreshview(recycleviewLineItemXrefreshview);

        datas = new ArrayList<JavaBean>();
        // Binds one club card row, with the logo loaded as a circle from slot 6.
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.clubcard_item) {
            @Override
            public void showData(final ViewHolder vHolder, final JavaBean data, final int position, boolean isScrolling) {


                ImageView imageView = (ImageView) vHolder.getView(R.id.clubcard_item_cv_photo);
                GlidLoad.CircleImage(ClubCardAcitity.this, data.getJavabean6(), imageView);

                TextView tv_name = (TextView) vHolder.getView(R.id.clubcard_item_tv_name);
                TextView tv_code = (TextView) vHolder.getView(R.id.clubcard_item_tv_number);
                TextView tv_money = (TextView) vHolder.getView(R.id.clubcard_item_tv_money);
                TextView tv_discount = (TextView) vHolder.getView(R.id.clubcard_item_tv_discount);


                tv_code.setText(data.getJavabean2());
                tv_money.setText("¥" + data.getJavabean3());
                // A shop_nums of "0" shows the plain name. Otherwise the chain count is appended,
                // so name A with shop_nums "3" shows "A-连锁店  3家". A null count would throw here.
                if (!data.getJavabean7().equals("0")) {
                    tv_name.setText(data.getJavabean5() + "-连锁店" + "  " + data.getJavabean7() + "家");
                } else {
                    tv_name.setText(data.getJavabean5());
                }

                tv_discount.setText(data.getJavabean4() + "折");

            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
                // The field is raised before the request, so successive load-mores ask for offsets
                // 10, 20, 30 and so on.
                offset = offset + 10;
                initData(offset);
            }
        });

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ClubCardAcitity.this, ClubCardShopActivity.class);
                // position indexes datas, the same list the adapter draws from, so the id matches
                // the tapped row.
                intent.putExtra("multiple_shop_id", datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });


    }
}
