/*
 * Stand-in rules (for the app's real server) for the food channel and its neighbours: the channel
 * home, recommended shops ("shop_recommend", shop fields from "shop"), videos ("video", view count,
 * collect state and count from the shared "collect" table), cookbooks ("cookbook", chef fields from
 * "cooker", reviews "cookbook_reply"; a priced cookbook is to buy until the member has a
 * "cookbook_order" for it), live rooms and their recordings, and the coupons on offer
 * ("coupon_offer"; claiming one adds an unused coupon to the member's "coupon" table).
 */
package standin.server.rules;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.server.Call;
import standin.server.Refuse;
import standin.server.StandInServer;

public class ChannelRules {

    public static void register(StandInServer s) throws Exception {
        s.store().load("/standin/channel.json");
        s.on("GourmetChannel/index_data", c -> new JSONObject().put("recommend_shop_list", new JSONArray(recommends(c)))
                .put("video_list", new JSONArray(videos(c))).put("cookebook_list", new JSONArray(first(cookbooks(c), 3))));
        s.on("Common/shop_recommend_list", c -> c.page(recommends(c)));
        s.on("GourmetChannel/video_list", c -> c.page(videos(c)));
        s.on("GourmetChannel/video_nums", c -> count(c, "video", "read_nums"));
        s.on("GourmetChannel/cookbook_list", c -> c.page(cookbooks(c)));
        s.on("GourmetChannel/cookbook_detail", ChannelRules::cookbookDetail);
        s.on("GourmetChannel/cookbook_reply_list", c -> c.page(c.store().where("cookbook_reply", "cookbook_id", c.s("cookbook_id"))));
        s.on("DailySpecial/video_room_list", c -> c.page(filter(c, "video_room", "citycode", "user_type", "type", "uid")));
        s.on("DailySpecial/video_room_recording_list", c -> c.page(filter(c, "video_room_recording", "citycode")));
        s.on("Cooker/get_count", c -> count(c, "video_room_recording", "count"));
        s.on("Common/coupon_list", c -> c.page(filter(c, "coupon_offer", "shop_id")));
        s.on("MemberCoupon/get_coupon", ChannelRules::claim);
    }

