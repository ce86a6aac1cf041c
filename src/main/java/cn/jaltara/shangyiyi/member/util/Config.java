/*
 * String keys for saved user, location, messaging and device values. For example, USER_SESSION is
 * what SystemMessageFragment reads through DefaultShared.
 */
package cn.jaltara.shangyiyi.member.util;

/**
 * Each value names one preference entry, so no two constants may hold the same text. If they did,
 * they would read and overwrite the same entry.
 */
public class Config {
    /**
     * 用户的个人信息
     */
    public static final String USER_NICKNAME = "nick_name";
    public static final String USER_HAS_LOGIN = "has_login";          //是否登录
    public static final String USER_ID = "userId";               //用户ID
    public static final String USER_SESSION = "userSession";                 //用户session
    public static final String USER_LAT = "lat";                          //用户lat
    public static final String USER_LON = "lon";                          //用户lon
    public static final String USER_DISCOUNT = "userDiacount";                          //用户折扣
    public static final String USER_CITY = "userCity";                          //用户城市
    public static final String CITY_CODE = "userCode";                          //城市编码
    public static final String USER_ICON = "user_icon";              //用户头像
    public static final String USER_COUPON_IMG = "coupon_img";               //用户积分的背景图
    public static final String TENCENTIM_USERSIG = "tencentImUsersig";               //登录IM聊天凭证Usersig
    public static final String TENCENTIM_IDENTIFIER = "tencentImIdentifier";               //登录IM聊天标识Identifier
    public static final String SHOPID_LIST = "shopIdList";               //会员已经关注的商家列表
    public static final String JPUSH_REGISTRATION_ID = "registration_id";       //极光推送

    public static final String UUID = "uuid";  //设备唯一值
}
