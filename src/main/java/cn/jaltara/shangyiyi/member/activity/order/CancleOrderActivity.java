/*
 * Shows a single-choice list of order cancel reasons loaded from the server's common dictionary,
 * then posts the chosen reason to cancel the order whose id arrived in the ORDER_ID intent extra.
 * onCreate builds an empty list and adapter first, then requests the reasons. The response fills
 * the shared mDatas list, checks its first entry and copies that entry into result. Item taps move
 * the single check mark and update result. The finish button sends session, order id and result,
 * and closes the screen once the server reports success.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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

/**
 * 取消
 */
public class CancleOrderActivity extends BaseActivity {

    private TextView tv_content;
    /**
     * Read from shared preferences in initView; stays empty when nothing is stored and is sent
     * unchanged with the cancel request.
     */
    private String session = "";
    @Bind(R.id.commplain_listview)
    InnerListview commplainListview;
    @Bind(R.id.complain_et_input)
    EditText complainEtInput;
    @Bind(R.id.commplan_tv_finish)
    TextView commplanTvFinish;
    /**
     * Text of the currently checked reason, sent as the reason field; null until the list loads or
     * an item is tapped.
     */
    private String result;
    private List<CompalinBean> mDatas;
    private CompalinAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        // Binding has to follow setContentView so the annotated views exist, and initView has to
        // run before initData because the response callback writes into the mDatas and adapter
        // that initView creates.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        //订单取消原因
        JSONObject json = new JSONObject();
        Map mapParams = AES.map_encode(json);
        new OkHttpUtil(CancleOrderActivity.this).post(APPUrl.URL + APPUrl.Common_dict, mapParams, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                JSONObject obj = json.getJSONObject("re_result");
                JSONArray array = obj.getJSONArray("order_cancel_reason");
                for (int i = 0; i < array.length(); i++) {
                    CompalinBean bean = new CompalinBean();
                    // The first reason starts checked so one is selected as soon as data loads;
                    // for ["A","B","C"] this leaves A checked, B and C unchecked, and result "A".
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
                // Expects the server to return at least one reason, because index 0 is read
                // without a check.
                result = mDatas.get(0).getMsg();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void initView() {
        session = DefaultShared.getStringValue(CancleOrderActivity.this, "userSession", "");
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("取消");
        mDatas = new ArrayList<>();
        adapter = new CompalinAdapter(this, mDatas);
        commplainListview.setAdapter(adapter);
        commplainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every bean before checking the tapped one keeps exactly one reason
                // checked; tapping position 2 in the example above leaves only C checked and sets
                // result to "C".
                for (CompalinBean bean : mDatas) {
                    bean.setChecked(false);
                }
                mDatas.get(position).setChecked(true);
                result = mDatas.get(position).getMsg();
                Log.e("选择返回", "==========" + result);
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
            // If the button is tapped before the reasons load, result is still null, and
            // org.json's put then leaves no reason key in the request.
            jsonObject.put("reason", result);
            Map mapParams = AES.map_encode(jsonObject);
            new OkHttpUtil(CancleOrderActivity.this).post(APPUrl.URL + APPUrl.MemberOrder_cancel, mapParams, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    ToastUtils.show(CancleOrderActivity.this, "订单取消成功");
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
