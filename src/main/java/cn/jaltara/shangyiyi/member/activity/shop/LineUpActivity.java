/*
 * Shows a shop's queue screen, where a logged-in member picks a table type, enters a party size
 * and takes a queue number. onCreate binds the views and reads the saved session. initView then
 * creates the list and its adapter before initData fills the shared datas list from the server, so
 * the adapter must exist before any response arrives. The id field always holds the table type
 * currently checked and is what http_give_number sends. After a successful submit, refreshData
 * loads the member's own number and sets code, which onViewClicked uses to refuse a second
 * request.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.adapter.LineUpAdapter;
import cn.jaltara.shangyiyi.member.bean.LineUpBean;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排号界面
 */

public class LineUpActivity extends AppCompatActivity {

    @Bind(R.id.line_up_img_left)
    ImageView lineUpImgLeft;
    @Bind(R.id.lineup_title_context)
    TextView lineupTitleContext;
    @Bind(R.id.lineup_cv_photo)
    CircleImageView lineupCvPhoto;
    @Bind(R.id.lineup_tv_time)
    TextView lineupTvTime;
    @Bind(R.id.lineup_fl_title)
    FrameLayout lineupFlTitle;
    @Bind(R.id.lineup_listivew)
    InnerListview lineupListivew;
    @Bind(R.id.lineup_ll_zhuowei)
    LinearLayout lineupLlZhuowei;
    @Bind(R.id.line_up_btn_give)
    Button lineUpBtnGive;
    @Bind(R.id.lineup_tv_numbers)
    TextView lineupTvNumbers;
    @Bind(R.id.edt_jcrs)
    EditText edt_jcrs;
    @Bind(R.id.tv_ph)
    TextView tv_ph;
    /**
     * Table-type rows backing the adapter. The same list instance is handed to LineUpAdapter, so
     * it is filled in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<LineUpBean> datas;
    private LineUpAdapter adapter;
    /**
     * team_code from the number-detail response. It stays -1 until refreshData succeeds, and only
     * the value 1 blocks another request.
     */
    private int code=-1;
    /**
     * ID of the checked table type, sent as table_type. It stays empty until the first server row
     * or a tap sets it.
     */
    private String id="";
    /**
     * Login session, read once in onCreate; an empty string means not logged in.
     */
    private String session="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lineup);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorStaus));
        session = DefaultShared.getStringValue(this, "userSession", "");
        initView();
        // initView must run first, because initData's callback adds to datas and notifies adapter,
        // and both are created there.
        initData();

    }

    private void initData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The request carries only the shop ID from the starting Intent.
            jsonObject.put("shop_id", getIntent().getStringExtra("SHOP_ID"));
            Log.e("桌位信息传参","========="+jsonObject.toString());
            Map map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Shop_number_data, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_array = new JSONObject(data).getJSONObject("re_result");
                    // waite_nums is shown as-is here, while refreshData later writes the same view
                    // with 人 appended.
                    lineupTvNumbers.setText(json_array.getString("waite_nums"));
                    JSONArray jsonArray = json_array.getJSONArray("type_arr");
                    // Each element of type_arr becomes one row. For example, {id:"3", nums:"5"}
                    // gives a row with table ID 3 showing 5桌.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LineUpBean javaBean = new LineUpBean();
                        JSONObject array = jsonArray.getJSONObject(i);
                        //默认选中第一个
                        if (i == 0) {
                            // The first row's ID is also copied into id, so a submit without any
                            // tap uses it. An empty type_arr leaves id empty.
                            javaBean.setChecked(true);
                            javaBean.setTableID(array.getString("id"));
                            javaBean.setTableName(array.getString("name"));
                            javaBean.setTableNum(array.getString("nums") + "桌");
                            datas.add(javaBean);
                            id = array.getString("id");
                        } else {
                            javaBean.setTableID(array.getString("id"));
                            javaBean.setTableName(array.getString("name"));
                            javaBean.setTableNum(array.getString("nums") + "桌");
                            javaBean.setChecked(false);
                            datas.add(javaBean);
                        }
                    }
                    // datas is never cleared here, so each call appends to the rows already held.
                    adapter.notifyDataSetChanged();
                }

                // Failures are reported to the user; the list and id stay empty.
                @Override
                public void onError(String msg) {
                    ToastUtils.show(LineUpActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        lineupTvTime.setText(getIntent().getStringExtra("TIME"));
        GlidLoad.CircleImage(this, getIntent().getStringExtra("LOGO"), lineupCvPhoto);
        datas = new ArrayList<>();
        adapter = new LineUpAdapter(this, datas);
        lineupListivew.setAdapter(adapter);
        if (datas.size()!=0){
            id=datas.get(0).getTableID();
        }
        lineupListivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Each pass clears a flag and re-checks the tapped row, so after the loop only the
                // tapped row is checked and id holds its table ID.
                for (LineUpBean bean : datas) {
                    bean.setChecked(false);
                    datas.get(position).setChecked(true);
                    id=datas.get(position).getTableID();
                    Log.e("桌位ID","=========="+id);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.line_up_btn_give, R.id.line_up_img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_up_btn_give:

                // Checks run in order: login first, then an existing number (code 1), then a
                // non-empty party size. The request is sent only when all of them pass.
                if (session.equals("")){
                    ToastUtils.show(this,"请先登录");

                }else {
                    if (code==1){
                        edt_jcrs.setClickable(false);
                        ToastUtils.show(this,"您已领取号码.");
                    }else {
                        // Only an empty field is rejected; any other text is sent unchanged as
                        // join_nums.
                        if (edt_jcrs.getText().toString().equals("")){
                            ToastUtils.show(this,"请输入就餐人数.");
                        }else {
                            http_give_number();
                        }
                    }
                }


                break;
            case R.id.line_up_img_left:
                finish();
                break;
        }
    }

    /**
     * Submits the queue request with the session, the shop ID, the party size and the checked
     * table type from id.
     */
    private void http_give_number() {
        try {
            JSONObject json = new JSONObject();
            json.put("session",session);
            json.put("shop_id",getIntent().getStringExtra("SHOP_ID"));
            json.put("join_nums",edt_jcrs.getText().toString());
            json.put("table_type",id);

            Map map = AES.map_encode(json);
            // A reply with re_code "0" counts as success; refreshData then fetches the resulting
            // number. A refusal shows the server's message.
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_shop_number_submit, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject reply = new JSONObject(data);
                    if (!"0".equals(reply.optString("re_code"))) {
                        ToastUtils.show(LineUpActivity.this, reply.optString("re_message"));
                        return;
                    }
                    ToastUtils.show(LineUpActivity.this,"领取成功");
                    refreshData();


                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(LineUpActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the member's current number for this shop and locks the party-size input once a number
     * exists.
     */
    private void refreshData() {
        try {
            JSONObject json = new JSONObject();
            json.put("session",session);
            json.put("shop_id",getIntent().getStringExtra("SHOP_ID"));
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_shop_number_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    Log.e("sssssssss","=========="+jsonObject.getString("re_result"));

                    // An empty re_result object reads back as {} and means no number is held, so
                    // the views and code stay unchanged.
                    if (!jsonObject.getString("re_result").equals("{}")){
                    JSONObject json_array = jsonObject.getJSONObject("re_result");
                    lineupTvNumbers.setText(json_array.getString("waite_nums")+"人");
                    tv_ph.setText(json_array.getString("number"));
                    // team_code decides whether the give button refuses further requests; only 1
                    // does.
                    code=json_array.getInt("team_code");

                        // Both flags are cleared so the party size can no longer be edited once a
                        // number is shown.
                        edt_jcrs.setClickable(false);
                        edt_jcrs.setFocusable(false);
                    }
                    }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
