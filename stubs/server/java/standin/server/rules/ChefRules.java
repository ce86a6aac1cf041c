/*
 * Stand-in rules (for the app's real server) for the private chef tab: cuisine types and banners,
 * chefs ("cooker": listed by type or name, sorted by the field the request names, distance from the
 * request's location), a chef's cookbooks, reviews and set meals, serving times (the next three days
 * at whole hours) and the chef booking and custom demand orders (submit_5, submit_6; stored unpaid
 * in the "order" table). Following (Member/collect over the shared "collect" table, which the chef's
 * page counts) and the default address (MemberAddress/get_detail over "address") are ExpressRules'.
 * MemberAddress/get_list (the member's addresses) stands here until the address area serves it.
 */
package standin.server.rules;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.server.Call;
import standin.server.Refuse;
import standin.server.StandInServer;

public class ChefRules {

    public static void register(StandInServer s) throws Exception {
        s.store().load("/standin/chef.json");
        s.on("Cooker/index_data", c -> {
            JSONArray types = new JSONArray();
            for (JSONObject t : c.store().table("cooker_type")) {
                types.put(t.optString("name"));
            }
            return new JSONObject().put("type_arr", types).put("banner_arr", new JSONArray(c.store().table("cooker_banner")));
        });
        s.on("Cooker/get_list", ChefRules::list);
        s.on("Cooker/get_detail", ChefRules::detail);
        s.on("Cooker/reply_list", c -> c.page(c.store().where("cooker_reply", "cooker_id", c.s("cooker_id"))));
        s.on("GourmetChannel/new_cookbook_list", ChefRules::cookbooks);
        s.on("Cooker/set_meal_list", c -> c.page(c.store().where("cooker_set_meal", "cooker_id", c.s("cooker_id"))));
        s.on("Cooker/set_meal_detail", c -> meal(c, c.s("id"), c.s("cooker_id")));
        s.on("Cooker/serve_time", c -> times(cooker(c, c.s("cooker_id")).optJSONArray("working_hours")));
        s.on("Cooker/customized_serve_time", c -> times(new JSONArray().put("10:00").put("21:00")));
        // The member's addresses, for choosing one in the booking; MineListRules, registered later, answers it when present.
        s.on("MemberAddress/get_list", c -> new JSONArray(c.store().where("address", "member_id", c.member().optString("id"))));
        s.on("MemberShopOrder/submit_5", ChefRules::book);
        s.on("MemberShopOrder/submit_6", ChefRules::demand);
    }

    static JSONObject cooker(Call c, String id) throws Exception {
        JSONObject k = c.store().find("cooker", id);
        if (k == null) {
            throw new Refuse("1", "大厨不存在");
        }
        return k;
    }

