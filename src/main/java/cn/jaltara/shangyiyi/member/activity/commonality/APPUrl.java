/*
 * Holds the app's server addresses, relative API paths and two input-validation patterns as static
 * strings. Base addresses end in a slash or an open query parameter, so callers build a request by
 * concatenation, as the comment on the fresh-delivery path shows with URL + path. orderShare and
 * orderShareOK append query parameters to SHARE_URL. registration_id asks the JPush SDK for the
 * device's push id through the application context and returns a fixed fallback string when none
 * is available yet. Every field except the two regex patterns is non-final, so any code can
 * reassign a path and change what every later reader sees.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jaltara.shangyiyi.member.MyApplication;

/**
 * All members are static and there is no per-instance state, so no instance is needed to use
 * anything here.
 */
public class APPUrl {

    /**
     * Anchored at both ends, so the whole string must match: a three-character prefix from the
     * listed alternatives plus exactly eight digits, 11 digits in all. Example: "13812345678"
     * matches through 13[0-9]; "12012345678" fails because no alternative starts with 12;
     * "1381234567" (10 digits) fails on the {8} count.
     */
    public  static   final String REGEX_MOBILEPHONE = "^(100|13[0-9]|15[012356789]|17[1678]|18[0-9]|14[57])[0-9]{8}$";
    /**
     * Accepts 6 to 20 characters, each a letter, a digit or one of the listed symbols. Because '/'
     * separates the symbols inside the class, a slash is also an accepted character. Example:
     * "abc123" passes, "abc12" fails at 5 characters, and any string containing a space fails.
     */
    public  static   final String REGEX_PASSWORD    = "^[/@A-Za-z0-9/_/!/#/$/%/^/&/*/./~]{6,20}$";
    /*URL*/
    public static String Common_check_session = "Common/check_session";
    /**
     * Base for every relative path in this class, so URL + Common_login yields the full login
     * address. Keep the trailing slash, since no helper here inserts one.
     */
    public static String URL = "https://dev.appserver.example/api/member_v1300/";
    /**
     * A complete address used on its own rather than as a base for the relative paths.
     */
    public static String UPLOAD_URL = "https://upload.filehost.example/up.php";
    /**
     * Ends with "type=", so the caller appends only the type value to form the page address.
     */
    public static String H5_URL = "https://dev.appserver.example/wap_page?type=";
    /**
     * Ends with "code=", so the first appended value becomes the code parameter and later ones
     * need their own "&name=".
     */
    public static String SHARE_URL = "https://dev.appserver.example/order_share_coupon?code=";
    public static String PROMO_URL = "https://dev.promo.example/";

    /**
     * Builds SHARE_URL + code + "&shop_id=" + shop_id. Values are not URL-encoded, so an '&' or
     * space inside them changes the query. A null argument becomes the text "null" through string
     * concatenation. Example: code "A1", shop_id "7" gives SHARE_URL + "A1&shop_id=7".
     */
    public static String orderShare(String code, String shop_id) {
        return SHARE_URL + code + "&shop_id="+ shop_id;
    }

    /**
     * Same link as orderShare with "&session=" plus the session value appended last. The same
     * encoding and null behaviour applies.
     */
    public static String orderShareOK(String code, String shop_id,String session) {
        return SHARE_URL + code + "&shop_id="+ shop_id + "&session=" + session;
    }

    // 公共
    public static String Member_collect = "Member/collect";
    public static String MemberShopOrder_pre_pay = "MemberShopOrder/pre_pay";
    //微信充值
    public static String MemberMoney_recharge = "MemberMoney/recharge";
    public static String MemberShopOrder_pay = "MemberShopOrder/pay";
    public static String Common_check_version = "Common/check_version";
    //动态获取字典值
    public static String Common_dict = "Common/dict";
    public static String Common_video_room_user_list = "Common/video_room_user_list";

    public static String Member_update_registration_id = "Member/update_registration_id";

