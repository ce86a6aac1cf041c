/*
 * Hosts the main screen: a pager of four fragments (home, custom, order, my) tied to a bottom tab
 * bar with a scan button in its centre. onCreate binds the views, reads the location extras, wires
 * pager and tabs, then asks the server whether a newer version exists and offers a download.
 * onResume switches to a tab index that other screens store in shared preferences, reloads the
 * login session and shows the new-account dialog while has_login is "0". The back key must be
 * pressed twice within two seconds to finish the activity.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.fragment.CustomFragment;
import cn.jaltara.shangyiyi.member.fragment.HomePageFragment;
import cn.jaltara.shangyiyi.member.fragment.MyFragment;
import cn.jaltara.shangyiyi.member.fragment.OrderFragment;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.permissions.PermissionsManager;
import cn.jaltara.shangyiyi.member.util.permissions.PermissionsResultAction;
import cn.jaltara.shangyiyi.member.util.version.Updater;
import cn.jaltara.shangyiyi.member.util.version.UpdaterConfig;
import cn.jaltara.shangyiyi.member.view.BottomTabView;
import cn.jaltara.shangyiyi.member.view.CommomDialog;
import cn.jaltara.shangyiyi.member.view.MyViewPage;
import cn.jaltara.shangyiyi.member.view.NewAccoutDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    public static final String MAIN_TAG = "MainActivityTag";
    @Bind(R.id.main_viewPager)
    MyViewPage viewPager;
    @Bind(R.id.bottomTabView)
    BottomTabView bottomTabView;
    FragmentPagerAdapter adapter;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;
    //定位数据
    private String cityName;//城市名称
    /**
     * lat and lon come from intent extras and fall back to 0 when absent; the public getters
     * return them and the city fields unchanged.
     */
    private double lat;
    private double lon;
    private String cityCode;
    private int index;
    /**
     * session is reloaded on every onResume; an empty string means no login, which the centre
     * button checks before scanning.
     */
    private String session = "",has_login = "";
    private String coupon_img = "";

    public String getCityCode() {
        return cityCode;
    }
    public String getCityName() {
        return cityName;
    }
    public double getLat() {
        return lat;
    }
    public double getLon() {
        return lon;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_syy);
        StatusBarCompat.translucentStatusBar(this, true);
        // Binding must happen before initView, because initView uses viewPager and bottomTabView
        // at once.
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        cityName = getIntent().getStringExtra("cityName");//城市名称
        lat = getIntent().getDoubleExtra("lat",0);//纬度
        lon = getIntent().getDoubleExtra("lon",0);//经度
        cityCode = getIntent().getStringExtra("cityCode");

        findViewById(R.id.base_title).setVisibility(View.GONE);
        // getItem rebuilds the list through getFragments and returns the entry at position, so
        // page order is exactly the order in getFragments.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
            }
            @Override
            public int getCount() {
                return getFragments().size();
            }
        };
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 covers the other three from any position, so no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        // getTabViews and getFragments must list the same number of entries in the same order,
        // since the tab bar follows the pager by position.
        bottomTabView.setTabItemViews(getTabViews(), getCenterView());
        bottomTabView.setUpWithViewPager(viewPager);

        // The update check runs once per onCreate, not on each resume.
        http_versions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 按保存的 index 切换 tab，切换后清零
         */
        index = DefaultShared.getIntValue(getApplicationContext(), "index", 0);
        // A stored 0 means no request, so this path never forces the home tab; e.g. a stored 2
        // selects the order page and is then reset to 0, so later resumes keep the tab the user
        // picked.
        if (index != 0) {
            viewPager.setCurrentItem(index);
            DefaultShared.putIntValue(getApplicationContext(), "index",0);
        }

        session = DefaultShared.getStringValue(MainActivity.this, "userSession", "");

        has_login = DefaultShared.getStringValue(MainActivity.this, "has_login", "");//0--首次登录
        // This code never changes has_login, so the dialog appears again on every resume while the
        // stored value stays "0".
        if (has_login.equals("0")){
            coupon_img = DefaultShared.getStringValue(MainActivity.this, "coupon_img", "");
            new NewAccoutDialog(MainActivity.this,coupon_img).show();
        }
    }

    /**
     * 底部中间键
     */
    protected View getCenterView() {
        final ImageView centerView = new ImageView(this);
        centerView.setImageResource(R.mipmap.home_btn_saomiao);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Margins of 50 px on each side separate the scan button from the neighbouring tabs.
        layoutParams.leftMargin = 50;
        layoutParams.rightMargin = 50;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        centerView.setLayoutParams(layoutParams);
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a session the button opens login instead of the scanner.
                if (!session.equals("")){
                    // The QR screen opens only after camera permission is granted; a denial shows
                    // a hint and stays on this screen.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(MainActivity.this, new String[] {
                            Manifest.permission.CAMERA }, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            startActivity(new Intent(getApplicationContext(), QrcodeActivity.class));
                        }
                        @Override
                        public void onDenied(String permission) {
                            ToastUtils.show(getApplicationContext(),"请先打开摄像头权限");
                        }
                    });
                }else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        });
        return centerView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding the result lets PermissionsManager call the pending onGranted or onDenied
        // registered by the centre button.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    //tab标签
    public List<BottomTabView.TabItemView> getTabViews() {
        // Each tab gets a title, normal and selected text colours, and normal and selected icons.
        List<BottomTabView.TabItemView> tabItemViews = new ArrayList<BottomTabView.TabItemView>();
        tabItemViews.add(new BottomTabView.TabItemView(this, "首页", R.color.colorTextG5, R.color.colorStaus,
                R.mipmap.home_btn_shouyemoren, R.mipmap.home_btn_shouyexuanzhong));
        tabItemViews.add(new BottomTabView.TabItemView(this, "定制", R.color.colorTextG5, R.color.colorStaus,
                R.mipmap.home_btn_dingzhimoren, R.mipmap.home_btn_dingzhixuanzhong));
        tabItemViews.add(new BottomTabView.TabItemView(this, "订单", R.color.colorTextG5, R.color.colorStaus,
                R.mipmap.home_btn_dingdanmoren, R.mipmap.home_btn_dingdanxuanzhong));
        tabItemViews.add(new BottomTabView.TabItemView(this, "我的", R.color.colorTextG5, R.color.colorStaus,
                R.mipmap.home_btn_wodemoren, R.mipmap.home_btn_wodexuanzhong));
        return tabItemViews;
    }
    //碎片
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new HomePageFragment());
        fragments.add(new CustomFragment());
        fragments.add(new OrderFragment());
        fragments.add(new MyFragment());
        return fragments;
    }

    //============升级===========
    private void http_versions() {

        try {
            // The dotted version name becomes one integer by dropping the dots, e.g. "1.2.3" gives
            // 123; this is the value sent as version_nums and compared with the server's.
            Integer version_name = Integer.valueOf(getVersionName(MainActivity.this).replace(".",""));//版本号
            Log.e("版本号","=========="+version_name);
            final JSONObject json = new JSONObject();
            json.put("version_nums",version_name );
            Map<String, Object> map = AES.map_encode(json);//加密
            new OkHttpUtil(MainActivity.this).post( APPUrl.URL + APPUrl.Common_check_version, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONObject re_result = json.getJSONObject("re_result");
                    // The dialog appears only when is_update is "1" and the server's version_nums
                    // is strictly greater than the local number, e.g. 124 against 123; an equal or
                    // lower value shows nothing.
                    if (re_result.getString("is_update").equals("1")){
                        JSONObject app = re_result.getJSONObject("app");
                        String info = app.getString("info");
                        final String url = app.getString("url");//下载地址
                        Integer version_nums = Integer.valueOf(app.getString("version_nums"));
                        if (version_name < version_nums){
                            new CommomDialog(MainActivity.this, R.style.buy_dialog, info, "0", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Cancelling does nothing here; on confirm the apk at url is
                                    // downloaded with media scanning enabled and the dialog is
                                    // closed.
                                    if (confirm) {
                                        UpdaterConfig config = new UpdaterConfig.Builder(MainActivity.this)//版本更新
                                                .setTitle(getResources().getString(R.string.app_name))
                                                .setDescription("版本更新")
                                                //这里一定要放一个apk地址
                                                .setFileUrl(url)
                                                .setCanMediaScanner(true)
                                                .build();
                                        Updater.get().showLog(true).download(config);
                                        dialog.dismiss();
                                    }
                                }
                            }).setTitle("版本检测").show();
                        }
                    }
                }
                // A failed check is ignored, and the app keeps running without any prompt.
                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //===========升级===============

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at 10000 ms shows the hint and sets exitTime; a press at 11500 ms
            // is 1500 ms later, within 2000, so the activity finishes; a press at 12500 ms would
            // show the hint again and restart the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出上一一", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not close
            // the screen on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            // If the package is not found the exception is swallowed and versionName stays null.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
