/*
 * Shows the member's team as a total count plus a list of members loaded page by page. onCreate
 * binds the views, initView sets up the list and a listener that only handles load-more, and
 * initData posts the session and offset through AES.map_encode and OkHttpUtil. In the response,
 * re_result supplies count for the header and list for the rows, and the rows are always appended
 * to datas. Pull-to-refresh is turned off, so offset starts at 0 and only grows by 10 on each
 * load-more.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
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

public class MyTeamActivity extends BaseActivity {
    @Bind(R.id.my_team_tv_num)
    TextView myTeamTvNum;
    @Bind(R.id.my_team_recyclerview)
    RecyclerView myTeamRecyclerview;
    @Bind(R.id.my_team_xrefresh)
    XRefreshView myTeamXrefresh;
    @Bind(R.id.my_team_loadinglayout)
    LoadingLayout myTeamLoadinglayout;
    private TextView tv_title;
    private String session = "";
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Offset of the last requested page: 0 on create, then 10, 20 and so on through load-more.
     */
    private int offset = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The parameter hides the field, so the callback sees the offset this request was made with,
     * not any later value.
     */
    private void initData(final int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            // No row count is sent, although load-more steps by 10.
            json.put("offset", offset);
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_get_my_team, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_result = new JSONObject(data);
                    JSONObject re_result = json_result.getJSONObject("re_result");
                    String count = re_result.getString("count");
                    // The count header is rewritten on every page, e.g. "12" shows as "12人".
                    myTeamTvNum.setText(count + "人");
                    JSONArray list = re_result.getJSONArray("list");
                    // Each entry needs mobi, nickname and reg_time, since a missing key throws
                    // JSONException out of onSuccess; javabean1 holds the phone, javabean2 the
                    // nickname and javabean3 the registration time.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject json_array = list.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        String mobi = json_array.getString("mobi");
                        javaBean.setJavabean1(mobi);
                        String nickname = json_array.getString("nickname");
                        javaBean.setJavabean2(nickname);
                        String reg_time = json_array.getString("reg_time");
                        javaBean.setJavabean3(reg_time);
                        datas.add(javaBean);
                    }
                    adapter.notifyDataSetChanged();
                    // The first page ends the refresh state, re-enables load-more and picks the
                    // empty or content view. Later pages mark load-more complete when the list is
                    // empty and otherwise just stop the spinner.
                    if (offset == 0) {
                        myTeamXrefresh.stopRefresh();
                        myTeamXrefresh.setLoadComplete(false);
                        if (list.length() == 0) {
                            myTeamLoadinglayout.showEmpty();
                        } else {
                            myTeamLoadinglayout.showContent();
                        }
                    } else {
                        if (list.length() == 0) {
                            myTeamXrefresh.setLoadComplete(true);
                        } else {
                            myTeamXrefresh.stopLoadMore();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (offset == 0) {
                        myTeamXrefresh.stopRefresh();
                        myTeamLoadinglayout.showEmpty();
                    } else {
                        MyTeamActivity.this.offset = offset - 10;
                        myTeamXrefresh.stopLoadMore();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("我的团队");
        setXRefreshview(myTeamXrefresh);
        // With refresh disabled, the only request with offset 0 is the one onCreate makes, so rows
        // are never cleared.
        myTeamXrefresh.setPullRefreshEnable(false);
        myTeamRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        myTeamRecyclerview.setHasFixedSize(true);
        // The session must be read here, before onCreate calls initData.
        session = DefaultShared.getStringValue(this, "userSession", "");
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(myTeamRecyclerview, datas, R.layout.account_details_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_name = (TextView) vHolder.getView(R.id.accoumt_item_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.accoumt_item_tv_time);
                // The row reuses the account_details_item layout: the phone goes in the name slot,
                // the registration time (through DateUtils.time) in the time slot, and the
                // nickname in the price slot.
                TextView tv_price = (TextView) vHolder.getView(R.id.accoumt_item_tv_price);
                tv_name.setText(data.getJavabean1());
                tv_time.setText(DateUtils.time(data.getJavabean3()));
                tv_price.setText(data.getJavabean2());
            }
        };
        myTeamRecyclerview.setAdapter(adapter);
        myTeamXrefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // Updates the outer field explicitly; the new value is then passed to initData as
                // its parameter.
                MyTeamActivity.this.offset = MyTeamActivity.this.offset + 10;
                initData(MyTeamActivity.this.offset);
            }
        });
    }
}
