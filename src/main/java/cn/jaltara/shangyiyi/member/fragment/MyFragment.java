/*
 * Shows the member's profile page. After lazy creation it inflates the layout and binds the views.
 * On every lazy resume it reads the stored session and switches between a logged-out state and a
 * logged-in state, the latter filled from a member-info request. The session string read in
 * initView is shared with the click handler: most rows open their screen only when it is non-empty
 * and send the user to LoginActivity otherwise. Profile values from the last successful response
 * are kept in fields and passed as extras to the VIP and profile screens.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.me.AttentionActivity;
import cn.jaltara.shangyiyi.member.activity.me.BalanceActivity;
import cn.jaltara.shangyiyi.member.activity.me.ClubCardAcitity;
import cn.jaltara.shangyiyi.member.activity.me.CollectAcitivty;
import cn.jaltara.shangyiyi.member.activity.me.IntegralActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.me.ManageMoneyActivity;
import cn.jaltara.shangyiyi.member.activity.me.MyCookBookActivity;
import cn.jaltara.shangyiyi.member.activity.me.MyCouponActivity;
import cn.jaltara.shangyiyi.member.activity.me.MyIntegralActivity;
import cn.jaltara.shangyiyi.member.activity.me.MyLineUpListActivity;
import cn.jaltara.shangyiyi.member.activity.me.MyPayRecordActivity;
import cn.jaltara.shangyiyi.member.activity.me.PerfectActivity;
import cn.jaltara.shangyiyi.member.activity.me.SettingActivity;
import cn.jaltara.shangyiyi.member.activity.me.UserLocationActivity;
import cn.jaltara.shangyiyi.member.activity.me.VipEquityActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All setup goes through the onCreateViewLazy and onResumeLazy hooks inherited from LazyFragment,
 * with onDestroyView releasing the bound views.
 */
