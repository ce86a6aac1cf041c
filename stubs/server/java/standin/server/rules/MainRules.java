/*
 * Stand-in rules for the start and the home tab: the update check, the home page data, the shop list
 * (search, hot push, discount and business-circle lists), and the member's messages (list, unread
 * count, mark read, delete one or many).
 */
package standin.server.rules;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.server.Call;
import standin.server.StandInServer;

public class MainRules {

    public static void register(StandInServer s) {
        s.store().load("/standin/main.json");
        s.on("Common/check_version", MainRules::checkVersion);
        s.on("Common/index_data", MainRules::index);
        s.on("Common/shop_list", MainRules::shopList);
        s.on("Member/news_list", MainRules::newsList);
        s.on("Member/news_unread_nums", MainRules::unread);
        s.on("Member/news_del", MainRules::newsDel);
        s.on("Common/member_finish_reading", MainRules::finishReading);
    }

    /** The newest version record; is_update "1" when it is newer than the caller's version_nums. */
    static Object checkVersion(Call c) throws Exception {
        JSONObject latest = null;
        for (JSONObject v : c.store().table("app_version")) {
            latest = latest == null || v.optInt("version_nums") > latest.optInt("version_nums") ? v : latest;
        }
        boolean newer = latest != null && latest.optInt("version_nums") > c.p.optInt("version_nums");
        return new JSONObject().put("is_update", newer ? "1" : "0").put("app", newer ? latest : new JSONObject());
    }

    /** The home page: banners, business circles, seckill and group deals and shops of the city. */
    static Object index(Call c) throws Exception {
        List<JSONObject> today = new ArrayList<>(), group = new ArrayList<>();
        for (JSONObject g : c.store().table("goods_group")) {
            JSONObject shop = c.store().find("shop", g.optString("shop_id"));
            if (shop == null || !matches(c, shop, "citycode")) {
                continue;
            }
            if ("seckill".equals(g.optString("channel"))) {
                today.add(g);
            } else if ("group".equals(g.optString("channel"))) {
                group.add(g);
            }
        }
        return new JSONObject().put("banner_arr", new JSONArray(c.store().table("home_banner")))
                .put("business_circle_list", new JSONArray(c.store().where("business_circle", "citycode", c.s("citycode"))))
                .put("today_goods_list", new JSONArray(today)).put("group_goods_list", new JSONArray(group))
                .put("shop_list", shopList(c));
    }

    /** Shops of the city, filtered by shop_type, business_circle_id, multiple_shop_id, shop_id (a comma-joined id list) and keywords (name, street or tag). */
    static Object shopList(Call c) {
        List<JSONObject> out = new ArrayList<>();
        String kw = c.s("keywords");
        for (JSONObject shop : c.store().table("shop")) {
            if (!matches(c, shop, "citycode") || !matches(c, shop, "shop_type") || !matches(c, shop, "business_circle_id")
                    || !matches(c, shop, "multiple_shop_id")
                    || !c.s("shop_id").isEmpty() && !("," + c.s("shop_id") + ",").contains("," + shop.optString("id") + ",")) {
                continue;
            }
            String text = shop.optString("name") + " " + shop.optString("street") + " " + shop.optJSONArray("tags_arr");
            if (kw.isEmpty() || text.contains(kw)) {
                out.add(shop);
            }
        }
        return c.page(out);
    }

    static boolean matches(Call c, JSONObject r, String key) {
        return c.s(key).isEmpty() || c.s(key).equals(r.optString(key));
    }

    /** The member's messages, newest first, of one type (type.id: order, system, dispatch) when asked. */
    static List<JSONObject> news(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : c.store().where("news", "member_id", c.member().optString("id"))) {
            if (c.s("type").isEmpty() || c.s("type").equals(n.getJSONObject("type").optString("id"))) {
                out.add(0, n);
            }
        }
        return out;
    }

    static Object newsList(Call c) throws Exception {
        return c.page(news(c));
    }

    static Object unread(Call c) throws Exception {
        int n = 0;
        for (JSONObject m : news(c)) {
            n += "0".equals(m.optString("is_read")) ? 1 : 0;
        }
        return new JSONObject().put("nums", String.valueOf(n));
    }

    /** Marks read the member's messages of the request's type whose params are the request's. */
    static Object finishReading(Call c) throws Exception {
        for (JSONObject n : news(c)) {
            if (c.s("params").equals(n.optString("params"))) {
                n.put("is_read", "1");
            }
        }
        return null;
    }

    /** Deletes the member's message "id", or each of a list sent as text "[a, b]". */
    static Object newsDel(Call c) throws Exception {
        String me = c.member().optString("id");
        for (String id : c.s("id").replaceAll("[\\[\\]\\s]", "").split(",")) {
            JSONObject n = c.store().find("news", id);
            if (n != null && me.equals(n.optString("member_id"))) {
                c.store().remove("news", id);
            }
        }
        return new JSONArray();
    }
}
