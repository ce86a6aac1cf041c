/*
 * Shows the signed-in member's saved addresses in a RecyclerView and lets the user add, edit,
 * delete, set a default or pick one. onCreate binds the views, builds the list and adapter in
 * initView, then loads with initData, which posts the stored session to the address-list endpoint
 * and rebuilds mLists from the JSON reply. onResume loads again, so coming back from
 * AddLocationActivity refreshes the list. The adapter reports edit, delete, default-check and item
 * taps back to this class. Delete and default changes post to the server and then reload, and an
 * item tap either returns the chosen address to the caller or opens it for editing.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.UserLocationAdapter;
import cn.jaltara.shangyiyi.member.bean.UserLocationBean;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.LoadingUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.CommomDialog;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for the add button and for all four adapter callbacks; initView
 * registers them, and the positions they pass are indexes into mLists.
 */
public class UserLocationActivity extends BaseActivity implements View.OnClickListener, UserLocationAdapter.IEditClickListener
        , UserLocationAdapter.IDeleteClickListener, UserLocationAdapter.ICheckDefaultClickListener, UserLocationAdapter.OnItemClickListener {
    /**
     * Filled from DefaultShared key "userSession" on every initData, or "" when nothing is stored,
     * and sent unchanged in every request this screen makes.
     */
    private String session = "";
    private TextView mTvTitle;
    @Bind(R.id.rl_add_location)
    RelativeLayout mRlAddLocation;
    @Bind(R.id.user_location_recycleview)
    RecyclerView mUserLocationRecycleview;
    /**
     * Created once in initView and handed to the adapter. Every load clears and refills this same
     * instance in place and then calls notifyDataSetChanged.
     */
    private List<UserLocationBean> mLists;
    private UserLocationAdapter mAdapter;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewLoadingLayout;
    /**
     * Intent extra read in initView; when it is non-empty, tapping a row returns that address to
     * the caller instead of opening the editor.
     */
    private String select = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_location);
        ButterKnife.bind(this);
        // initView must run first, because it creates mLists and mAdapter and initData's callbacks
        // use both.
        initView();
        initData();
    }

    /**
     * Re-read from the Intent on every initData. When true, a successful default change closes the
     * screen with RESULT_OK.
     */
    private boolean isOrderTake = false;
    /**
     * Fetches the full address list and replaces mLists with it; called from onCreate, onResume,
     * after a delete and from the error retry button.
     */
    private void initData() {
        //是否为订单地址
        try {
            isOrderTake = getIntent().getBooleanExtra("isOrderTake", false);
        } catch (Exception e) {
            e.printStackTrace();
            isOrderTake = false;
        }

        session = DefaultShared.getStringValue(this, "userSession", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            // The JSON body holding only the session goes through AES.map_encode to form the post
            // parameters.
            Map<String, Object> map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_get_list, map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            // Clearing first keeps overlapping loads, such as the ones from
                            // onCreate and then onResume, from stacking duplicate rows.
                            if (mLists.size() > 0) {
                                mLists.clear();
                            }
                            JSONObject re_resultjson = new JSONObject(data);
                            JSONArray re_result = re_resultjson.getJSONArray("re_result");
                            for (int i = 0; i < re_result.length(); i++) {
                                UserLocationBean userLocationBean = new UserLocationBean();

                                // Every field is read with getString or getJSONObject, so a
                                // missing key throws JSONException out of onSuccess and stops the
                                // rebuild part way. The building, detail, province, city, district
                                // and sex name values are required this way but not stored.
                                JSONObject locationObj = (JSONObject) re_result.get(i);
                                String id = locationObj.getString("id");
                                userLocationBean.setId(id);
                                String name = locationObj.getString("name");
                                JSONObject sex = locationObj.getJSONObject("sex");
                                String sexid = sex.getString("id");
                                sex.getString("name");
                                String mobi = locationObj.getString("mobi");
                                String is_default = locationObj.getString("is_default");

                                String location = locationObj.getString("location");
                                locationObj.getString("building");
                                locationObj.getString("detail");
                                locationObj.getString("province");
                                locationObj.getString("city");
                                locationObj.getString("district");
                                String format_address = locationObj.getString("format_address");

                                userLocationBean.setLocation(location);
                                userLocationBean.setUserName(name);
                                // Sex id "0" gives the 先生 label and any other value gives 女士; for
                                // example, "1" gives 女士.
                                if (sexid.equals("0")) {
                                    userLocationBean.setUserSex("先生");
                                } else {
                                    userLocationBean.setUserSex("女士");
                                }
                                userLocationBean.setUserMobile(mobi);
                                userLocationBean.setUserLocation(format_address);
                                // Only the exact string "0" means not default; "1" or any other
                                // value marks the row as default.
                                if (is_default.equals("0")) {
                                    userLocationBean.setIsDefault(false);
                                } else {
                                    userLocationBean.setIsDefault(true);
                                }
                                mLists.add(userLocationBean);
                            }

                            // An empty re_result array shows the empty state, and any rows show
                            // the content view.
                            if (re_result.length() == 0) {
                                mRecycleviewLoadingLayout.showEmpty();
                            } else {
                                mRecycleviewLoadingLayout.showContent();
                            }
                            mAdapter.notifyDataSetChanged();
                        }


                        @Override
                        public void onError(String msg) {
                            // On failure the error view is shown, and its retry button returns to
                            // the loading state and runs initData again.
                            mRecycleviewLoadingLayout.showError();
                            mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRecycleviewLoadingLayout.showLoading();
                                    initData();
                                }
                            });
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The loading view stays up until the first initData reply switches it to content, empty
        // or error.
        mRecycleviewLoadingLayout.showLoading();
        select = getIntent().getStringExtra("select");
        mTvTitle = (TextView) findViewById(R.id.title_context);
        mTvTitle.setText("我的地址");
        mLists = new ArrayList<UserLocationBean>();
        mUserLocationRecycleview.setHasFixedSize(true);
        mUserLocationRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mUserLocationRecycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20 px below every row as a gap; the top, left and right offsets stay 0.
                outRect.bottom = 20;
            }
        });
        mUserLocationRecycleview.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new UserLocationAdapter(this, mLists);
        mAdapter.setEditClickListener(this);
        mAdapter.setDeleteClickListener(this);
        mAdapter.setCheckClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mUserLocationRecycleview.setAdapter(mAdapter);

        mRlAddLocation.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_location:
                Intent intent = new Intent(UserLocationActivity.this, AddLocationActivity.class);
                // Request code 1 is not handled in onActivityResult; the new address appears
                // because onResume reloads the list.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void editClick(View v, int position) {
        UserLocationBean userLocationBean = mLists.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("locationBean", userLocationBean);
        // Opens the editor with the row's bean under "locationBean", the same key onItemClick
        // uses.
        IntentUtils.startActivity(this, AddLocationActivity.class, bundle);
    }

    @Override
    public void deleteClick(View v, final int position) {
        UserLocationBean userLocationBean = mLists.get(position);
        String id = userLocationBean.getId();
        showDeleteDialog(position, id);
    }

    /**
     * 删除地址
     */
    private void showDeleteDialog(final int position, final String id) {
        // The listener acts only on confirm, where it sends the delete and dismisses; when confirm
        // is false, nothing here closes the dialog.
        CommomDialog dialog = new CommomDialog(this, R.style.buy_dialog, "删除后将无法恢复，确认删除该地址信息？", "0", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    deleteAddress(position, id);
                    dialog.dismiss();
                }
            }
        });
        dialog.setTitle("删除地址").show();
    }


    /**
     * Deletes the address by id for this session; on success it empties mLists and reloads
     * everything through initData instead of removing the row locally.
     */
    private void deleteAddress(int position, String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("id", id);
            Map<String, Object> map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_delete, map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            mLists.clear();
                            mAdapter.notifyDataSetChanged();
                            initData();
                        }

                        @Override
                        public void onError(String msg) {
                            Snackbar.make(mUserLocationRecycleview, "删除失败", Snackbar.LENGTH_SHORT).show();
                        }
                    }
            );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkClick(final View v, final int oldPosition, int newPosition, final Dialog dialog) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("id", mLists.get(newPosition).getId());
            //0非 1是
            int isDef = !mLists.get(newPosition).getIsDefault() ? 1 : 0;
            jsonObject.put("is_default", isDef);
            Map<String, Object> map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_update, map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            // The list is emptied before the reload starts, so until the reply
                            // arrives the adapter's list is empty.
                            if (mLists.size() > 0) {
                                mLists.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("session", session);
                                Map<String, Object> map = AES.map_encode(jsonObject);
                                // Repeats initData's request and parsing inline so that, once the
                                // rows are rebuilt, it can close the dialog, show the Snackbar on
                                // the list and possibly finish.
                                new OkHttpUtil(UserLocationActivity.this).post(APPUrl.URL + APPUrl.MemberAddress_get_list, map, new OkHttpUtil.HttpCallback() {
                                            @Override
                                            public void onSuccess(String data) throws JSONException {
                                                if (mLists.size() > 0) {
                                                    mLists.clear();
                                                }
                                                JSONObject re_resultjson = new JSONObject(data);
                                                JSONArray re_result = re_resultjson.getJSONArray("re_result");
                                                for (int i = 0; i < re_result.length(); i++) {
                                                    UserLocationBean userLocationBean = new UserLocationBean();

                                                    JSONObject locationObj = (JSONObject) re_result.get(i);
                                                    String id = locationObj.getString("id");
                                                    userLocationBean.setId(id);
                                                    String name = locationObj.getString("name");
                                                    JSONObject sex = locationObj.getJSONObject("sex");
                                                    String sexid = sex.getString("id");
                                                    sex.getString("name");
                                                    String mobi = locationObj.getString("mobi");
                                                    String is_default = locationObj.getString("is_default");

                                                    String location = locationObj.getString("location");
                                                    locationObj.getString("building");
                                                    locationObj.getString("detail");
                                                    locationObj.getString("province");
                                                    locationObj.getString("city");
                                                    locationObj.getString("district");
                                                    String format_address = locationObj.getString("format_address");

                                                    userLocationBean.setLocation(location);
                                                    userLocationBean.setUserName(name);
                                                    if (sexid.equals("0")) {
                                                        userLocationBean.setUserSex("先生");
                                                    } else {
                                                        userLocationBean.setUserSex("女士");
                                                    }
                                                    userLocationBean.setUserMobile(mobi);
                                                    userLocationBean.setUserLocation(format_address);
                                                    if (is_default.equals("0")) {
                                                        userLocationBean.setIsDefault(false);
                                                    } else {
                                                        userLocationBean.setIsDefault(true);
                                                    }
                                                    mLists.add(userLocationBean);
                                                }

                                                if (re_result.length() == 0) {
                                                    mRecycleviewLoadingLayout.showEmpty();
                                                } else {
                                                    mRecycleviewLoadingLayout.showContent();
                                                }
                                                mAdapter.notifyDataSetChanged();
                                                LoadingUtils.closeDialog(dialog);
                                                Snackbar.make(mUserLocationRecycleview ,"修改成功",Snackbar.LENGTH_SHORT).show();
                                                //设置默认地址返回至订单
                                                if (isOrderTake) {
                                                    Intent in = new Intent();
                                                    UserLocationActivity.this.setResult(RESULT_OK,in);
                                                    UserLocationActivity.this.finish();
                                                }
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                mRecycleviewLoadingLayout.showError();
                                                mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mRecycleviewLoadingLayout.showLoading();
                                                        // Retry runs initData, which only reloads the list;
                                                        // it does not send the default change again.
                                                        initData();
                                                    }
                                                });
                                            }
                                        }
                                );
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            LoadingUtils.closeDialog(dialog);
                            Snackbar.make(mUserLocationRecycleview, "修改失败", Snackbar.LENGTH_SHORT).show();
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemClick(View v, int position) {
        UserLocationBean userLocationBean = mLists.get(position);
        Intent intent = new Intent();
        intent.putExtra("locationBean", userLocationBean);
        // A non-empty select returns the bean with result code 2 and finishes. Otherwise the same
        // Intent, with the bean under "locationBean", opens AddLocationActivity.
        if (!TextUtils.isEmpty(select)) {
            setResult(2, intent);
            finish();
        } else {
            intent.setClass(this, AddLocationActivity.class);
            startActivity(intent);
        }
    }

}
