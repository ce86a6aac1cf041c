/*
 * Shows a paged grid of live rooms fetched from the server for the type passed in the arguments,
 * and opens a player when a room is tapped. initView runs from onCreateViewLazy after binding. It
 * builds the adapter over the shared datas list, wires pull-to-refresh and load-more, and asks for
 * the first page; onResume asks again from offset 0. Every request goes through initData, whose
 * callback fills datas and switches the loading layout and refresh view between their states. The
 * session string read in onResumeLazy decides whether a tap plays the room or opens login.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.xiaozhibo.login.TCLoginMgr;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.TCLivePlayerActivity;

import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodLiveFragment extends LazyFragment {

    /**
     * Read from the "type" argument in initView and sent as user_type; while it is null or empty
     * no request is made.
     */
    private String type;
    /**
     * Empty means not logged in; it is refreshed in onResumeLazy and checked on each item tap.
     */
    private String session = "";
    /**
     * Sent as the request's "type" key only when non-empty, and also picks the badge label on each
     * cell.
     */
    private String typeUser = "";
    @Bind(R.id.recycleview_item_gridview)
    GridView recycleviewItemGridview;
    @Bind(R.id.recycleview_item_xrefreshview)
    XRefreshView recycleviewItemXrefreshview;
    @Bind(R.id.recycleview_item_loadinglayout)
    LoadingLayout recycleviewItemLoadinglayout;

    /**
     * The same list object is handed to the adapter, so later code clears and adds to it rather
     * than replacing it.
     */
    private List<JavaBean> datas = new ArrayList<>();

    private AbsAdapter<JavaBean> adapter;
    /**
     * Row offset of the next page to request: it grows by 10 per load-more and goes back to 0 on
     * refresh or resume.
     */
    private int offset = 0;
    private TCLoginMgr mTCLoginMgr;

    /**
     * Both strings are stored under the keys that initView reads back.
     */
    public static FoodLiveFragment newInstance(String text, String userType) {
        Bundle bundle = new Bundle();
        FoodLiveFragment liveFragment = new FoodLiveFragment();
        bundle.putSerializable("type", text);
        bundle.putSerializable("typeUser", userType);
        liveFragment.setArguments(bundle);
        return liveFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_grideview);
        // Binding must come before initView, which uses all three bound views at once.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // An empty string, which is also the default when nothing is stored, counts as logged out.
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");//是否登录
        if (!session.equals("")) {
            mTCLoginMgr = TCLoginMgr.getInstance();
            // IM login is only attempted when the IM manager reports no current user, so a resume
            // while already signed in does nothing more.
            if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                TCLoginMgr.getInstance().getLastUserInfo();
                // The identifier and signature come from preferences and fall back to empty
                // strings.
                mTCLoginMgr.imLogin(DefaultShared.getStringValue(getActivity(), "tencentImIdentifier", ""), DefaultShared.getStringValue(getActivity(), "tencentImUsersig", ""));
                mTCLoginMgr.checkCacheAndLogin();
            }
        }
    }

    /**
     * Rows are appended to datas; a reply for offset 0 first clears it, since initView and onResume
     * may both ask for the first page.
     */
    private void initData(final int offset) {
        try {
            // "029" is sent when no city code has been stored.
            String city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("offset", offset);
            if (!typeUser.equals("")) {
                json.put("type", typeUser);
            }
            json.put("user_type", type);
            // The form posted is whatever AES.map_encode builds from the JSON, not the raw JSON
            // text.
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.DailySpecial_video_room_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONArray array_result = json.getJSONArray("re_result");
                    if (offset == 0) {
                        datas.clear();
                    }
                    for (int i = 0; i < array_result.length(); i++) {
                        JSONObject json_result = array_result.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        // Row fields go into numbered slots; the adapter reads 2, 3, 4 and 7, and
                        // the click handler reads 4, 5, 7, 11, 12 and 13. A missing key throws
                        // JSONException out of onSuccess, leaving that page's earlier rows already
                        // added.
                        javaBean.setJavabean1(json_result.getString("id"));//直播id
                        javaBean.setJavabean2(json_result.getString("name"));//直播间名称
                        javaBean.setJavabean3(json_result.getString("count"));//观看人数、点赞数目
                        javaBean.setJavabean4(json_result.getString("img"));//封面图
                        javaBean.setJavabean5(json_result.getString("play_url"));//观看地址
                        javaBean.setJavabean6(json_result.getString("stream_key"));//视频流密钥
                        javaBean.setJavabean7(json_result.getString("user_name"));//用户名
                        javaBean.setJavabean8(json_result.getString("start_time_info"));//开始时间
                        javaBean.setJavabean11(json_result.getString("group_id"));
                        javaBean.setJavabean12(json_result.getString("user_icon"));//头像
                        javaBean.setJavabean13(json_result.getString("uid"));
                        datas.add(javaBean);
                    }
                    // For a first-page reply the pull refresh ends, and setLoadComplete(false)
                    // reopens load-more. An empty reply then shows the empty view instead of the
                    // grid.
                    if (offset == 0) {
                        recycleviewItemXrefreshview.stopRefresh();
                        recycleviewItemXrefreshview.setLoadComplete(false);
                        if (array_result.length() == 0) {
                            recycleviewItemLoadinglayout.showEmpty();
                        } else {
                            recycleviewItemLoadinglayout.showContent();
                        }
                    } else {
                        // For a later page, zero rows marks the list fully loaded, so further
                        // load-more stops. For example, a request at offset 20 that returns
                        // nothing ends paging; otherwise only the load-more spinner stops.
                        if (array_result.length() == 0) {
                            recycleviewItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewItemXrefreshview.stopLoadMore();
                        }
                    }
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(String msg) {
                    // The retry click repeats the same request. Here offset is initData's final
                    // parameter, not the field, so a failed page at offset 10 is retried at 10.
                    recycleviewItemLoadinglayout.showError();
                    recycleviewItemLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recycleviewItemLoadinglayout.showLoading();
                            if (!TextUtils.isEmpty(type)) {
                                initData(offset);
                            }
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The loading view stays until the first reply or error switches it.
        recycleviewItemLoadinglayout.showLoading();
        type = getArguments().getString("type");
        typeUser = getArguments().getString("typeUser");
        BaseActivity.setXRefreshview(recycleviewItemXrefreshview);
        // A fresh list is created before the adapter so that both share it. Reassigning datas
        // later would leave the adapter showing the old list.
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.item_foodlive) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                // Each cover is a square of half the screen width minus 18 px; a 1080 px wide
                // display gives 522 × 522.
                int wd = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2 - 18;
                ImageView iv = (ImageView) vHolder.getView(R.id.foodlive_recycleview_image);
                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                lp.width = wd;
                lp.height = wd;
                iv.setLayoutParams(lp);

                TextView img_name = (TextView) vHolder.getView(R.id.img_name);
                // The label is chosen by typeUser: "1" and "0" each get their own label, and any
                // other value gets the third.
                if (typeUser.equals("1")) {
                    img_name.setText("达人");
                } else if (typeUser.equals("0")) {
                    img_name.setText("大厨");
                } else {
                    img_name.setText("店铺");
                }
                GlidLoad.SetImagView(getActivity(), data.getJavabean4(), iv);
                TextView tv_name = (TextView) vHolder.getView(R.id.tv_name);
                tv_name.setText(data.getJavabean2());

                TextView tv_count = (TextView) vHolder.getView(R.id.foodlive_recycleview_tv_peoplenum);
                // This view shows slot 7, the user name, while the next view, tv_djl, shows slot
                // 3, the count.
                tv_count.setText(data.getJavabean7());

                TextView tv_title = (TextView) vHolder.getView(R.id.tv_djl);
                tv_title.setText(data.getJavabean3());
            }
        };
        recycleviewItemGridview.setAdapter(adapter);
        recycleviewItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The reset waits 1000 ms, posted through a Handler on the calling thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        // Clearing and notifying before the request empties the grid while the new
                        // first page loads.
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(type)) {
                            initData(offset);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The field advances even when type is empty and no request goes out; three
                // load-mores from 0 leave offset at 30.
                offset += 10;
                if (!TextUtils.isEmpty(type)) {
                    initData(offset);
                }
            }
        });

        recycleviewItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Uses session as last read in onResumeLazy; when logged out the tap opens
                // LoginActivity instead.
                if (!session.equals("")) {
                    Intent intent = new Intent(getActivity(), TCLivePlayerActivity.class);
                    // pusher_id is "member" followed by the row's uid. The other extras come from
                    // the row's slots or are fixed values: heart count 1, member count 0, play
                    // type "0" and empty strings.
                    intent.putExtra("pusher_id", "member" + datas.get(position).getJavabean13());
                    intent.putExtra("play_url", datas.get(position).getJavabean5());
                    intent.putExtra("pusher_name", datas.get(position).getJavabean7());
                    intent.putExtra("pusher_avatar", datas.get(position).getJavabean12());
                    intent.putExtra("heart_count", 1);
                    intent.putExtra("member_count", 0);
                    intent.putExtra("group_id", datas.get(position).getJavabean11());
                    intent.putExtra("play_type", 0 + "");
                    intent.putExtra("file_id", "");
                    intent.putExtra("cover_pic", datas.get(position).getJavabean4());
                    intent.putExtra("timestamp", "");
                    intent.putExtra("room_title", "");
                    Log.e("直播点击事件", "onItemClick: " + datas.get(position).getJavabean7());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        // The first request uses offset's initial value of 0.
        if (!TextUtils.isEmpty(type)) {
            initData(offset);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts again from the first page. The adapter is only built in initView, so
        // it may still be null here, and a null type also skips the request.
        offset = 0;
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(type)) {
            initData(offset);
        }
    }
}
