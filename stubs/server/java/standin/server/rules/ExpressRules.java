/*
 * Stand-in rules for the fresh-food express channel and today's specials: the express home, goods
 * by category, hot, new and special goods, an express shop and its goods, the express order
 * (submit_4), the special-offer and group-deal goods groups and their order (submit_2). Goods
 * groups (table goods_group) carry "channel": today (express specials), group and seckill
 * (restaurant deals); type.id "0" is a group deal.
 */
package standin.server.rules;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.server.Call;
import standin.server.Refuse;
import standin.server.StandInServer;

public class ExpressRules {

    public static void register(StandInServer s) throws Exception {
        s.store().load("/standin/express.json");
        s.on("DailySpecial/index_data", c -> new JSONObject().put("goods_list", new JSONArray(specials(c)))
                .put("top_banner", new JSONArray(c.store().where("express_banner", "place", "daily")))
                .put("group_goods_list", new JSONArray(groups(c, "today"))).put("shop_list", new JSONArray(discountShops(c))));
        s.on("ExpressFresh/index_data", c -> new JSONObject()
                .put("top_banner", new JSONArray(c.store().where("express_banner", "place", "express")))
                .put("sort_arr", new JSONArray(c.store().table("express_sort")))
                .put("goods_list", new JSONArray(c.store().where("express_goods", "is_hot", "1"))));
        s.on("ExpressFresh/shop_list", c -> c.page(c.store().where("shop", "shop_type", "1")));
        s.on("ExpressFresh/goods_sort_arr", c -> new JSONArray(c.store().table("express_sort")));
        s.on("ExpressFresh/goods_list", c -> c.page(goods(c, "pid", "shop_id")));
        s.on("ExpressFresh/new_goods_list", c -> c.page(goods(c, "is_new")));
        s.on("DailySpecial/express_goods_list", c -> c.page(specials(c)));
        s.on("ExpressFresh/goods_detail", ExpressRules::goodsDetail);
        s.on("ExpressFresh/shop_detail", ExpressRules::shopDetail);
        s.on("MemberShopOrder/submit_4", ExpressRules::submit4);
        s.on("Shop/get_content", c -> c.page(groups(c, "today")));
        s.on("Shop/goods_group_detail", ExpressRules::groupDetail);
        s.on("MemberShopOrder/submit_2", ExpressRules::submit2);
        // Member endpoints the express jobs rest on; MineListRules, registered later, answers them when present.
        s.on("Member/collect", ExpressRules::collect);
        s.on("MemberAddress/get_detail", ExpressRules::address);
        s.on("MemberCoupon/get_list", ExpressRules::coupons);
    }

    /** Follows (is_cancel "0"), unfollows ("1") or toggles (absent) the member's collect of type and collect_id. */
    static Object collect(Call c) throws Exception {
        String me = c.member().optString("id");
        JSONObject had = null;
        for (JSONObject r : c.store().where("collect", "member_id", me)) {
            had = c.s("type").equals(r.optString("type")) && c.s("collect_id").equals(r.optString("collect_id")) ? r : had;
        }
        boolean cancel = c.s("is_cancel").isEmpty() ? had != null : "1".equals(c.s("is_cancel"));
        if (cancel && had != null) {
            c.store().remove("collect", had.optString("id"));
        } else if (!cancel && had == null) {
            c.store().add("collect", new JSONObject().put("member_id", me).put("type", c.s("type")).put("collect_id", c.s("collect_id")));
        }
        return cancel ? "0" : "1";
    }

    /** The member's address "id", or the default one; re_code "1" when there is none. */
    static Object address(Call c) throws Exception {
        for (JSONObject a : c.store().where("address", "member_id", c.member().optString("id"))) {
            if (c.s("id").isEmpty() ? "1".equals(a.optString("is_default")) : c.s("id").equals(a.optString("id"))) {
                return a;
            }
        }
        throw new Refuse("1", "暂无收货地址");
    }