public class MyFragment extends LazyFragment {
    /**
     * The bound fields are package-private so the view binder can assign them. They hold views
     * only between ButterKnife.bind in onCreateViewLazy and ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.fg_my_iv_icon)
    CircleImageView perfectCvPhoto;
    @Bind(R.id.fg_my_image)
    ImageView fgMyImage;
    @Bind(R.id.fg_my_fl_photo)
    FrameLayout fgMyFlPhoto;
    @Bind(R.id.fg_my_tv_login)
    TextView fgMyTvLogin;
    @Bind(R.id.fg_my_tv_money_num)
    TextView fgMyTvMoneyNum;
    @Bind(R.id.fg_my_ll_money)
    LinearLayout fgMyLlMoney;
    @Bind(R.id.fg_my_tv_coupon_num)
    TextView fgMyTvCouponNum;
    @Bind(R.id.fg_my_ll_coupon)
    LinearLayout fgMyLlCoupon;
    @Bind(R.id.fg_my_tv_vip_num)
    TextView fgMyTvVipNum;
    @Bind(R.id.fg_my_ll_vip)
    LinearLayout fgMyLlVip;
    @Bind(R.id.fg_my_ll_cookbook)
    LinearLayout fgMyLlCookbook;
    @Bind(R.id.fg_my_ll_attention)
    LinearLayout fgMyLlAttention;
    @Bind(R.id.fg_my_ll_line_up)
    LinearLayout fgMyLlLineUp;
    @Bind(R.id.fg_my_ll_collect)
    LinearLayout fgMyLlCollect;
    @Bind(R.id.fg_my_ll_address)
    LinearLayout fgMyLlAddress;
    @Bind(R.id.fg_my_ll_setting)
    LinearLayout fgMyLlSetting;
    @Bind(R.id.fg_my_ll_login)
    LinearLayout fgMyLlLogin;
    @Bind(R.id.fg_my_ll_pay)
    LinearLayout fgMyLlPay;
    @Bind(R.id.rl_username_vipinfo)
    RelativeLayout rlLogin;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_vip_type)
    TextView tvVipType;
    @Bind(R.id.fg_my_ll_manage_money)
    LinearLayout llManageMoney;
    @Bind(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @Bind(R.id.fg_my_ll_vip_equity)
    LinearLayout llVipEquity;
    @Bind(R.id.fg_my_ll_jifen)
    LinearLayout fgMyLlJifen;
    /**
     * One Intent field is reused and overwritten by every click branch; it carries no state
     * between clicks.
     */
    private Intent intent;
    /**
     * Starts empty, which the click handler treats as logged out until initView reads the stored
     * value.
     */
    private String session = "";
    /**
     * These stay null until the first successful member-info response, so extras built before then
     * carry null values.
     */
    private String nickName, iconUrl, userMobil;
    /**
     * Defaults to empty so the VIP extra is never null, even before any response.
     */
    private String sum_recharge = "";
    private String levelName, levelIcon;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The layout must be set before binding, because the binder looks up every id inside
        // getRootView().
        setContentView(R.layout.main_my_fragment);
        ButterKnife.bind(this, getRootView());

    }

    /**
     * Runs on every lazy resume, so logging in or out on another screen shows up when the user
     * returns here.
     */
    private void initView() {
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        // Logged in: hides the login label, shows the name/VIP block and makes the login row
        // unclickable so it cannot open LoginActivity. The photo frame stays as it was until
        // initData's response makes it clickable.
        if (!TextUtils.isEmpty(session)) {
            fgMyTvLogin.setVisibility(View.GONE);
            rlLogin.setVisibility(View.VISIBLE);
            fgMyLlLogin.setClickable(false);
            initData(session);
        } else {
            // Logged out: the view returns to defaults, and the photo frame becomes unclickable so
            // PerfectActivity cannot open without profile data. The three counts read "0" until a
            // later login fetches real values.
            fgMyTvLogin.setText("登录/注册");
            fgMyLlLogin.setClickable(true);
            fgMyFlPhoto.setClickable(false);
            rlLogin.setVisibility(View.GONE);
            fgMyTvLogin.setVisibility(View.VISIBLE);
            perfectCvPhoto.setImageResource(R.mipmap.gerenzhuye_touxiang);
            fgMyTvVipNum.setText("0");
            fgMyTvCouponNum.setText("0");
            fgMyTvMoneyNum.setText("0");

        }


    }

    /**
     * Wraps the session in a JSON object, turns it into the request map with AES.map_encode, and
     * posts it to APPUrl.URL + APPUrl.Member_info. The callback may arrive after the user has left
     * the screen.
     */
    private void initData(String session) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Member_info, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Drops the response if the activity is gone or finishing, or if the views
                    // were already unbound (unbind sets perfectCvPhoto to null). Writing to the
                    // views in that state would fail.
                    if (getActivity() == null || getActivity().isFinishing() || perfectCvPhoto == null) {
                        return;
                    }
                    // Every getJSONObject/getString call runs before any view is touched. For
                    // example, a response lacking "coupon_nums" throws at that line, so the screen
                    // keeps its previous state, although nickName, iconUrl, userMobil, levelName,
                    // levelIcon and sum_recharge may already hold the new values.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject re_result = jsonObject.getJSONObject("re_result");
                    nickName = re_result.getString("nickname");
                    iconUrl = re_result.getString("icon");
                    userMobil = re_result.getString("mobi");
                    String money = re_result.getString("money");
                    JSONObject level = re_result.getJSONObject("level");
                    levelName = level.getString("name");
                    String levelMoney = level.getString("money");
                    String discount = level.getString("discount");
                    String id = level.getString("id");
                    levelIcon = level.getString("icon");
                     // Kept in a field because only the VIP screen opened from fg_my_image
                     // receives it.
                     sum_recharge = re_result.getString("sum_recharge");
                    String coupon_nums = re_result.getString("coupon_nums");
                    String shop_card_nums = re_result.getString("shop_card_nums");
                    // The avatar URL from the response is loaded into the circular image view
                    // through Glide, tied to the current activity.
                    Glide.with(getActivity()).load(iconUrl).into(perfectCvPhoto);
                    fgMyTvLogin.setVisibility(View.GONE);
                    rlLogin.setVisibility(View.VISIBLE);
                    tvNickname.setText(nickName);
                    tvVipType.setText(levelName);
                   GlidLoad.SetImagView(getActivity(),levelIcon,ivVipIcon);
                    fgMyTvMoneyNum.setText(money);
                    fgMyTvCouponNum.setText(coupon_nums);
                    fgMyTvVipNum.setText(shop_card_nums);
                    // The photo frame becomes clickable only here, after the profile fields are
                    // filled, so PerfectActivity receives real values.
                    fgMyFlPhoto.setClickable(true);
                }

                // Failures are ignored, so the screen keeps the logged-in layout that initView
                // set, with whatever counts were shown before.
                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e) {
            // Only building the request JSON can throw here; parse errors in the response surface
            // from onSuccess instead.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Refreshing on resume means each return to this page sends a new member-info request
        // while logged in.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null; the guard in initData's onSuccess relies on this
        // to skip late responses.
        ButterKnife.unbind(this);
    }

    /**
     * Each id here must also have a case in the switch below. The binder attaches a listener for
     * exactly these views, and fg_my_tv_login is left out.
     */
    @OnClick({R.id.fg_my_image, R.id.fg_my_ll_login, R.id.fg_my_fl_photo, R.id.fg_my_ll_vip, R.id.fg_my_ll_money, R.id.fg_my_ll_jifen,
            R.id.fg_my_ll_coupon, R.id.fg_my_ll_cookbook, R.id.fg_my_ll_attention,
              R.id.fg_my_ll_line_up,R.id. fg_my_ll_collect,R.id.fg_my_ll_pay,
            R.id.fg_my_ll_address,R.id.fg_my_ll_manage_money,R.id.fg_my_ll_vip_equity,R.id.fg_my_ll_setting})
    public void onViewClicked(View view) {
        // Dispatch is by view id, so an id added to @OnClick without a matching case is silently
        // ignored.
        switch (view.getId()) {
            case R.id.fg_my_image:
                // An empty session means logged out. For example, with session "" this tap opens
                // LoginActivity; with a stored session it opens VipEquityActivity with the cached
                // profile values.
                if(!session.equals("")){
                    intent =new Intent(getActivity(), VipEquityActivity.class);
                    intent.putExtra("level",levelIcon);
                    intent.putExtra("icon",iconUrl);
                    intent.putExtra("name",nickName);
                    intent.putExtra("levelName",levelName);
                    intent.putExtra("sum_recharge", sum_recharge);
                    startActivity(intent);
                }
                else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            // Opens LoginActivity without checking the session; the row is only clickable while
            // logged out, because initView disables it otherwise.
            case R.id.fg_my_ll_login:
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            // There is no session check here. The frame is clickable only after a successful
            // member-info response, so the extras below are filled when this runs.
            case R.id.fg_my_fl_photo:
                intent = new Intent(getActivity(), PerfectActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("iconUrl", iconUrl);
                intent.putExtra("userMobile", userMobil);
                startActivity(intent);
                break;

            case R.id.fg_my_ll_money: // 用户余额
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), BalanceActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.fg_my_ll_coupon:
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), MyCouponActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fg_my_ll_vip://我的会员卡
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), ClubCardAcitity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.fg_my_ll_jifen: //我的积分
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), MyIntegralActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fg_my_ll_cookbook:
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), MyCookBookActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.fg_my_ll_attention:
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), AttentionActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.fg_my_ll_line_up:
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), MyLineUpListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.fg_my_ll_collect:
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), CollectAcitivty.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fg_my_ll_address: //地址管理
                if (!session.equals("")) {
                    intent = new Intent(getActivity(), UserLocationActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.fg_my_ll_pay://我的支付记录
                // From here on the check uses TextUtils.isEmpty, which treats null as well as ""
                // as logged out.
                if (!TextUtils.isEmpty(session)) {
                    intent = new Intent(getActivity(), MyPayRecordActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fg_my_ll_manage_money://我的理财
                if (!TextUtils.isEmpty(session)) {
                    intent = new Intent(getActivity(), ManageMoneyActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fg_my_ll_vip_equity://VIP会员权益
                if (!TextUtils.isEmpty(session)) {
                    // VIP equity opens IntegralActivity with the cached profile extras, but
                    // without the level icon or sum_recharge that the fg_my_image branch sends.
                    intent = new Intent(getActivity(), IntegralActivity.class);
                    intent.putExtra("icon",iconUrl);
                    intent.putExtra("name",nickName);
                    intent.putExtra("levelName",levelName);
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fg_my_ll_setting://设置
                // Settings open regardless of login state.
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
