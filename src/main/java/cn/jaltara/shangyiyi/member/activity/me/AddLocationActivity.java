/*
 * Shows a form for one delivery address and either creates it or updates it on the server. If the
 * launching intent carries a "locationBean", its id puts the screen in edit mode, and initData
 * fetches the stored record to fill the fields; otherwise the form starts empty. The region comes
 * from SelectLocationActivity: its result sets the region text, building and coordinates that the
 * save requests later send. Save checks the fields in a fixed order, then calls updateAddress when
 * itemId is set and addAddress otherwise. Both finish the activity on success, and add also
 * returns the new bean to the caller.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.bean.UserLocationBean;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StringUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.ActionSheetDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLocationActivity extends BaseActivity {

    private TextView mTvTitle;

    @Bind(R.id.edit_username)
    EditText mEditUsername;
    @Bind(R.id.edit_mobile)
    EditText mEditMobile;
    @Bind(R.id.tv_select_location)
    TextView mTvSelectLocation;
    @Bind(R.id.icon_jinru)
    ImageView mIvSelectLocation;
    @Bind(R.id.edit_detail_location)
    EditText mEditDetailLocation;
    @Bind(R.id.rl_save)
    TextView mRlSave;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    /**
     * Coordinate string from the record being edited; updateAddress sends it when no new point has
     * been picked.
     */
    private String latlon;
    /**
     * Set either from the fetched record or from the picker result; both save requests send it as
     * is.
     */
    private String building;

    /**
     * Rebuilt on every save press; addAddress stores the server's id in it and hands it back to
     * the caller.
     */
    private UserLocationBean bean;
    private String userName;
    private String userMobile;
    private String location;
    private String locationDetail;
    /**
     * Non-empty only in edit mode, and it decides whether save updates or inserts.
     */
    private String itemId;
    /**
     * -1 means no choice yet and blocks saving; 0 and 1 come from the sheet items or from the
     * fetched record.
     */
    private int sexs = -1;
    private String session = "";
    /**
     * Both stay 0 until the picker returns; updateAddress treats a zero as "no new point picked".
     */
    private double lon;
    private double lat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Falls back to an empty string when no session is stored; every request sends this value.
        session = DefaultShared.getStringValue(this, "userSession", "");
        // This local is separate from the bean field, which only the save handler fills.
        UserLocationBean bean = (UserLocationBean) getIntent().getSerializableExtra("locationBean");
        mTvTitle = (TextView) findViewById(R.id.title_context);
        // A passed bean means edit mode: itemId and latlon are kept for the later update request.
        if (bean != null) {
            itemId = bean.getId();
            mTvTitle.setText("修改地址");
            latlon = bean.getLocation();
            initData();
        } else {
            mTvTitle.setText("添加地址");
        }

    }

    /**
     * Loads the stored address for itemId and copies it into the form, so an edit can be saved
     * without changing anything.
     */
    private void initData() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", itemId);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_get_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject re_result = jsonObject.getJSONObject("re_result");

                    String id = re_result.getString("id");
                    String name = re_result.getString("name");
                    JSONObject sex = re_result.getJSONObject("sex");
                    String s = sex.getString("id");
                    // Any sex id other than "0" maps to 1, so "1" and "2" both give sexs = 1;
                    // either way sexs leaves -1 and save is no longer blocked.
                    if (s.equals("0")) {
                        sexs = 0;
                    } else {
                        sexs = 1;
                    }
                    String sex_name = sex.getString("name");
                    String mobi = re_result.getString("mobi");
                    String location = re_result.getString("location");
                    // Kept in the field so that an update resends the stored building unless the
                    // picker replaces it.
                    building = re_result.getString("building");
                    String detail = re_result.getString("detail");
                    String province = re_result.getString("province");
                    String city = re_result.getString("city");
                    String district = re_result.getString("district");
                    String format_address = re_result.getString("format_address");
                    mEditUsername.setText(name);
                    mTvSex.setText(sex_name);
                    mTvSex.setTextColor(ContextCompat.getColor(AddLocationActivity.this, R.color.colorText));
                    mEditMobile.setText(mobi);
                    mEditMobile.setTextColor(ContextCompat.getColor(AddLocationActivity.this, R.color.colorText));
                    // Province, city and district are joined with no separator, and save only
                    // checks that this text is non-empty.
                    mTvSelectLocation.setText(province + city + district);
                    mTvSelectLocation.setTextColor(ContextCompat.getColor(AddLocationActivity.this, R.color.colorText));
                    mEditDetailLocation.setText(detail);
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.tv_sex, R.id.icon_jinru, R.id.tv_select_location, R.id.rl_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                showSelectSexDialog();
                break;
            // The arrow icon and the region text both open the picker with request code 1 and pass
            // the current region text.
            case R.id.icon_jinru:
                Intent intent_select_location = new Intent(this, SelectLocationActivity.class);
                intent_select_location.putExtra("USER_LOCATION", mTvSelectLocation.getText().toString());
                startActivityForResult(intent_select_location, 1);
                break;
            case R.id.tv_select_location:
                Intent intent_select_location1 = new Intent(this, SelectLocationActivity.class);
                intent_select_location1.putExtra("USER_LOCATION", mTvSelectLocation.getText().toString());
                startActivityForResult(intent_select_location1, 1);
                break;
            case R.id.rl_save:
                // The inputs are copied into fields because updateAddress and addAddress read them
                // from there rather than from parameters.
                userName = mEditUsername.getText().toString();
                userMobile = mEditMobile.getText().toString();
                location = mTvSelectLocation.getText().toString();
                locationDetail = mEditDetailLocation.getText().toString();
                bean = new UserLocationBean();
                // Checks run in this order: name, sex, empty mobile, mobile format, region,
                // detail. The first one that fails shows a toast and nothing is sent.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(this, "请输入收件人姓名!");
                } else if (sexs == -1) {
                    ToastUtils.show(this, "请选择您的性别!");
                } else {
                    bean.setUserSex(mTvSex.getText().toString());
                    bean.setUserName(userName);
                    if (TextUtils.isEmpty(userMobile)) {
                        ToastUtils.show(this, "请输入收件人电话!");
                    } else if (!StringUtil.isMobile(userMobile)) {
                        ToastUtils.show(this, "请输入正确的电话号码!");
                    } else {
                        bean.setUserMobile(userMobile);
                        if (TextUtils.isEmpty(location)) {
                            ToastUtils.show(this, "请选择所在地区!");
                        } else if (TextUtils.isEmpty(locationDetail)) {
                            ToastUtils.show(this, "请输入详细地址!");
                        } else {
                            bean.setIsDefault(false);
                            // In edit mode the bean holds only the detail text; a new address
                            // holds the region and detail joined, e.g. region "ABC" and detail
                            // "12" give "ABC12".
                            if (!TextUtils.isEmpty(itemId)) {
                                bean.setUserLocation(locationDetail);
                                updateAddress();
                            } else {
                                bean.setUserLocation(location + locationDetail);
                                addAddress();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends every form field with itemId, then closes the screen once the response parses.
     */
    private void updateAddress() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", itemId);
            requestJson.put("name", userName);
            requestJson.put("mobi", userMobile);
            requestJson.put("sex", sexs);
            requestJson.put("building", building);
            requestJson.put("detail", locationDetail);
            // Both coordinates must be non-zero to use the picked point; e.g. lon 104.06 and lat
            // 30.67 give "104.06,30.67". If either is 0 (no pick, or a missing extra), the stored
            // latlon is sent.
            if (lon != 0 && lat != 0) {
                requestJson.put("location", lon + "," + lat);
            } else {
                requestJson.put("location", latlon);
            }

            requestJson.put("is_default", 0);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_update, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The response is parsed only to check it; text that is not JSON throws here,
                    // before finish runs.
                    new JSONObject(data);
                    finish();
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new address. On success it passes the bean, with the id the server assigned, back
     * to the caller.
     */
    private void addAddress() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("name", userName);
            requestJson.put("mobi", userMobile);
            requestJson.put("sex", sexs);
            requestJson.put("building", building);
            requestJson.put("detail", locationDetail);
            // There is no fallback here: the picked lon and lat are always joined in that order,
            // so 0 and 0 become "0.0,0.0".
            requestJson.put("location", lon + "," + lat);
            requestJson.put("is_default", 0);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_insert, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The top-level "re_result" value is read as a string and used as the new
                    // record's id.
                    JSONObject re_result = new JSONObject(data);
                    String resule = re_result.getString("re_result");
                    bean.setId(resule);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("ItemBean", bean);
                    // Result code 2 with the "ItemBean" extra tells the caller that a new address
                    // exists.
                    setResult(2, resultIntent);
                    finish();
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Choosing the first item sets sexs to 0 and the second sets it to 1, and both also update the
     * label. Cancelling leaves sexs as it was, so -1 still blocks saving.
     */
    private void showSelectSexDialog() {
        new cn.jaltara.shangyiyi.member.view.ActionSheetDialog(this).builder().setTitle("选择性别")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("先生", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                sexs = 0;
                                mTvSex.setText("先生");
                                mTvSex.setTextColor(ContextCompat.getColor(AddLocationActivity.this, R.color.colorText));
                            }
                        })
                .addSheetItem("女士", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                sexs = 1;
                                mTvSex.setText("女士");
                                mTvSex.setTextColor(ContextCompat.getColor(AddLocationActivity.this, R.color.colorText));
                            }
                        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with result code 2 are applied; anything else leaves the form
        // unchanged.
        if (requestCode == 1 && resultCode == 2) {
            location = data.getStringExtra("location");
            // The region text changes only when the result has a non-empty location. Building and
            // coordinates are always overwritten, and the coordinates become 0.0 when the extras
            // are absent.
            if (!TextUtils.isEmpty(location)) {
                mTvSelectLocation.setText(location);
                mTvSelectLocation.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            }
            building = data.getStringExtra("building");
            lat = data.getDoubleExtra("lat", 0.00);
            lon = data.getDoubleExtra("lon", 0.00);
        }
    }

}
