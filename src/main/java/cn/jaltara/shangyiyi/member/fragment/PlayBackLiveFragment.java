/*
 * Shows a grid of recorded live broadcasts for the stored city, fetched 10 at a time, and plays
 * one when it is tapped. initView builds the adapter on the shared datas list, wires refresh and
 * load-more, and requests the first page. Each initData reply appends its items and then sets the
 * empty, content or load-more state. initData never clears the list itself, so every later path
 * that restarts from offset 0 (pull-down, error retry, the view-count reply and the return from
 * the player) clears datas and resets offset first.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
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
 * 回放直播Fragment
 */

public class PlayBackLiveFragment extends LazyFragment {

    @Bind(R.id.recycleview_item_gridview)
    GridView recycleviewItemGridview;
    @Bind(R.id.recycleview_item_xrefreshview)
    XRefreshView recycleviewItemXrefreshview;
    @Bind(R.id.recycleview_item_loadinglayout)
    LoadingLayout recycleviewItemLoadinglayout;

    /**
     * The adapter draws datas by position, and item clicks index datas with the same position, so
     * the two must stay in step.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * Raised by 10 on each load-more and reset to 0 before each full reload.
     */
    private int offset = 0;
    private String session = "";
    /**
     * Created with the fragment, so the list exists before initView hands it to the adapter.
     */
    private List<JavaBean> datas = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_grideview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
    }

    private void initData(final int offset) {
        try {
            // The stored city code is sent, with a default used when none has been saved.
            String city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("offset", offset);
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.DailySpecial_video_room_recording_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_data = new JSONObject(data);
                    JSONArray array_result = json_data.getJSONArray("re_result");

                    // Items are appended before the offset check, so for offset 0 the caller must
                    // already have cleared datas or the old rows stay in front of the new page.
                    for (int i = 0; i < array_result.length(); i++) {
                        JSONObject json_result = array_result.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        // getString throws on any missing key, so one incomplete item ends the
                        // parse with the earlier items already in datas but no notify or state
                        // change.
                        javaBean.setJavabean2(json_result.getString("name"));
                        javaBean.setJavabean3(json_result.getString("count"));
                        javaBean.setJavabean4(json_result.getString("img"));             //封面
                        javaBean.setJavabean5(json_result.getString("recording_url"));   //录制的url
                        javaBean.setJavabean7(json_result.getString("user_name"));       //用户名
                        javaBean.setJavabean8(json_result.getString("start_time_info")); //时间
                        javaBean.setJavabean12(json_result.getString("user_icon"));      //用户头像
                        javaBean.setJavabean13(json_result.getString("uid"));            //用户id
                        javaBean.setJavabean14(json_result.getString("type"));           //类型
                        javaBean.setJavabean15(json_result.getString("id"));        //直播id
                        datas.add(javaBean);
                    }
                    // First page: stop pull-down, turn load-more back on after an earlier empty
                    // page ended it, and show empty or content by this reply's size.
                    if (offset == 0) {
                        recycleviewItemXrefreshview.stopRefresh();
                        recycleviewItemXrefreshview.setLoadComplete(false);
                        if (array_result.length() == 0) {
                            recycleviewItemLoadinglayout.showEmpty();
                        } else {
                            recycleviewItemLoadinglayout.showContent();
                        }
                    } else {
                        // An empty later page marks loading as complete; offset stays raised until
                        // the next full reload resets it.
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
                    // The error screen covers the grid whichever page failed.
                    recycleviewItemLoadinglayout.showError();
                    recycleviewItemLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewItemLoadinglayout.showLoading();
                            // The retry clears datas and reloads from offset 0.
                            datas.clear();
                            PlayBackLiveFragment.this.offset = 0;
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a view of the recording with the given id, then reloads from the first page. The
     * reply body is parsed but not used.
     */
    private void getCount(String id) {
        try {
            JSONObject json = new JSONObject();
            json.put("id",id);
            Map map=AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Cooker_get_count, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // A reply that is not JSON throws here, before the reload, so the grid is then
                    // left as it was.
                    JSONObject json_data = new JSONObject(data);
                    // This reload clears datas and starts again from the first page.
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    offset = 0;
                    initData(offset);
                }

                @Override
                public void onError(String msg) {
                    // A failed count report also shows the error screen, and its retry reloads the
                    // list rather than sending the count again.
                    recycleviewItemLoadinglayout.showError();
                    recycleviewItemLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewItemLoadinglayout.showLoading();
                            datas.clear();
                            offset = 0;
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
        // The loading state shows until the first reply calls showContent or showEmpty.
        recycleviewItemLoadinglayout.showLoading();
        BaseActivity.setXRefreshview(recycleviewItemXrefreshview);
        // AbsAdapter is given datas, the list the callbacks clear and append to before calling
        // notifyDataSetChanged.
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.item_foodlive) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView iv = (ImageView) vHolder.getView(R.id.foodlive_recycleview_image);                          //封面
                GlidLoad.SetImagView(getActivity(), data.getJavabean4(), iv);
                TextView tv_name = (TextView) vHolder.getView(R.id.tv_name);                                           //直播间名
                tv_name.setText(data.getJavabean2());
                TextView tv_count = (TextView) vHolder.getView(R.id.foodlive_recycleview_tv_peoplenum);                //用户名
                tv_count.setText(data.getJavabean7());
                TextView tv_title = (TextView) vHolder.getView(R.id.tv_djl);                                           //回放直播人数
                tv_title.setText(data.getJavabean3());
                TextView img_name = (TextView) vHolder.getView(R.id.img_name);
                // javabean14 "0" and "1" pick two labels, and any other value falls to the third.
                if (data.getJavabean14().equals("0")) {
                    img_name.setText("大厨");
                } else if (data.getJavabean14().equals("1")) {
                    img_name.setText("达人");
                } else {
                    img_name.setText("店铺");
                }
            }
        };
        recycleviewItemGridview.setAdapter(adapter);
        recycleviewItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Clears the grid at once, then after 1000 ms reloads from offset 0; this path
                // empties the list itself because initData only appends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        initData(offset);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Runs at once with no delay; offsets run 0, 10, 20, and a failed page keeps the
                // raised offset until a full reload resets it.
                offset = offset + 10;
                initData(offset);
            }
        });

        recycleviewItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The view report and the player start go out together; both the count reply and
                // onActivityResult later reload the list from offset 0.
                getCount(datas.get(position).getJavabean15());
                Intent intent=new Intent(getActivity(), Mp4PlayerActivity.class);
                // Mp4PlayerActivity receives PLAY_TYPE 3 and the recording URL; request code 40
                // brings control back to onActivityResult.
                intent.putExtra("PLAY_TYPE",3);
                intent.putExtra("url",datas.get(position).getJavabean5());
                Log.e("URL","========="+datas.get(position).getJavabean5());
                startActivityForResult(intent,40);
            }
        });
        initData(offset);
    }

    /**
     * Runs for any request and result code, a cancelled player included, so every return to this
     * fragment reloads the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears before reloading because initData always appends; offset is reset so a later
        // load-more goes on from the first page.
        datas.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        initData(0);
    }
}