    // 极光ID，获取不到时使用默认值
    public static String registration_id() {
        // Returns a non-empty string in both branches, so callers never receive null or "" from
        // this method.
        String registration_id;
        // The null test runs first so that equals is never called on null. Each getRegistrationID
        // call is a separate SDK lookup.
        if (JPushInterface.getRegistrationID(MyApplication.getApplication()) == null ||
                JPushInterface.getRegistrationID(MyApplication.getApplication()).equals("")){
            // Fixed value returned while the SDK has no id yet; callers cannot tell it apart from
            // a real id by type alone.
            registration_id = "12345678902";
        } else {
            // Logs the id at error level under this tag, using one more SDK lookup.
            Log.e("极光 ID",  "==============" + JPushInterface.getRegistrationID(MyApplication.getApplication()));
            // The returned value comes from yet another lookup, not from the one that passed the
            // null and empty check.
            registration_id = JPushInterface.getRegistrationID(MyApplication.getApplication());
        }
        return registration_id;
    }

    // 首页
    public static String Common_index_data = "Common/index_data"; // 获取首页所需数据
    public static String Common_shop_recommend_list = "Common/shop_recommend_list"; // 获取热门推荐的店铺
    public static String Common_shop_list = "Common/shop_list"; // 获取店铺列表

    // 美食频道
    public static String GourmetChannel_index_data = "GourmetChannel/index_data"; // 获取美食频道首页所需数据
    public static String GourmetChannel_cookbook_list = "GourmetChannel/cookbook_list"; // 根据分类 ID 获取菜谱列表数据
    public static String GourmetChannel_video_list = "GourmetChannel/video_list"; // 根据分类 ID 获取教程列表数据
    public static String DailySpecial_index_data = "DailySpecial/index_data"; // 获取精选首页所需数据
    public static String Shop_get_content = "Shop/get_content"; // 获取静态内容（特殊处理菜谱）
    public static String GourmetChannel_new_cookbook_list = "GourmetChannel/new_cookbook_list "; //  根据频道 ID 获取菜谱列表
    public static String DailySpecial_express_goods_list = "DailySpecial/express_goods_list"; // 获取今日精选店铺列表的接口（包括店铺的视频）
    public static String DailySpecial_video_room_list = "DailySpecial/video_room_list"; // 获取今日精选正在直播视频的接口
    public static String DailySpecial_video_room_recording_list = "DailySpecial/video_room_recording_list"; //获取今日精选正在录播视频的接口
    public static String Cooker_get_count = "Cooker/get_count"; // 获取消息的数量，返回消息总条数和其中订单状态改变的订单条数

    // 生鲜速递
    public static String ExpressFresh_index_data = "ExpressFresh/index_data"; // 获取生鲜速递首页所需数据 请求地址：URL + 'ExpressFresh/index_data'
    public static String ExpressFresh_goods_sort_arr = "ExpressFresh/goods_sort_arr"; // 生鲜速递商品分类接口
    public static String ExpressFresh_shop_list = "ExpressFresh/shop_list"; // 生鲜速递分类下的店铺列表接口
    public static String ExpressFresh_goods_list = "ExpressFresh/goods_list"; // 生鲜速递分类下的商品列表接口

    public static String GourmetChannel_new_goods_list = "ExpressFresh/new_goods_list "; //  根据分类 ID 获取商品列表
    public static String ExpressFresh_goods_detail = "ExpressFresh/goods_detail"; // 获取商品信息详情
    public static String ExpressFresh_shop_detail = "ExpressFresh/shop_detail"; // 获取商品店铺信息的接口

    // 消息通知
    public static String Member_news_list = "Member/news_list"; // 获取消息推送信息的列表数据
    public static String Member_news_unread_nums = "Member/news_unread_nums"; // 获取消息的数量，未读信息的数量

    // 我的优惠券
    public static String Common_coupon_list = "Common/coupon_list"; // 获取通用优惠券的数据 要包括所有具体类型的优惠券信息

