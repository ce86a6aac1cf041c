/*
 * Shows a single-choice list of order complaint reasons taken from the server's common dictionary
 * and submits the chosen reason as a complaint for the order passed in the ORDER_ID intent extra.
 * onCreate prepares the empty list and adapter before starting the request. The response fills
 * mDatas, checks its first entry and stores that text in result. Taps move the check mark and
 * update result. The finish button posts session, order id and result, and closes the screen when
 * the server answers with success.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.CompalinAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.CompalinBean;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.InnerListview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainActivity extends BaseActivity {

    private TextView tv_content;
    @Bind(R.id.commplain_listview)
    InnerListview commplainListview;
    @Bind(R.id.complain_et_input)
    EditText complainEtInput;
    @Bind(R.id.commplan_tv_finish)
    TextView commplanTvFinish;
    /**
     * Session token from shared preferences, filled in initView; empty when none is saved.
     */
    private String session = "";
    /**
     * Reason text currently checked; null until the reason list arrives or the user taps an item.
     */
    private String result;
    private List<CompalinBean> mDatas;
    private CompalinAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        // Views must be bound before initView uses commplainListview, and initView must precede
        // initData because the callback fills the list and adapter created there.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        //订单投诉原因
        JSONObject json = new JSONObject();
        Map mapParams = AES.map_encode(json);
        new OkHttpUtil(ComplainActivity.this).post(APPUrl.URL + APPUrl.Common_dict, mapParams, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                JSONObject obj = json.getJSONObject("re_result");
                // Reads the complaint list from the same dictionary response shape the request
                // returns: re_result.order_complain_reason.
                JSONArray array = obj.getJSONArray("order_complain_reason");
                for (int i = 0; i < array.length(); i++) {
                    CompalinBean bean = new CompalinBean();
                    // Only index 0 starts checked; for ["X","Y"] this yields X checked, Y
                    // unchecked, and result "X", so a default reason exists as soon as data loads.
                    if (i == 0) {
                        bean.setChecked(true);
                        bean.setMsg(array.get(i).toString());
                        mDatas.add(bean);
                    } else {
                        bean.setMsg(array.get(i).toString());
                        bean.setChecked(false);
                        mDatas.add(bean);
                    }

                }
                adapter.notifyDataSetChanged();
                // Index 0 is read without a check, so the server must send at least one reason.
                result = mDatas.get(0).getMsg();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void initView() {
        session = DefaultShared.getStringValue(ComplainActivity.this, "userSession", "");
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("投诉");
        mDatas = new ArrayList<>();
        adapter = new CompalinAdapter(this, mDatas);
        commplainListview.setAdapter(adapter);
        commplainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecking every bean before checking the tapped one keeps a single selection;
                // tapping position 1 in the example above leaves only Y checked and sets result to
                // "Y".
                for (CompalinBean bean : mDatas) {
                    bean.setChecked(false);
                }
                mDatas.get(position).setChecked(true);
                result = mDatas.get(position).getMsg();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.commplan_tv_finish)
    public void onViewClicked() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("id", getIntent().getStringExtra("ORDER_ID"));
            // Before the list loads result is null, and org.json's put would leave no reason key,
            // so nothing is posted until a reason exists.
            if (result == null) {
                ToastUtils.show(ComplainActivity.this, "请选择投诉原因");
                return;
            }
            jsonObject.put("reason", result);
            Map mapParams = AES.map_encode(jsonObject);
            new OkHttpUtil(ComplainActivity.this).post(APPUrl.URL + APPUrl.MemberOrder_complain, mapParams, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    ToastUtils.show(ComplainActivity.this, "订单投诉成功");
                    finish();
                }

                @Override
                public void onError(String error) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
