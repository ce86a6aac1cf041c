/*
 * Settings screen for the member app. onCreate reads the stored user session, fills the title,
 * version and cache-size labels, then runs a silent version check. onViewClicked dispatches each
 * click by view id to one of five actions: open the advice screen, re-run the version check with
 * visible feedback, clear the cache, open the about page in a web activity, or log out. Both
 * network calls build a JSON object, convert it with AES.map_encode and post it through
 * OkHttpUtil, and their callbacks update the bound views. The session string, read once in
 * onCreate, decides whether the exit option is shown and is sent with the logout request.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DataCleanManager;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.SnackbarUtils;
import cn.jaltara.shangyiyi.member.util.version.Updater;
import cn.jaltara.shangyiyi.member.util.version.UpdaterConfig;
import cn.jaltara.shangyiyi.member.view.CommomDialog;
import cn.jaltara.shangyiyi.member.xiaozhibo.login.TCLoginMgr;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.setting_rl_advice)
    RelativeLayout settingRlAdvice;
    @Bind(R.id.setting_image_01)
    ImageView settingImage01;
    @Bind(R.id.setting_tv_versions)
    TextView settingTvVersions;
    @Bind(R.id.setting_rl_versions)
    RelativeLayout settingRlVersions;
    @Bind(R.id.setting_image_02)
    ImageView settingImage02;
    @Bind(R.id.setting_tv_clean)
    TextView settingTvClean;
    @Bind(R.id.setting_rl_clean)
    RelativeLayout settingRlClean;
    @Bind(R.id.setting_rl_about)
    RelativeLayout settingRlAbout;
    @Bind(R.id.setting_tv_exit)
    TextView settingTvExit;
    /**
     * An empty string means no logged-in user: onResume hides the exit option and http_exit would
     * send it unchanged.
     */
    private String session = "";
    /**
     * Reused by each navigation branch in onViewClicked; it only lives until startActivity is
     * called.
     */
    private Intent intent;
    private TextView tv_content;
    @Bind(R.id.tv_version_update_tag)
    TextView tv_version_update_tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initView and http_versions, since both write to bound fields.
        ButterKnife.bind(this);
        // Defaults to "" when no session is stored, which is the value onResume tests against.
        session = DefaultShared.getStringValue(this, "userSession", "");
        initView();
        // true keeps the check silent: the result only shows or hides the update tag, with no
        // dialog or snackbar.
        http_versions(true);
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("设置");
        settingTvVersions.setText("V " + getVersionName(this));
        try {
            // A failure while measuring the cache is caught so the screen still opens, leaving the
            // label as laid out.
            settingTvClean.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // session is assigned only in onCreate, so this check gives the same answer on every
        // resume of this instance.
        if (session.equals("")) {
            settingTvExit.setVisibility(View.GONE);
        } else {
            settingTvExit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.setting_rl_advice, R.id.setting_rl_versions, R.id.setting_rl_clean, R.id.setting_rl_about, R.id.setting_tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_rl_advice:
                intent = new Intent(this, AdviceActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_rl_versions:
                // false makes the check give feedback: an update dialog, or a "latest version"
                // snackbar.
                http_versions(false);
                break;
            case R.id.setting_rl_clean:
                clean(view);
                break;
            case R.id.setting_rl_about:
                intent = new Intent(this, WebCommuntityActivity.class);
                // The page address is APPUrl.H5_URL with "about_us" appended, passed under the
                // extra key the web activity reads.
                intent.putExtra("INTENT_EXTRA_URL", APPUrl.H5_URL + "about_us");
                intent.putExtra("TITLE", "关于我们");
                startActivity(intent);
                break;
            case R.id.setting_tv_exit:
                http_exit();
                break;
        }
    }


    //版本检测
    private void http_versions(final boolean isFirst) {
        try {
            // Holds the integer version code, not the display name, and it is what gets compared
            // with the server's number.
            final Integer version_name = getVersionCode(SettingActivity.this);
            Log.e("版本号", "==========" + version_name);
            JSONObject json = new JSONObject();
            json.put("version_nums", version_name);
            // The plain JSON is converted into the Map of parameters that OkHttpUtil posts.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_check_version, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The reply's re_result object carries the flag; any is_update value other
                    // than "1" is treated as no update.
                    JSONObject json_array = new JSONObject(data).getJSONObject("re_result");
                    if (json_array.getString("is_update").equals("1")) {
                        JSONObject json_app = json_array.getJSONObject("app");
                        final String info = json_app.getString("info");
                        final String url = json_app.getString("url");
                        final Integer version_nums = Integer.valueOf(json_app.getString("version_nums"));
                        // The update is offered only if the server's number is higher. Example:
                        // installed 12, server 15 → tag shown; server 12 → tag hidden even though
                        // is_update was "1".
                        if (version_name < version_nums) {
                            if (isFirst) {
                                tv_version_update_tag.setVisibility(View.VISIBLE);
                            } else {
                                tv_version_update_tag.setVisibility(View.VISIBLE);
                                // Only the manual check reaches this dialog; the silent check
                                // stops after showing the tag.
                                new CommomDialog(SettingActivity.this, R.style.buy_dialog, info, "0", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            // settingTvExit only serves as the anchor view the
                                            // Snackbar uses to find a parent.
                                            Snackbar.make(settingTvExit, "正在更新，请稍后...", Snackbar.LENGTH_SHORT).show();
                                            UpdaterConfig config = new UpdaterConfig.Builder(SettingActivity.this)
                                                    .setTitle(getResources().getString(R.string.app_name))
                                                    .setDescription("版本更新")
                                                    .setFileUrl(url)
                                                    .setCanMediaScanner(true)
                                                    .build();
                                            // The download uses the URL from the server reply. The
                                            // dialog is dismissed here only on confirm.
                                            Updater.get().showLog(true).download(config);
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("版本检测").show();
                            }
                        } else {
                            tv_version_update_tag.setVisibility(View.GONE);
                        }
                    } else {
                        // Both branches hide the tag; only the manual check also tells the user
                        // the app is current.
                        if (isFirst) {
                            tv_version_update_tag.setVisibility(View.GONE);
                        } else {
                            tv_version_update_tag.setVisibility(View.GONE);
                            Snackbar.make(settingTvExit, "已是最新版本了", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }

                // Network failures are ignored, so the tag and labels keep their previous state.
                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            // Catches failures while building the request JSON.
            e.printStackTrace();
        }
    }

    private void http_exit() {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_login_out, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Logs out of TCLoginMgr, then clears all DefaultShared data (including
                    // userSession), before the login screen opens. finish() removes this screen so
                    // Back does not return to a logged-out settings page.
                    TCLoginMgr.getInstance().logout();
                    DefaultShared.clear(SettingActivity.this);
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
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

    private void clean(View view) {
        // The size is read again after clearing, so the label shows whatever cache remains rather
        // than a fixed zero.
        DataCleanManager.clearAllCache(getApplicationContext());
        try {
            settingTvClean.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
            // Positions the confirmation above the exit option, and it is only shown if re-reading
            // the size did not throw.
            SnackbarUtils.Short(view, "清除成功").above(settingTvExit, 0, 0, 0).info().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the app's own package lookup throws NameNotFoundException.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Returns 0 if the lookup fails; http_versions would then treat any positive server number as
     * newer, e.g. 0 < 15 shows the tag.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }
}