    public static String MemberCoupon_get_coupon = "MemberCoupon/get_coupon"; // 直接领取优惠券

    // 我的积分
    public static String Member_get_integral_log = "Member/get_integral_log"; // 获取积分记录列表的接口
    public static String Member_get_my_team = "Member/get_my_team"; // 获取我的团队列表接口

    // 我的积分发送 url 申请兑换积分
    public static String Member_apply_integral_presentation = "Member/apply_integral_presentation";

    public static String Member_presentation_log = "Member/presentation_log"; // 获取积分兑换记录列表的接口

    // 我的消息
    public static String Shop_finish_reading = "Common/member_finish_reading"; // 标记已经阅读消息
    public static String Member_news_del = "Member/news_del"; // 删除已读信息

    public static String Gourmetchannel_video_nums = "GourmetChannel/video_nums" ; // 统计浏览视频的次数

    public static String Member_get_bank = "Member/get_bank"; // 完善银行信息的接口

    // 店铺收藏
    public static String Shop_get_like = "Shop/get_like"; // 用户的取消/收藏
    public static String Shop_detail = "Shop/detail"; // 获取店铺详情
    public static String Shop_goods_group_list = "Shop/goods_group_list"; // 获取所有可用的商品分组
    public static String Shop_number_data = "Shop/number_data"; // 获取用户的号码牌信息
    public static String Member_shop_number_list = "Member/shop_number_list"; // 获取排队号码信息
    public static String Shop_goods_group_detail = "Shop/goods_group_detail"; // 根据商品分组 ID 获取对应的商品列表
    public static String Member_shop_number_submit = "Member/shop_number_submit"; // 用户选好商品分组与数量后提交

    public static String Member_shop_number_detail = "Member/shop_number_detail"; // 获取号码牌的详情
    public static String Member_shop_number_cancel = "Member/shop_number_cancel"; // 取消排队的号码牌

    public static String Shop_reply_list = "Shop/reply_list"; // 获取评论列表
    public static String Shop_goods_sort_data = "Shop/goods_sort_data"; // 获取商品的类别

    public static String Shop_serve_time = "Shop/serve_time"; // 获取可预约的用餐时间

    public static String Shop_area_list = "Shop/area_list"; // 获取商圈列表

    public static String MemberShopOrder_submit_1 = "MemberShopOrder/submit_1"; // 到店自取，跳转支付界面用
    public static String MemberShopOrder_submit_2 = "MemberShopOrder/submit_2"; // 商城，跳转支付界面用
    public static String MemberShopOrder_submit_4 = "MemberShopOrder/submit_4"; // 到店就餐，跳转支付界面用
    public static String MemberShopOrder_submit_5 = "MemberShopOrder/submit_5"; // 外卖生鲜速递，跳转支付界面用
    public static String MemberShopOrder_submit_6 = "MemberShopOrder/submit_6"; // 专业预订，跳转支付界面用
    public static String MemberShopOrder_submit_7 = "MemberShopOrder/submit_7"; // 自定义订单，跳转支付界面用
    public static String MemberShopOrder_submit_0 = "MemberShopOrder/submit_0"; // 非对接企业，跳转支付界面用
    public static String Member_cookbook_pay = "Member/cookbook_pay"; // 购买菜谱，跳转支付界面用
    public static String Shop_table_data = "Shop/table_data"; // 获取对应服务点的餐台信息
    /**
     * Same final segment as MemberMoney_shop_pay below but under a different controller; the two
     * are distinct server paths.
     */
    public static String MemberShopOrder_shop_pay = "MemberShopOrder/shop_pay"; // 到店支付
    public static String MemberShopOrder_service_tips = "MemberShopOrder/service_tips"; // 服务点菜提交

