/*
 * Shows a two-column grid of videos fetched page by page, and lets the user play a video or toggle
 * whether it is collected. onCreateViewLazy binds the views, reads the stored session, sets up the
 * grid and pull listeners in initView, and then loads page 0 through initData. Pull-down and
 * load-more call initData again. The datas list is the same instance the adapter draws from, so
 * initData and onLikeClick change it and then notify the adapter. Each request body is a
 * JSONObject turned into a form map by AES.map_encode and posted with OkHttpUtil.
 */
package cn.jaltara.shangyiyi.member.fragment.cate;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.CateVideoAdaper;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.SnackbarUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.Mp4PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CateVideoFragment extends LazyFragment implements CateVideoAdaper.OnItemClickListener, CateVideoAdaper.onLikeClickListener {

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView mRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView mXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mLoadingLayout;
    public List<JavaBean> datas;
    public CateVideoAdaper adapter;
    public int offset = 0;
    public String keywords;
    /**
     * Read once in onCreateViewLazy and sent with list and collect requests; stays empty when
     * nothing is stored.
     */
    private String session = "";


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this, this.getRootView());
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        initView();
        initData(offset);
    }

    public void initData(final int offset) {
        try {
            // Falls back to "029" when no code is stored.
            String city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
            JSONObject json = new JSONObject();
            json.put("citycode",city_code);
            // The keywords field is not set in this class, so it is sent only if set from outside
            // and non-empty.
            if(!TextUtils.isEmpty(keywords))
                json.put("keywords",keywords);
            json.put("session",session);
            json.put("offset", offset);
            json.put("rows", 10);
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.GourmetChannel_video_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // After onDestroyView the bound views are null, so a response that arrives
                    // late is dropped here.
                    if (mXrefreshview == null) {
                        return;
                    }
                    JSONObject result = new JSONObject(data);
                    JSONArray jsonArray = result.getJSONArray("re_result");
                    // The parameter shadows the field, so the field takes the page offset only now
                    // that the page has arrived.
                    CateVideoFragment.this.offset = offset;
                    // A first page replaces the whole list and ends the pull-down refresh.
                    // Clearing load-complete lets paging start again. An empty first page shows
                    // the empty state.
                    if (offset == 0) {
                        datas.clear();
                        mXrefreshview.stopRefresh();
                        mXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            mLoadingLayout.showEmpty();
                        } else {
                            mLoadingLayout.showContent();
                        }
                    } else {
                        // A later page that comes back empty marks the end, so load-more stops
                        // asking. Otherwise only the load-more indicator is stopped.
                        if (jsonArray.length() == 0) {
                            mXrefreshview.setLoadComplete(true);
                        } else {
                            mXrefreshview.stopLoadMore();
                        }
                    }
                    // Each entry's eight fields are copied into bean slots 1 to 8 in this order.
                    // Slot 1 is the id, 4 is the play url, 6 the collect count and 7 the collected
                    // flag, and the click handlers read them back by these slots. getString throws
                    // JSONException when a key is missing.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_video = jsonArray.getJSONObject(i);
                        JavaBean bean_video = new JavaBean();
                        bean_video.setJavabean1(json_video.getString("id"));
                        bean_video.setJavabean2(json_video.getString("img"));
                        bean_video.setJavabean3(json_video.getString("name"));
                        bean_video.setJavabean4(json_video.getString("url"));
                        bean_video.setJavabean5(json_video.getString("time"));
                        bean_video.setJavabean6(json_video.getString("collect_nums"));
                        bean_video.setJavabean7(json_video.getString("is_collect"));
                        bean_video.setJavabean8(json_video.getString("read_nums"));
                        datas.add(bean_video);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    if (mLoadingLayout == null) {
                        return;
                    }
                    // The retry listener is set again on each failure, so only the latest one
                    // applies.
                    mLoadingLayout.showError();
                    mLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /**重试*/
                            mLoadingLayout.showLoading();
                            // Retry always restarts from the first page; the offset field is
                            // set back to it once that page loads.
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
        // Hands the refresh view to a static setter on BaseActivity.
        BaseActivity.setXRefreshview(mXrefreshview);
        /**创建recycleview*/
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Adds 14 px left and right and 20 px below every grid cell.
        mRecycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 14;
                outRect.right = 14;
                outRect.bottom = 20;
            }

        });
        datas = new ArrayList<>();
        // The adapter keeps this list, so datas must not be replaced by a new list later, only
        // cleared and refilled.
        adapter = new CateVideoAdaper(getActivity(), datas, 0);
        mRecycleview.setAdapter(adapter);
        mXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms before reloading page 0. The offset field is reset first, so a
                // later load-more counts from 0.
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
                        // Pages are 10 rows, matching "rows" in the request: offsets run 0, 10,
                        // 20. The offset advances only once the request succeeds.
                        initData(offset + 10);
                    }
                }, 500);
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnLikeClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销注解框架
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(View v, final int position) {
        /**播放视频*/
        getCount(datas.get(position).getJavabean1());
        Intent intent = new Intent(getActivity(), Mp4PlayerActivity.class);
        // PLAY_TYPE 3 and request code 40 are passed unchanged.
        intent.putExtra("PLAY_TYPE", 3);
        intent.putExtra("url", datas.get(position).getJavabean4());
        startActivityForResult(intent, 40);

    }

    @Override
    public void onLikeClick(final View v, final int position) {
        final JavaBean javaBean = datas.get(position);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("type", "video");
            jsonObject.put("collect_id", javaBean.getJavabean1());


            // is_collect is true when the item is not collected yet: "0" sends is_cancel 0 to
            // collect it, and any other value sends is_cancel 1 to cancel.
            final boolean is_collect = javaBean.getJavabean7().equals("0");
            if (is_collect) {
                jsonObject.put("is_cancel", 0);
            } else {
                jsonObject.put("is_cancel", 1);
            }

            Map map = AES.map_encode(jsonObject);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Member_collect, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject1 = new JSONObject(data);

                    // The flag is set on success to the state this request asked for, and the count
                    // moves only when the flag changes, e.g. "0" with collect_nums "5" becomes "1"
                    // with "6", with no list reload.
                    if (is_collect) {
                        /**收藏*/

                        if (javaBean.getJavabean7().equals("0")) {
                            // Integer.parseInt throws NumberFormatException if the stored count is
                            // not a plain integer.
                            javaBean.setJavabean6((Integer.parseInt(javaBean.getJavabean6()) + 1) + "");
                        }
                        javaBean.setJavabean7("1");
                        SnackbarUtils.Short(v, "已收藏").info().show();

                    } else {
                        /**取消收藏*/

                        if (!javaBean.getJavabean7().equals("0")) {
                            javaBean.setJavabean6((Integer.parseInt(javaBean.getJavabean6()) - 1) + "");
                        }
                        javaBean.setJavabean7("0");
                        SnackbarUtils.Short(v, "已取消").info().show();
                    }
                    // Redraws only the clicked row, using the position captured at click time.
                    adapter.notifyItemChanged(position);
                }

                // On failure the bean keeps its old flag and count.
                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the clicked video's id to the view-count endpoint. The response must parse as a JSON
     * object before the reload runs.
     */
    private void getCount(String id) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL +APPUrl.Gourmetchannel_video_nums, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject result = new JSONObject(data);
                    // After the view count is posted, the list is reloaded from the first page,
                    // which replaces the whole list.
                    initData(0);
                }

                // A failed count post leaves the list as it is, with no reload.
                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
