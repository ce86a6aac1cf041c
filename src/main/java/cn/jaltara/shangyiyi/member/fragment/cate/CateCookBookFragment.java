/*
 * Shows a paged list of recipes for the user's city, with pull-to-refresh and load-more. When the
 * view is created lazily, the fragment binds its views and builds the list and its listeners in
 * initView, then requests the first page. initData posts an encoded JSON request with an offset
 * and 10 rows. Its callback clears the list when the offset is 0 and appends otherwise, and it
 * updates the loading layout and the refresh widget. The offset field is shared by the refresh,
 * load-more and retry paths, and the callback relies on the datas and adapter that initView
 * creates.
 */
package cn.jaltara.shangyiyi.member.fragment.cate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import cn.jaltara.shangyiyi.member.util.LazyFragment;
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

public class CateCookBookFragment extends LazyFragment {
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    /**
     * Start index of the last page requested; pages are 10 rows, so it steps 0, 10, 20 and so on.
     */
    private int offset =0;
    /**
     * Backing list shared with the adapter; it is created once in initView and then cleared or
     * appended in place, so the adapter sees every change without being rebuilt.
     */
    public List<JavaBean> datas;
    public AbsReAdapter<JavaBean> adapter;
    /**
     * Optional search filter, sent only when non-empty and read again on each request, so a new
     * value applies from the next initData call.
     */
    public String keywords;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView uses them, and initView must
        // create datas and adapter before the request callback touches them.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this, getRootView());
        initView();
        initData(offset);
    }

    /**
     * The offset parameter shadows the field, and the callback uses the parameter to choose
     * between replacing and appending. For example, initData(0) clears the list, while
     * initData(20) with an empty result only marks loading as complete.
     */
    public void initData(final int offset) {
        try {
            // The city code comes from shared preferences under "userCode", with "029" used when
            // nothing is stored.
            String city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("gourmet_index", 1);
            if (!TextUtils.isEmpty(keywords)) {
                json.put("keywords", keywords);
            }
            json.put("offset", offset);//开始条数
            json.put("rows",10);//每页条数

            // The finished JSON goes through AES.map_encode, which produces the parameter map that
            // is posted.
            Map map =  AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.GourmetChannel_cookbook_list,
                    map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject json_result = new JSONObject(data);
                            JSONArray jsonArray=json_result.getJSONArray("re_result");
                            // First page: old rows are dropped, the pull-down spinner stops and
                            // load-more is reopened. The loading layout then shows the empty or
                            // the content view, depending on whether any rows came back.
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
                                // Later page: an empty array means the end of the list, so
                                // load-more is closed; otherwise only the current load-more
                                // spinner is stopped.
                                if (jsonArray.length() == 0) {
                                    recycleviewLineItemXrefreshview.setLoadComplete(true);
                                } else {
                                    recycleviewLineItemXrefreshview.stopLoadMore();
                                }
                            }
                            // Each recipe becomes a JavaBean with the id in slot 1, the name in
                            // slot 3, the cooker's id, name and icon in slots 4 to 6, and add_time
                            // in slot 7. A missing key makes getString throw and leaves onSuccess
                            // before the adapter is notified.
                            for (int k=0;k< jsonArray.length();k++)
                            {
                                ArrayList<String> imags_list=new ArrayList<>();
                                JSONObject json_cook= jsonArray.getJSONObject(k);
                                JavaBean bean_cook=new JavaBean();
                                bean_cook.setJavabean1(json_cook.getString("id"));//菜谱ID
                                bean_cook.setJavabean3(json_cook.getString("name"));//菜谱名称
                                bean_cook.setJavabean4(json_cook.getString("cooker_id"));//厨师ID
                                bean_cook.setJavabean5(json_cook.getString("cooker_name"));//厨师名字
                                bean_cook.setJavabean6(json_cook.getString("cooker_icon"));//厨师头像
                                bean_cook.setJavabean7(json_cook.getString("add_time"));//添加时间

                                // img_arr is copied into a fresh list for each recipe; the row's
                                // image grid and the preview screen both use this list.
                                JSONArray imgs=json_cook.getJSONArray("img_arr");
                                for (int n=0;n<imgs.length();n++)
                                {
                                    imags_list.add(  imgs.get(n).toString());
                                }
                                bean_cook.setList(imags_list);
                                datas.add(bean_cook);
                            }
                            // One full refresh after all rows are added covers both the replace
                            // case and the append case.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg) {
                            // The retry resets the shared offset field as well as passing 0, so
                            // later load-more steps count from the first page again.
                            recycleviewLoadingLayout.showError();
                            recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    recycleviewLoadingLayout.showLoading();
                                    CateCookBookFragment.this.offset = 0;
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
        recycleviewLoadingLayout.showLoading();
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas=new ArrayList<>();
        // Binds one recipe row: the avatar from slot 6, the cooker name from slot 5, the title
        // from slot 3, and the time from slot 7 formatted by DateUtils.timet.
        adapter=new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.cookbook_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                CircleImageView cv_photo=vHolder.getView(R.id.cookbook_item_cv_photo);
                GlidLoad.CircleImage(getActivity(),data.getJavabean6(),cv_photo);
                TextView tv_name=vHolder.getView(R.id.cookbook_item_tv_name);
                tv_name.setText(data.getJavabean5());
                TextView tv_title=vHolder.getView(R.id.cookbook_item_tv_title);
                tv_title.setText( data.getJavabean3());
                TextView tv_time=vHolder.getView(R.id.cookbook_item_tv_time);
                tv_time.setText(DateUtils.timet( data.getJavabean7()));

                MyGridView cookbook_item_gridview= ( MyGridView)vHolder.getView(R.id.cookbook_item_gridview);
                // A new image adapter and click listener are made on every bind, so a recycled row
                // shows the images of the recipe now at its position.
                ImageAdapter image_adapter=new ImageAdapter(getActivity(),data.getList());
                cookbook_item_gridview.setAdapter(image_adapter);
                cookbook_item_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the preview at the tapped image index, with the whole URL list of
                        // this recipe.
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        // 图片预览
                        intent.putExtra("image_index",position);
                        intent.putStringArrayListExtra("image_urls",data.getList());
                        startActivity(intent);
                    }
                });
            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        // Both actions run after a 500 ms delay. Refresh resets offset to 0, and load-more adds
        // 10; after two load-mores, for example, offset is 20 and the request asks for items 20 to
        // 29.
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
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
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas directly, and the recipe id from slot 1 is passed to
                // the details screen.
                Intent intent=new Intent(getActivity(), CookBookDetailsActivity.class);
                intent.putExtra("COOK_BOOK_ID",datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });

    }
}
