/*
 * Stand-in rules (for the app's real server) for the 我的 tab's lists: the member's delivery
 * addresses ("address"; get_list and get_detail are ChefRules'/ExpressRules'), collections
 * ("collect" rows {type, collect_id}, joined with "cooker", "shop", "cookbook" or "video"; collecting
 * is ExpressRules' Member/collect), bought cookbooks ("cookbook_order", joined with "cookbook") and
 * their reviews, and queue tickets ("shop_number", ShopRules').
 */
package standin.server.rules;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.server.Call;
import standin.server.Refuse;
import standin.server.StandInServer;

public class MineListRules {

    public static void register(StandInServer s) throws Exception {
        s.store().load("/standin/minelist.json");
        s.on("MemberAddress/insert", c -> address(c, c.store().add("address",
                new JSONObject().put("member_id", c.member().optString("id")).put("is_default", "0"))).optString("id"));
        s.on("MemberAddress/update", c -> address(c, own(c, "address")));
        s.on("MemberAddress/delete", c -> {
            c.store().remove("address", own(c, "address").optString("id"));
            return null;
        });
        s.on("Member/collect_list", MineListRules::collects);
        s.on("Member/cookbook_order_list", MineListRules::cookbookOrders);
        s.on("Member/cookbook_order_reply", c -> {
            JSONObject o = own(c, "cookbook_order");
            if ("1".equals(o.optString("is_reply"))) {
                throw new Refuse("1", "已评价");
            }
            o.put("is_reply", "1");
            JSONObject m = c.member();
            c.store().add("cookbook_reply", new JSONObject().put("cookbook_id", o.optString("cookbook_id"))
                    .put("member_id", o.optString("member_id")).put("reply_score", c.s("score")).put("reply_content", c.s("content"))
                    .put("reply_time", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("icon", m.optString("icon")).put("nickname", m.optString("nickname")));
            return null;
        });
        s.on("Member/shop_number_list", MineListRules::tickets);
    }

    /** The member's own record of the table named by the request's id. */
    static JSONObject own(Call c, String table) throws Exception {
        JSONObject r = c.store().find(table, c.s("id"));
        if (r == null || !c.member().optString("id").equals(r.optString("member_id"))) {
            throw new Refuse("1", "记录不存在");
        }
        return r;
    }

    /** Stores the keys the request sends into the address; is_default "1" makes it the only default. */
    static JSONObject address(Call c, JSONObject a) throws Exception {
        for (String k : new String[] {"name", "mobi", "building", "detail"}) {
            if (c.p.has(k)) {
                a.put(k, c.s(k));
            }
        }
        if (c.p.has("sex")) {
            a.put("sex", new JSONObject().put("id", c.s("sex")).put("name", "0".equals(c.s("sex")) ? "先生" : "女士"));
        }
        String[] lonLat = c.s("location").split(",");
        if (lonLat.length == 2) {
            a.put("lon", lonLat[0]).put("lat", lonLat[1]);
        }
        if (!a.has("province")) {
            a.put("province", "").put("city", "").put("district", a.optString("building"));
        }
        a.put("location", a.optString("building")).put("format_address", a.optString("building") + a.optString("detail"));
        if (c.p.has("is_default")) {
            String on = "1".equals(c.s("is_default")) ? "1" : "0";
            for (JSONObject o : c.store().where("address", "member_id", a.optString("member_id"))) {
                o.put("is_default", "1".equals(on) ? "0" : o.optString("is_default"));
            }
            a.put("is_default", on);
        }
        return a;
    }

    static Object collects(Call c) throws Exception {
        String type = c.s("type");
        String table = "cooker".equals(type) || "shop".equals(type) || "cookbook".equals(type) || "video".equals(type) ? type : null;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : c.store().where("collect", "member_id", c.member().optString("id"))) {
            JSONObject t = table != null && type.equals(r.optString("type")) ? c.store().find(table, r.optString("collect_id")) : null;
            if (t == null) {
                continue;
            }
            JSONObject v = new JSONObject(t.toString()).put("id", r.optString("id")).put("collect_id", t.optString("id"))
                    .put("add_time", r.optString("add_time", "1766000000"));
            if ("shop".equals(type)) {
                v.put("score", t.optString("score", "0")).put("citycode", t.optString("citycode", "029")).put("shop_type",
                        new JSONObject().put("id", t.optString("shop_type")).put("name", "1".equals(t.optString("shop_type")) ? "生鲜速递" : "美食"));
            } else if ("cookbook".equals(type)) {
                JSONObject cook = c.store().find("cooker", t.optString("cooker_id"));
                v.put("img_arr", t.optJSONArray("img_arr") == null ? new JSONArray() : t.optJSONArray("img_arr"))
                        .put("cooker_name", cook == null ? "" : cook.optString("name")).put("cooker_icon", cook == null ? "" : cook.optString("icon"));
            }
            out.add(v);
        }
        return c.page(out);
    }

    static Object cookbookOrders(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : c.store().where("cookbook_order", "member_id", c.member().optString("id"))) {
            JSONObject b = c.store().find("cookbook", o.optString("cookbook_id"));
            JSONObject cook = b == null ? null : c.store().find("cooker", b.optString("cooker_id"));
            out.add(new JSONObject().put("id", o.optString("id")).put("cookbook_id", o.optString("cookbook_id"))
                    .put("cookbook_name", b == null ? "" : b.optString("name")).put("cooker_icon", cook == null ? "" : cook.optString("icon"))
                    .put("add_time", o.optString("add_time")).put("is_reply", o.optString("is_reply", "0"))
                    .put("price", b == null ? "0" : b.optString("price", "0"))
                    .put("cookbook_img_arr", b == null || b.optJSONArray("img_arr") == null ? new JSONArray() : b.optJSONArray("img_arr")));
        }
        return c.page(out);
    }

    /** The member's queue tickets with their shop's open state and phone; {} when there are none. */
    static Object tickets(Call c) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject t : c.store().where("shop_number", "member_id", c.member().optString("id"))) {
            JSONObject shop = c.store().find("shop", t.optString("shop_id"));
            JSONObject open = shop == null ? null : shop.optJSONObject("business_status");
            out.put(new JSONObject().put("name", t.optString("name")).put("mobi", shop == null ? "" : shop.optString("contact_tel")).put("number", t.optString("number"))
                    .put("logo", t.optString("logo")).put("shop_id", t.optString("shop_id"))
                    .put("business_status", open == null ? "0" : open.optString("id")).put("status", t.optString("status")));
        }
        return out.length() == 0 ? new JSONObject() : out;
    }
}