    /** The member's coupons of the asked status, of the asked shop or of every shop (shop_id "0"). */
    static Object coupons(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject cp : c.store().where("coupon", "member_id", c.member().optString("id"))) {
            if (cp.optString("status", "0").equals(c.s("status")) && (c.s("shop_id").isEmpty()
                    || c.s("shop_id").equals(cp.optString("shop_id")) || "0".equals(cp.optString("shop_id")))) {
                out.add(cp);
            }
        }
        return c.page(out);
    }

    static JSONObject shop(Call c, String id) throws Exception {
        JSONObject shop = c.store().find("shop", id);
        if (shop == null) {
            throw new Refuse("1", "店铺不存在");
        }
        return shop;
    }

    /** True when the request names no city or the record's shop is in it. */
    static boolean inCity(Call c, JSONObject r) {
        JSONObject shop = c.store().find("shop", r.optString("shop_id"));
        return c.s("citycode").isEmpty() || shop != null && c.s("citycode").equals(shop.optString("citycode"));
    }

    /** Express goods matching each of the request's keys that it sends. */
    static List<JSONObject> goods(Call c, String... keys) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : c.store().table("express_goods")) {
            boolean ok = true;
            for (String k : keys) {
                ok &= c.s(k).isEmpty() || c.s(k).equals(g.optString(k));
            }
            if (ok) {
                out.add(g);
            }
        }
        return out;
    }

    static List<JSONObject> specials(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : c.store().where("express_goods", "is_special", "1")) {
            if (inCity(c, g)) {
                out.add(g);
            }
        }
        return out;
    }

    static List<JSONObject> groups(Call c, String channel) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : c.store().where("goods_group", "channel", channel)) {
            if (inCity(c, g)) {
                out.add(g);
            }
        }
        return out;
    }

    /** Restaurants of the city with a full-minus offer. */
    static List<JSONObject> discountShops(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject shop : c.store().where("shop", "shop_type", "0")) {
            JSONArray fm = shop.optJSONArray("full_minus_data");
            if (fm != null && fm.length() > 0 && (c.s("citycode").isEmpty() || c.s("citycode").equals(shop.optString("citycode")))) {
                out.add(shop);
            }
        }
        return out;
    }

    static Object goodsDetail(Call c) throws Exception {
        JSONObject g = c.store().find("express_goods", c.s("id"));
        if (g == null) {
            throw new Refuse("1", "商品不存在");
        }
        JSONObject shop = shop(c, g.optString("shop_id"));
        JSONArray like = new JSONArray();
        for (JSONObject o : c.store().where("express_goods", "shop_id", g.optString("shop_id"))) {
            if (o != g && like.length() < 4) {
                like.put(o);
            }
        }
        return new JSONObject(g.toString()).put("shop_name", shop.optString("name")).put("shop_logo", shop.optString("logo"))
                .put("province", shop.optString("province")).put("shop_city", shop.optString("city"))
                .put("shop_score", shop.optString("score", "0")).put("shop_sale_nums", shop.optString("sale_nums", "0"))
                .put("recommend_list", like);
    }

    /** The member by session, else by the "uid" the shop page also sends; null when neither. */
    static JSONObject viewer(Call c) {
        try {
            return c.member();
        } catch (Refuse r) {
            return c.s("uid").isEmpty() ? null : c.store().find("members", c.s("uid"));
        }
    }

    static Object shopDetail(Call c) throws Exception {
        JSONObject shop = shop(c, c.s("shop_id"));
        JSONObject m = viewer(c);
        int fans = 0;
        boolean mine = false;
        for (JSONObject r : c.store().where("collect", "collect_id", shop.optString("id"))) {
            if ("shop".equals(r.optString("type"))) {
                fans++;
                mine |= m != null && m.optString("id").equals(r.optString("member_id"));
            }
        }
        JSONObject out = new JSONObject(shop.toString()).put("is_collect", mine ? "1" : "0")
                .put("collect_nums", String.valueOf(shop.optInt("collect_nums", 0) + fans));
        for (String k : new String[]{"send_price", "full_minus_info"}) {
            out.put(k, shop.optString(k));
        }
        return out.put("free_send_price", shop.optString("free_send_price", "0"))
                .put("full_minus_data", shop.optJSONArray("full_minus_data") == null ? new JSONArray() : shop.getJSONArray("full_minus_data"));
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static JSONObject order(JSONObject m, JSONObject shop, String type) throws Exception {
        long now = System.currentTimeMillis();
        return new JSONObject().put("member_id", m.optString("id")).put("type", type).put("shop_id", shop.optString("id"))
                .put("shop_name", shop.optString("name")).put("shop_logo", shop.optString("logo"))
                .put("code", "SY" + now).put("add_time", String.valueOf(now / 1000))
                .put("step", new JSONObject().put("id", "0").put("name", "待付款"))
                .put("pay", new JSONObject().put("id", "0").put("name", "未付款"));
    }

    /** The member's unused coupon of this shop (or of every shop) whose threshold the amount reaches; 0 when none sent. */
    static double coupon(Call c, JSONObject m, String shopId, double amount) throws Exception {
        if (c.s("coupon_id").isEmpty()) {
            return 0;
        }
        JSONObject cp = c.store().find("coupon", c.s("coupon_id"));
        if (cp == null || !m.optString("id").equals(cp.optString("member_id")) || !"0".equals(cp.optString("status", "0"))
                || !(shopId.equals(cp.optString("shop_id")) || "0".equals(cp.optString("shop_id", "0")))
                || amount < cp.optDouble("full_price", 0)) {
            throw new Refuse("1", "优惠券不可用");
        }
        cp.put("status", "1");
        return cp.optDouble("price", 0);
    }

    /** Express order: goods_data [{id, nums}] of express goods or goods groups of the shop, delivered to address_id. */
    static Object submit4(Call c) throws Exception {
        JSONObject m = c.member();
        JSONObject shop = shop(c, c.s("shop_id"));
        JSONObject addr = c.store().find("address", c.s("address_id"));
        if (addr == null || !m.optString("id").equals(addr.optString("member_id"))) {
            throw new Refuse("1", "请选择收货地址");
        }
        JSONArray sent = c.p.optJSONArray("goods_data");
        if (sent == null || sent.length() == 0) {
            throw new Refuse("1", "请选择商品");
        }
        JSONArray goods = new JSONArray();
        double sum = 0;
        for (int i = 0; i < sent.length(); i++) {
            String id = sent.getJSONObject(i).optString("id");
            int nums = sent.getJSONObject(i).optInt("nums");
            JSONObject g = c.store().find("express_goods", id);
            g = g != null ? g : c.store().find("goods_group", id);
            if (g == null || !shop.optString("id").equals(g.optString("shop_id")) || nums < 1) {
                throw new Refuse("1", "商品不存在");
            }
            sum += nums * g.optDouble("price");
            goods.put(new JSONObject().put("id", id).put("name", g.optString("name")).put("nums", String.valueOf(nums))
                    .put("unit", g.optString("unit")).put("price", g.optString("price")));
        }
        JSONArray fm = shop.optJSONArray("full_minus_data");
        double minus = fm != null && fm.length() > 0 && sum >= fm.getJSONObject(0).optDouble("full") ? fm.getJSONObject(0).optDouble("minus") : 0;
        double send = sum >= shop.optDouble("free_send_price", 0) ? 0 : shop.optDouble("send_price", 0);
        double off = coupon(c, m, shop.optString("id"), sum);
        JSONObject o = order(m, shop, "4").put("address_data", addr).put("goods_data", goods).put("info", c.s("info"))
                .put("coupon_id", c.s("coupon_id")).put("goods_price", money(sum)).put("full_minus_price", money(minus))
                .put("send_price", money(send)).put("coupon_price", money(off)).put("price", money(Math.max(0, sum - minus + send - off)));
        return c.store().add("order", o).optString("id");
    }

    /** A goods group with its shop's fields and the time left today ("HH:mm:ss") for the countdown. */
    static Object groupDetail(Call c) throws Exception {
        JSONObject g = c.store().find("goods_group", c.s("id"));
        if (g == null || !c.s("shop_id").isEmpty() && !c.s("shop_id").equals(g.optString("shop_id"))) {
            throw new Refuse("1", "商品不存在");
        }
        JSONObject shop = shop(c, g.optString("shop_id"));
        JSONObject out = new JSONObject(g.toString()).put("shop_name", shop.optString("name")).put("shop_logo", shop.optString("logo"))
                .put("shop_score", shop.optString("score", "0"));
        for (String k : new String[]{"consumption_per_person", "contact_tel", "business_start_hour", "business_end_hour", "street", "dis_info", "lat", "lon"}) {
            out.put(k, shop.optString(k));
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        int left = 86399 - now.get(java.util.Calendar.HOUR_OF_DAY) * 3600 - now.get(java.util.Calendar.MINUTE) * 60 - now.get(java.util.Calendar.SECOND);
        return out.put("surplus_info", String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
    }

    /** Group deal / special-offer order: type "2" (group deal, also when absent) or "3". */
    static Object submit2(Call c) throws Exception {
        JSONObject m = c.member();
        JSONObject g = c.store().find("goods_group", c.s("goods_group_id"));
        if (g == null || !g.optString("shop_id").equals(c.s("shop_id"))) {
            throw new Refuse("1", "套餐不存在");
        }
        String type = "3".equals(c.s("type")) ? "3" : "2";
        JSONObject o = order(m, shop(c, c.s("shop_id")), type).put("goods_group_id", g.optString("id"))
                .put("goods_group_name", g.optString("name")).put("goods_data", g.optJSONArray("goods_data"))
                .put("validity_time", g.optString("validity_time")).put("goods_price", g.optString("m_price"))
                .put("price", g.optString("price"));
        return c.store().add("order", o).optString("id");
    }
}
