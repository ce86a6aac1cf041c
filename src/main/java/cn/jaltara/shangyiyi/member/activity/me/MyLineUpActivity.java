/*
 * Shows the user's current queue ticket at one shop and lets them cancel it. onCreate reads the
 * stored session and sets the title, then initData posts the session and the SHOP_ID intent extra
 * to the ticket-detail endpoint. Its success callback fills the bound views and stores the ticket
 * id, and the cancel click later sends that id back. Cancelling therefore depends on a detail
 * request having succeeded first. The LoadingLayout switches between loading, empty, error and
 * content, and an error offers a retry that repeats the whole detail request.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLineUpActivity extends BaseActivity {

    /**
     * Title bar text, looked up by id in initView instead of being bound; the detail callback
     * later overwrites it with the shop name.
     */
    private TextView tv_content;
    @Bind(R.id.my_lineup_tv_number)
    TextView myLineupTvNumber;
    @Bind(R.id.my_lineup_tv_table)
    TextView myLineupTvTable;
    @Bind(R.id.my_lineup_tv_size)
    TextView myLineupTvSize;
    @Bind(R.id.my_lineup_tv_people)
    TextView myLineupTvPeople;
    @Bind(R.id.my_lineup_tv_phone)
    TextView myLineupTvPhone;
    @Bind(R.id.my_lineup_tv_stauts)
    TextView myLineupTvStauts;
    @Bind(R.id.my_lineup_tv_cancle)
    TextView myLineupTvCancle;
    @Bind(R.id.my_lineup_image)
    ImageView myLineupImage;
    @Bind(R.id.my_lineup_loadinglayout)
    LoadingLayout myLineupLoadinglayout;
    /**
     * Filled in onCreate from the "userSession" preference, defaulting to empty, and sent
     * unchanged with both the detail and the cancel requests.
     */
    private String session = "";
    /**
     * Ticket id taken from the detail response; it stays null until a non-empty re_result has been
     * parsed.
     */
    private String id;
    private String shop_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_line_up);
        // Binding must happen before initData, because the network callbacks write straight into
        // the bound fields.
        ButterKnife.bind(this);
        session = DefaultShared.getStringValue(this, "userSession", "");
        // initView runs first so tv_content is already set when the success callback writes the
        // shop name into it.
        initView();
        initData();
    }

    private void initData() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("session", session);
            json.put("shop_id", getIntent().getStringExtra("SHOP_ID"));
            // The JSON body goes through AES.map_encode, and OkHttpUtil posts the resulting map
            // rather than the raw JSON.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_shop_number_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    Log.e("sssssssss", "==========" + jsonObject.getString("re_result"));
                    // re_result is compared as text with "{}" to detect that there is no ticket;
                    // in that case only the empty state is shown and no field is filled.
                    if (jsonObject.getString("re_result").equals("{}")) {
                        myLineupLoadinglayout.showEmpty();
                    } else {
                        JSONObject json_array = jsonObject.getJSONObject("re_result");
                        id = json_array.getString("id");
                        shop_name = json_array.getString("shop_name");
                        tv_content.setText(shop_name);
                        // "type" holds a JSON document stored as a string, not a nested object, so
                        // it is parsed a second time to read its "name".
                        myLineupTvSize.setText(new JSONObject(json_array.getString("type")).getString("name"));
                        // Counts are shown with a unit suffix appended, e.g. waite_nums "3" shows
                        // as "3桌"; join_nums below is handled the same way.
                        myLineupTvTable.setText(json_array.getString("waite_nums") + "桌");
                        myLineupTvNumber.setText(json_array.getString("number"));
                        myLineupTvPhone.setText(json_array.getString("mobi"));
                        myLineupTvPeople.setText(json_array.getString("join_nums") + "人");
                        JSONArray jsonArray = json_array.getJSONArray("shop_img_arr");
                        // Only the first entry of shop_img_arr is loaded into the header image.
                        if (jsonArray.length() > 0) {
                            GlidLoad.SetImagView(MyLineUpActivity.this, jsonArray.get(0).toString(), myLineupImage);
                        }
                        // Content is revealed only after every field has been set, so the user
                        // never sees a half-filled screen.
                        myLineupLoadinglayout.showContent();
                    }
                }

                @Override
                public void onError(String msg) {
                    // On failure the error state is shown, and the retry listener switches back to
                    // loading and calls initData again, which rereads SHOP_ID from the intent.
                    myLineupLoadinglayout.showError();
                    myLineupLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myLineupLoadinglayout.showLoading();
                            initData();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("排队信息");
    }

    /**
     * Bound to the cancel text view; posts the session and the stored ticket id to the cancel
     * endpoint.
     */
    @OnClick(R.id.my_lineup_tv_cancle)
    public void onViewClicked() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("id", id);
            Map map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_shop_number_cancel, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonOb = new JSONObject(data);
                    // Only an empty re_result array counts as a successful cancel, which shows a
                    // toast and closes the screen; any other reply leaves the screen as it is.
                    if (jsonOb.getJSONArray("re_result").length() == 0) {
                        ToastUtils.show(MyLineUpActivity.this, "已取消排队");
                        finish();
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(MyLineUpActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