    /** The chef as lists and the chef's page read it: distance from the request's location, counts. */
    static JSONObject view(Call c, JSONObject k) throws Exception {
        JSONObject v = new JSONObject(k.toString());
        String[] at = c.s("location").split(",");
        double dis = 0;
        if (at.length == 2) {
            double la1 = Math.toRadians(Double.parseDouble(at[1])), la2 = Math.toRadians(k.optDouble("lat"));
            double dLo = Math.toRadians(k.optDouble("lon") - Double.parseDouble(at[0]));
            dis = 6371000 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLo)));
        }
        v.put("dis", Math.round(dis)).put("dis_info", dis < 1000 ? Math.round(dis) + "m" : String.format(Locale.US, "%.1fkm", dis / 1000));
        v.put("collect_nums", String.valueOf(k.optInt("collect_nums") + collects(c, k.optString("id"), null).size()));
        v.put("cookbook_nums", String.valueOf(c.store().where("cookbook", "cooker_id", k.optString("id")).size()));
        v.put("reply_nums", String.valueOf(c.store().where("cooker_reply", "cooker_id", k.optString("id")).size()));
        return v;
    }

    /** Chefs of the city, of a cuisine type and matching a name when sent, sorted by order_field. */
    static Object list(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : c.store().table("cooker")) {
            JSONArray types = k.optJSONArray("type_arr");
            boolean typed = c.s("type").isEmpty() || (types != null && types.toString().contains("\"" + c.s("type") + "\""));
            if (typed && k.optString("name").contains(c.s("name"))
                    && (c.s("citycode").isEmpty() || c.s("citycode").equals(k.optString("citycode", c.s("citycode"))))) {
                out.add(view(c, k));
            }
        }
        final String field = c.s("order_field").isEmpty() ? "comprehensive" : c.s("order_field");
        final int sign = "desc".equals(c.s("order_type")) ? -1 : 1;
        out.sort((a, b) -> sign * Double.compare(a.optDouble(field, 0), b.optDouble(field, 0)));
        return c.page(out);
    }

    static Object detail(Call c) throws Exception {
        JSONObject v = view(c, cooker(c, c.s("id")));
        JSONObject m = ShopRules.memberOrNull(c);
        return v.put("is_collect", m != null && !collects(c, c.s("id"), m.optString("id")).isEmpty() ? "1" : "0");
    }

    /** The collect rows of one chef, of one member when given. */
    static List<JSONObject> collects(Call c, String cookerId, String memberId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : c.store().where("collect", "collect_id", cookerId)) {
            if ("cooker".equals(r.optString("type")) && (memberId == null || memberId.equals(r.optString("member_id")))) {
                out.add(r);
            }
        }
        return out;
    }

    static Object cookbooks(Call c) throws Exception {
        JSONObject k = cooker(c, c.s("cooker_id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : c.store().where("cookbook", "cooker_id", k.optString("id"))) {
            out.add(new JSONObject(b.toString()).put("cooker_name", k.optString("name")).put("cooker_icon", k.optString("icon")));
        }
        return c.page(out);
    }

    static JSONObject meal(Call c, String id, String cookerId) throws Exception {
        JSONObject meal = c.store().find("cooker_set_meal", id);
        if (meal == null || !meal.optString("cooker_id").equals(cookerId)) {
            throw new Refuse("1", "套餐不存在");
        }
        return meal;
    }

    /** The next three days ("yyyy-MM-dd"), each with its whole hours from start to before end. */
    static Object times(JSONArray hours) throws Exception {
        int from = Integer.parseInt(hours.optString(0, "10:00").split(":")[0]);
        int to = Integer.parseInt(hours.optString(1, "21:00").split(":")[0]);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JSONArray out = new JSONArray();
        Calendar cal = Calendar.getInstance();
        for (int d = 1; d <= 3; d++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String name = day.format(cal.getTime());
            JSONArray list = new JSONArray();
            for (int h = from; h < to; h++) {
                cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), h, 0, 0);
                list.put(new JSONObject().put("date", name).put("datetime", h + "点")
                        .put("timestamp", String.valueOf(cal.getTimeInMillis() / 1000)));
            }
            out.put(new JSONObject().put("name", name).put("list", list));
        }
        return out;
    }

    static JSONObject ownAddress(Call c, JSONObject m) throws Exception {
        JSONObject a = c.store().find("address", c.s("address_id"));
        if (a == null || !m.optString("id").equals(a.optString("member_id"))) {
            throw new Refuse("1", "获取地址信息失败,请重新选择!");
        }
        return a;
    }

    static JSONObject order(JSONObject m, String type, Call c) throws Exception {
        String goods = "1".equals(c.s("goods_type")) ? "1" : "0";
        return new JSONObject().put("member_id", m.optString("id")).put("type", type).put("code", "SY" + System.currentTimeMillis())
                .put("add_time", String.valueOf(System.currentTimeMillis() / 1000)).put("serve_time", c.s("serve_time"))
                .put("info", c.s("info")).put("step", new JSONObject().put("id", "0").put("name", "待付款"))
                .put("goods_type", new JSONObject().put("id", goods).put("name", "1".equals(goods) ? "代购食材" : "自备食材"));
    }

    /** A chef booking: the member's address, a time and a set meal of that chef; answers the order id. */
    static Object book(Call c) throws Exception {
        JSONObject m = c.member();
        JSONObject k = cooker(c, c.s("cooker_id"));
        JSONObject meal = meal(c, c.s("cooker_set_meal_id"), k.optString("id"));
        JSONObject a = ownAddress(c, m);
        if (c.s("serve_time").isEmpty()) {
            throw new Refuse("1", "请选择预约时间!");
        }
        JSONObject o = order(m, "5", c).put("cooker_id", k.optString("id")).put("cooker_name", k.optString("name"))
                .put("cooker_icon", k.optString("icon")).put("cooker_set_meal_id", meal.optString("id"))
                .put("price", meal.optString("price")).put("goods_group_name", meal.optString("name"))
                .put("goods_data", meal.optJSONArray("goods_data")).put("address_data", new JSONObject(a.toString()))
                .put("order_set_meal", new JSONObject(meal.toString()));
        return c.store().add("order", o).optString("id");
    }

    /** A custom demand: guests, a budget of at least 300 and a speciality; address and time as sent. */
    static Object demand(Call c) throws Exception {
        JSONObject m = c.member();
        double price;
        try {
            price = Double.parseDouble(c.s("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (c.s("join_nums").isEmpty() || c.s("features").isEmpty() || price < 300) {
            throw new Refuse("1", "请填写就餐人数、不低于300元的预算和特色");
        }
        JSONObject o = order(m, "6", c).put("price", c.s("price")).put("join_nums", c.s("join_nums")).put("features", c.s("features"));
        JSONObject a = c.store().find("address", c.s("address_id"));
        if (a != null && m.optString("id").equals(a.optString("member_id"))) {
            o.put("address_data", new JSONObject(a.toString()));
        }
        return c.store().add("order", o).optString("id");
    }
}
