/*
 * Lists the user's collected videos in a two-column grid with pull-to-refresh and load-more. A tap
 * plays the video, and the like action cancels its collection. initView configures the refresh
 * listener, grid and adapter around datas. initData then requests 10 rows at a time from an
 * offset, replacing the list for page 0 and appending otherwise. A tap reports the play through
 * getCount and opens Mp4PlayerActivity, and both getCount's success and the player's return reset
 * offset to 0 and reload. Cancelling posts a request and removes the row only after a successful
 * answer.
 */
package cn.jaltara.shangyiyi.member.fragment.collect;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.CateVideoAdaper;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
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

/**
 * Serves as both the item-click listener and the like-click listener of the adapter.
 */
public class CollectVideoFragment extends LazyFragment implements CateVideoAdaper.OnItemClickListener, CateVideoAdaper.onLikeClickListener {

    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewItemLoadinglayout;
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView cateRecommentgridview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView cateRecommentXrefreshview;
    private List<JavaBean> datas;
    private CateVideoAdaper adapter;
    private String session = "";
    /**
     * Row index of the next page. Load-more moves it by 10 to match the rows value, and refresh,
     * retry, the play report and the player's return reset it to 0.
     */
    private int offset = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding precedes initView, which uses the bound views immediately.
        ButterKnife.bind(this, getRootView());
        initView();
        initData(offset);
    }

    /**
     * The offset parameter hides the field, and the callbacks compare this captured value, so each
     * response takes the first-page or later-page branch according to the offset it asked for.
     */
    private void initData(final int offset) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("type", "video");
            requestJson.put("offset", offset);
            requestJson.put("rows", 10);
            Map<String, Object> map = AES.map_encode(requestJson);
            OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            okHttpUtil.post(APPUrl.URL + APPUrl.Member_collect_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // This is null once onDestroyView has unbound the views, or before the lazy
                    // view is created; a response that arrives then is dropped.
                    if (cateRecommentXrefreshview == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(data);
                    JSONArray re_result = json.getJSONArray("re_result");
                    if (offset == 0) {
                        //清除数据
                        datas.clear();
                        //停止刷新
                        cateRecommentXrefreshview.stopRefresh();
                        //设置数据没加载完毕
                        cateRecommentXrefreshview.setLoadComplete(false);
                        if (re_result.length() == 0) {
                            mRecycleviewItemLoadinglayout.showEmpty();
                        } else {
                            mRecycleviewItemLoadinglayout.showContent();
                        }
                    } else {
                        // Example: with 14 collected videos served 10 per page, offset 0 returns
                        // 10 rows and offset 10 returns 4. The next load-more at offset 20 returns
                        // none and sets load complete.
                        if (re_result.length() == 0) {
                            cateRecommentXrefreshview.setLoadComplete(true);//设置数据加载完毕
                        } else {
                            cateRecommentXrefreshview.stopLoadMore();
                        }
                    }
                    // Slots 1 to 8 hold the formatted add_time, name, img, collect_nums, id, url,
                    // collect_id and read_nums in that order. onItemClick reads slots 5 and 6, and
                    // onLikeClick reads slot 7. A missing key makes getString throw, which ends
                    // onSuccess before the notify.
                    for (int i = 0; i < re_result.length(); i++) {
                        JavaBean javaBean = new JavaBean();
                        JSONObject jsonObject = (JSONObject) re_result.get(i);
                        String id = jsonObject.getString("id");
                        String add_time = jsonObject.getString("add_time");
                        String time = DateUtils.time(add_time);
                        String name = jsonObject.getString("name");
                        String img = jsonObject.getString("img");
                        String collect_nums = jsonObject.getString("collect_nums");
                        javaBean.setJavabean1(time);
                        javaBean.setJavabean2(name);
                        javaBean.setJavabean3(img);
                        javaBean.setJavabean4(collect_nums);
                        javaBean.setJavabean5(id);
                        String url = jsonObject.getString("url");
                        javaBean.setJavabean6(url);
                        String collect_id = jsonObject.getString("collect_id");
                        javaBean.setJavabean7(collect_id);
                        String read_nums = jsonObject.getString("read_nums");
                        javaBean.setJavabean8(read_nums);
                        datas.add(javaBean);
                    }
                    // A single notify covers both a refilled first page and appended pages.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    if (mRecycleviewItemLoadinglayout == null) {
                        return;
                    }
                    // A failed load at any offset replaces the grid with the error view, and retry
                    // reloads from page 0.
                    mRecycleviewItemLoadinglayout.showError();
                    mRecycleviewItemLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecycleviewItemLoadinglayout.showLoading();
                            // Written with the class name because the parameter offset shadows the
                            // field.
                            CollectVideoFragment.this.offset = 0;
                            initData(0);//重试时从第一页加载
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mRecycleviewItemLoadinglayout.showLoading();
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        BaseActivity.setXRefreshview(cateRecommentXrefreshview);
        cateRecommentXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        offset = 0;//下拉刷新时从第一页重新加载
                        initData(offset);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //让他滑动到底部，加载更多
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The step of 10 matches rows in the request, so each load-more asks for
                        // the next block.
                        offset += 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
        cateRecommentgridview.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        cateRecommentgridview.setLayoutManager(layoutManager);
        cateRecommentgridview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets 14 px on both sides and 20 px below, with nothing above. This
                // leaves 28 px between neighbouring columns and 14 px at the grid edges.
                outRect.left = 14;
                outRect.right = 14;
                outRect.bottom = 20;
            }
        });
        // datas must exist before any response is applied, since onSuccess, the click handlers and
        // onActivityResult all use it.
        datas = new ArrayList<>();
        adapter = new CateVideoAdaper(getActivity(), datas, 3);
        cateRecommentgridview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLikeClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Slot 5 holds the video id, which is reported before the player starts; the player gets
        // its url from slot 6.
        String id = datas.get(position).getJavabean5();
        getCount(id);
        Intent intent = new Intent(getActivity(), Mp4PlayerActivity.class);
        int PLAY_TYPE = 3;
        intent.putExtra("PLAY_TYPE", PLAY_TYPE);
        intent.putExtra("url", datas.get(position).getJavabean6());
        // onActivityResult reloads for any request code and result code, so the value 40 is not
        // checked there.
        startActivityForResult(intent, 40);
    }

    @Override
    public void onLikeClick(final View v, final int position) {
        final JavaBean javaBean = datas.get(position);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("type", "video");
            // Cancelling uses collect_id from slot 7, not the video id in slot 5; if the call
            // fails, the row stays.
            jsonObject.put("collect_id", javaBean.getJavabean7());
            jsonObject.put("is_cancel", 1);
            Map map = AES.map_encode(jsonObject);
            OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            okHttpUtil.post(APPUrl.URL + APPUrl.Member_collect, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    // The row is removed by its current position only after the server confirms.
                    int index = datas.indexOf(javaBean);
                    if (index >= 0) {
                        adapter.deleteData(index);
                    }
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

    /**
     * Reports that the video was played. On success it reloads the list from the first page.
     */
    private void getCount(final String id) {
        // The body carries only the video id, without the session, and a failure is ignored
        // without any message.
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            Map map = AES.map_encode(json);
            OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            okHttpUtil.post(APPUrl.URL + APPUrl.Gourmetchannel_video_nums, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);

                    // This reload is separate from the one onActivityResult starts when the player
                    // returns, so a single tap can lead to two page-0 loads.
                    offset = 0;
                    initData(offset);
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing and notifying first blanks the grid at once, instead of showing old rows until
        // the response arrives. Resetting offset makes that response take the page-0 branch.
        datas.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        initData(0);
    }
}