    // 私厨频道
    public static String Cooker_index_data = "Cooker/index_data"; // 获取私厨首页所需数据
    public static String Cooker_get_list = "Cooker/get_list"; // 获取私厨列表的数据
    public static String Cooker_get_detail = "Cooker/get_detail"; // 获取私厨详情数据
    public static String Cooker_reply_list = "Cooker/reply_list"; // 获取私厨评论
    public static String Cooker_set_meal_list = "Cooker/set_meal_list "; // 套餐列表
    public static String Cooker_set_meal_detail = "Cooker/set_meal_detail "; // 套餐详情
    public static String Cooker_serve_time = "Cooker/serve_time"; // 获取私厨服务时间的数据 该接口返回数据是可用于首页展示的
    public static String Cooker_customized_serve_time = "Cooker/customized_serve_time"; // 获取私厨定制菜单服务时间的数据

    // 我的订单中心
    public static String MemberOrder_get_all_list = "MemberOrder/get_all_list";
    public static String MemberOrder_get_list = "MemberOrder/get_list";
    public static String MemberOrder_comfirm_receipt = "MemberOrder/comfirm_receipt";
    public static String MemberOrder_sure_complete = "MemberOrder/sure_complete";
    public static String MemberOrder_del = "MemberOrder/del";
    public static String MemberOrder_cancel = "MemberOrder/cancel";
    public static String MemberOrder_get_detail = "MemberOrder/get_detail";
    public static String MemberOrder_get_eat_order = "MemberOrder/get_eat_order";
    public static String MemberShopOrder_order_add_goods = "MemberShopOrder/order_add_goods";

    // 订单评论
    public static String MemberOrder_complain = "MemberOrder/complain"; // 订单举报
    public static String MemberOrder_share = "MemberOrder/share"; // 订单分享
    public static String MemberOrder_reply = "MemberOrder/reply";

    // 我的D币
    public static String MemberMoney_multiple_shop_vip_list = "MemberMoney/multiple_shop_vip_list"; // 获取用户的D币数量列表接口
    public static String Member_cookbook_order_list = "Member/cookbook_order_list"; // 获取用户已购买的菜谱列表的接口

    // 菜谱详情
    public static String GourmetChannel_cookbook_detail = "GourmetChannel/cookbook_detail"; // 获取菜谱详情并显示“立即购买”按钮
    public static String GourmetChannel_cookbook_reply_list = "GourmetChannel/cookbook_reply_list"; // 获取菜谱评论的列表接口

    // 领取优惠券
    public static String MemberCoupon_get_list = "MemberCoupon/get_list"; // 获取用户的专属优惠券列表（这里要包括已使用的）

    // 账户详情
    public static String MemberMoney_money_log = "MemberMoney/money_log";
    public static String MemberMoney_money = "MemberMoney/money";

    // 联系客服

    public static String Member_message_submit = "Member/message_submit";

    // 我的D币积分
    public static String MemberMoney_multiple_shop_vip_log_list = "MemberMoney/multiple_shop_vip_log_list";

    // 退出
    public static String Member_login_out = "Member/login_out";

    // 登录相关
    public static String Common_send_sms = "Common/send_sms"; // 获取短信验证码
    public static String Common_login = "Common/login"; // 登录

    // 更新个人信息
    public static String Member_info = "Member/info"; // 获取个人基本信息
    public static String Member_update_info = "Member/update_info";  // 修改个人信息

    // 收货地址
    public static String MemberAddress_get_list = "MemberAddress/get_list";
    public static String MemberAddress_insert = "MemberAddress/insert";
    public static String MemberAddress_get_detail = "MemberAddress/get_detail";
    public static String MemberAddress_delete = "MemberAddress/delete";
    public static String MemberAddress_update = "MemberAddress/update";

    // 收藏
    public static String Member_collect_list = "Member/collect_list";// 用户的收藏列表


    // 菜谱评论
    public static String Member_cookbook_order_reply = "Member/cookbook_order_reply";

    /**
     * Shares the "shop_pay" segment with MemberShopOrder_shop_pay; pick the prefix that matches
     * the intended server controller.
     */
    public static String MemberMoney_shop_pay = "MemberMoney/shop_pay";
}