    /** Records of the table whose fields equal each of the given request keys that is sent. */
    static List<JSONObject> filter(Call c, String table, String... keys) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : c.store().table(table)) {
            boolean ok = true;
            for (String k : keys) {
                ok &= c.s(k).isEmpty() || c.s(k).equals(r.optString(k));
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    static boolean hit(Call c, String text) {
        return c.s("keywords").isEmpty() || text.contains(c.s("keywords"));
    }

    static List<JSONObject> first(List<JSONObject> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    /** Adds one to a record's counter (a view); answers nothing. */
    static Object count(Call c, String table, String key) throws Exception {
        JSONObject r = c.store().find(table, c.s("id"));
        if (r == null) {
            throw new Refuse("1", "记录不存在");
        }
        r.put(key, String.valueOf(r.optInt(key) + 1));
        return null;
    }

    /** Recommended shops of the city with their shop's name, logo and tags; keywords match any of them. */
    static List<JSONObject> recommends(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : filter(c, "shop_recommend", "citycode")) {
            JSONObject shop = c.store().find("shop", r.optString("shop_id"));
            JSONObject v = new JSONObject(r.toString()).put("shop_name", shop.optString("name"))
                    .put("shop_logo", shop.optString("logo")).put("shop_tags_arr", shop.optJSONArray("tags_arr"));
            if (hit(c, v.optString("title") + v.optString("description") + v.optString("shop_name") + v.opt("shop_tags_arr"))) {
                out.add(v);
            }
        }
        return out;
    }

    /** Whether the request's member (none without a session) collects the record of this type. */
    static boolean collected(Call c, String type, String id) {
        JSONObject m = ShopRules.memberOrNull(c);
        for (JSONObject r : c.store().where("collect", "collect_id", id)) {
            if (m != null && type.equals(r.optString("type")) && m.optString("id").equals(r.optString("member_id"))) {
                return true;
            }
        }
        return false;
    }

    static List<JSONObject> videos(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : filter(c, "video", "citycode")) {
            if (!hit(c, r.optString("name"))) {
                continue;
            }
            int fans = 0;
            for (JSONObject f : c.store().where("collect", "collect_id", r.optString("id"))) {
                fans += "video".equals(f.optString("type")) ? 1 : 0;
            }
            out.add(new JSONObject(r.toString()).put("is_collect", collected(c, "video", r.optString("id")) ? "1" : "0")
                    .put("collect_nums", String.valueOf(r.optInt("collect_nums") + fans)));
        }
        return out;
    }

    /** A cookbook with its chef's name, icon and motto. */
    static JSONObject cookbook(Call c, JSONObject b) throws Exception {
        JSONObject k = c.store().find("cooker", b.optString("cooker_id"));
        return new JSONObject(b.toString()).put("cooker_name", k == null ? "" : k.optString("name"))
                .put("cooker_icon", k == null ? "" : k.optString("icon")).put("cooker_motto", k == null ? "" : k.optString("motto"))
                .put("cooker_citycode", k == null ? "" : k.optString("citycode"));
    }

    /** Channel cookbooks (gourmet_index as sent) of chefs of the city, newest first; keywords match name or chef. */
    static List<JSONObject> cookbooks(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : filter(c, "cookbook", "gourmet_index")) {
            JSONObject v = cookbook(c, b);
            if ((c.s("citycode").isEmpty() || c.s("citycode").equals(v.optString("cooker_citycode")))
                    && hit(c, v.optString("name") + v.optString("cooker_name"))) {
                out.add(v);
            }
        }
        out.sort((a, b) -> b.optString("add_time").compareTo(a.optString("add_time")));
        return out;
    }

    /** buy_status.id: "0" free, "1" to buy, "2" bought by the member. */
    static Object cookbookDetail(Call c) throws Exception {
        JSONObject b = c.store().find("cookbook", c.s("id"));
        if (b == null) {
            throw new Refuse("1", "菜谱不存在");
        }
        JSONObject m = ShopRules.memberOrNull(c);
        boolean bought = false;
        for (JSONObject o : c.store().where("cookbook_order", "cookbook_id", b.optString("id"))) {
            bought |= m != null && m.optString("id").equals(o.optString("member_id"));
        }
        String buy = b.optDouble("price", 0) <= 0 ? "0" : bought ? "2" : "1";
        return cookbook(c, b).put("buy_status", new JSONObject().put("id", buy))
                .put("is_collect", collected(c, "cookbook", b.optString("id")) ? "1" : "0")
                .put("reply_nums", String.valueOf(c.store().where("cookbook_reply", "cookbook_id", b.optString("id")).size()));
    }

    /** Claims the offer named by code: one a member, while stock lasts. */
    static Object claim(Call c) throws Exception {
        JSONObject m = c.member();
        List<JSONObject> found = c.store().where("coupon_offer", "code", c.s("code"));
        if (found.isEmpty()) {
            throw new Refuse("1", "优惠券不存在");
        }
        JSONObject offer = found.get(0);
        for (JSONObject had : c.store().where("coupon", "code", c.s("code"))) {
            if (m.optString("id").equals(had.optString("member_id"))) {
                throw new Refuse("1", "您已领取过该优惠券");
            }
        }
        if (offer.optInt("stock_nums") < 1) {
            throw new Refuse("1", "优惠券已领完");
        }
        offer.put("stock_nums", String.valueOf(offer.optInt("stock_nums") - 1));
        c.store().add("coupon", new JSONObject().put("member_id", m.optString("id")).put("code", c.s("code")).put("status", "0")
                .put("shop_id", offer.optString("shop_id")).put("shop_name", offer.optString("shop_name"))
                .put("type", offer.getJSONObject("type")).put("price", offer.optString("price"))
                .put("full_price", offer.optString("full_price")).put("validity_time", offer.optString("validity_time"))
                .put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        return null;
    }
}
