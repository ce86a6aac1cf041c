/*
 * Stand-in rules for the member's orders (table "order", shared with the ordering areas): the
 * order-type dictionary, lists by type and step, details, and the order actions (cancel, complain,
 * review, delete, confirm receipt, complete, share). A stored order needs only member_id, type and
 * step id (plus whatever it knows); views fill the rest (type and step names, shop fields from the
 * shop table, goods_list from goods_data, the action buttons "power" from type and step, defaults).
 * Steps: 0 unpaid, 1 paid/in progress, 2 to review, 3 done, 4 cancelled.
 */
package standin.server.rules;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.server.Call;
import standin.server.Refuse;
import standin.server.StandInServer;
import standin.server.Store;

public class OrderRules {

    public static void register(StandInServer s) {
        s.store().load("/standin/order.json");
        s.on("MemberOrder/get_all_list", c -> new JSONArray(views(c, mine(c))));
        s.on("MemberOrder/get_list", OrderRules::list);
        s.on("MemberOrder/get_detail", c -> view(c.store(), own(c)));
        s.on("MemberOrder/cancel", c -> act(c, "cancel", "4"));
        s.on("MemberOrder/sure_complete", c -> act(c, "sure_complete", "2"));
        s.on("MemberOrder/comfirm_receipt", c -> act(c, "comfirm_receipt", "2"));
        s.on("MemberOrder/complain", OrderRules::complain);
        s.on("MemberOrder/reply", OrderRules::reply);
        s.on("MemberOrder/del", OrderRules::del);
        s.on("MemberOrder/share", OrderRules::share);
    }

    public static String typeId(JSONObject o) {
        JSONObject t = o.optJSONObject("type");
        return t != null ? t.optString("id") : o.optString("type");
    }

    /** The stored step; an unpaid step whose order has been paid ("pay" id not "0") counts as paid (1). */
    public static String stepId(JSONObject o) {
        JSONObject st = o.optJSONObject("step");
        String id = st != null ? st.optString("id") : o.optString("step", "0");
        JSONObject pay = o.optJSONObject("pay");
        return "0".equals(id) && pay != null && !"0".equals(pay.optString("id", "0")) ? "1" : id;
    }

    static boolean chef(String type) {
        return "5".equals(type) || "6".equals(type);
    }

    /** The member's orders, newest first. */
    static List<JSONObject> mine(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>(c.store().where("order", "member_id", c.member().optString("id")));
        out.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("add_time")).thenComparingLong(o -> o.optLong("id")).reversed());
        return out;
    }

    static List<JSONObject> views(Call c, List<JSONObject> orders) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders) {
            out.add(view(c.store(), o));
        }
        return out;
    }

    /** Orders of the request's type, and of its step unless the step is empty (the 全部 tab). */
    static Object list(Call c) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : mine(c)) {
            if (typeId(o).equals(c.s("type")) && (c.s("step").isEmpty() || stepId(o).equals(c.s("step")))) {
                out.add(o);
            }
        }
        return c.page(views(c, out));
    }

    static JSONObject own(Call c) throws Exception {
        JSONObject o = c.store().find("order", c.s("id"));
        if (o == null || !c.member().optString("id").equals(o.optString("member_id"))) {
            throw new Refuse("1", "订单不存在");
        }
        return o;
    }

    static JSONArray dict(Store st, String key) {
        JSONObject d = st.find("dict", key);
        return d == null ? new JSONArray() : d.optJSONArray("value");
    }

    static String name(JSONArray arr, String id) {
        for (int i = 0; arr != null && i < arr.length(); i++) {
            if (id.equals(arr.optJSONObject(i).optString("id"))) {
                return arr.optJSONObject(i).optString("name");
            }
        }
        return "";
    }

    static JSONObject idName(String id, String name) throws Exception {
        return new JSONObject().put("id", id).put("name", name);
    }

    static void setStep(Store st, JSONObject o, String step) throws Exception {
        o.put("step", idName(step, name(dict(st, "order_step_arr").optJSONArray(Integer.parseInt(typeId(o))), step)));
    }

    /** The buttons an order shows in its state. */
    static JSONArray power(String type, String step, boolean complained) throws Exception {
        List<String> acts = new ArrayList<>();
        if ("0".equals(step)) {
            acts.add("pay");
            acts.add("cancel");
            if ("0".equals(type)) {
                acts.add("add_goods");
            }
        } else if ("1".equals(step)) {
            acts.add("4".equals(type) ? "comfirm_receipt" : "sure_complete");
        } else if ("2".equals(step)) {
            acts.add("reply");
        }
        if (("2".equals(step) || "3".equals(step)) && !chef(type)) {
            acts.add("share");
        }
        if (("1".equals(step) || "2".equals(step) || "3".equals(step)) && !complained) {
            acts.add("complain");
        }
        if ("2".equals(step) || "3".equals(step) || "4".equals(step)) {
            acts.add("del");
        }
        String[][] names = {{"pay", "去支付"}, {"cancel", "取消订单"}, {"add_goods", "加菜"}, {"sure_complete", "确认完成"},
                {"comfirm_receipt", "确认收货"}, {"reply", "评价"}, {"share", "分享"}, {"complain", "投诉"}, {"del", "删除订单"}};
        JSONArray out = new JSONArray();
        for (String[] n : names) {
            out.put(new JSONObject().put("act", n[0]).put("name", n[1]).put("value", acts.contains(n[0]) ? "1" : "0"));
        }
        return out;
    }

    static void def(JSONObject v, String key, Object value) throws Exception {
        if (!v.has(key) || v.isNull(key)) {
            v.put(key, value);
        }
    }

    /** The order as the list and detail screens read it. */
    static JSONObject view(Store st, JSONObject o) throws Exception {
        JSONObject v = new JSONObject(o.toString());
        String type = typeId(o);
        String step = stepId(o);
        v.put("type", idName(type, name(dict(st, "order_type"), type)));
        v.put("step", idName(step, name(dict(st, "order_step_arr").optJSONArray(type.matches("[0-7]") ? Integer.parseInt(type) : 0), step)));
        JSONObject shop = st.find("shop", o.optString("shop_id", "-"));
        if (shop != null) {
            def(v, "shop_name", shop.optString("name"));
            def(v, "shop_logo", shop.optString("logo"));
            def(v, "shop_contact_tel", shop.optString("contact_tel"));
            def(v, "full_minus_info", shop.optString("full_minus_info"));
        }
        JSONObject cooker = st.find("cooker", o.optString("cooker_id", "-"));
        if (cooker != null) {
            def(v, "cooker_name", cooker.optString("name"));
            def(v, "cooker_icon", cooker.optString("icon"));
        }
        JSONArray goods = o.optJSONArray("goods_data");
        if (goods == null) {
            goods = new JSONArray();
        }
        JSONArray arr = new JSONArray();
        for (int i = 0; i < goods.length(); i++) {
            arr.put(new JSONObject().put("name", goods.getJSONObject(i).optString("name"))
                    .put("nums", goods.getJSONObject(i).optString("nums")));
        }
        def(v, "goods_list", goods);
        def(v, "goods_arr", arr);
        def(v, "pay_type", o.has("pay") ? o.get("pay") : idName("0", "未付款"));
        def(v, "price", "0");
        def(v, "goods_price", v.optString("price"));
        def(v, "pay_price", v.optString("price"));
        for (String k : new String[]{"price", "goods_price", "pay_price", "coupon_price", "full_minus_price", "send_price", "lunch_box_price"}) {
            def(v, k, "0");
            v.put(k, String.format(Locale.US, "%.2f", v.optDouble(k, 0)));
        }
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        def(v, "add_time", now);
        def(v, "code", "SY" + o.optString("id"));
        def(v, "discount", "1");
        def(v, "complain_status", idName("0", "未投诉"));
        JSONObject addr = v.optJSONObject("address_data");
        if (addr != null) {
            if (addr.optJSONObject("sex") == null) {
                addr.put("sex", idName(addr.optString("sex", "1"), "2".equals(addr.optString("sex")) ? "女士" : "先生"));
            }
            def(addr, "format_address", addr.optString("location") + addr.optString("building") + addr.optString("address"));
            def(addr, "building", addr.optString("format_address"));
        }
        def(v, "address_data", new JSONObject().put("name", "").put("mobi", "").put("sex", idName("1", "先生"))
                .put("format_address", "").put("building", ""));
        for (String k : new String[]{"shop_id", "shop_name", "shop_logo", "shop_area_name", "shop_table_nums", "info",
                "full_minus_info", "join_nums", "mobi", "express_name", "express_code",
                "goods_group_name", "cooker_name", "cooker_icon", "features"}) {
            def(v, k, "");
        }
        def(v, "cooker_id", "0");
        def(v, "consumption_code", String.valueOf(880000000000L + o.optLong("id")));
        def(v, "reserve_time", v.optString("add_time"));
        def(v, "serve_time", v.optString("reserve_time"));
        def(v, "validity_time", String.valueOf(v.optLong("add_time") + 30L * 86400));
        def(v, "goods_type", idName("0", v.optString("goods_group_name")));
        def(v, "order_set_meal", new JSONObject().put("name", v.optString("goods_group_name")).put("goods_data", goods));
        v.put("power", power(type, step, !"0".equals(v.getJSONObject("complain_status").optString("id"))));
        return v;
    }

    /** Moves the order from its allowed step to the next one; a cancel keeps the reason. */
    static Object act(Call c, String act, String next) throws Exception {
        JSONObject o = own(c);
        if (!"1".equals(findAct(power(typeId(o), stepId(o), false), act))) {
            throw new Refuse("1", "当前订单状态不能执行该操作");
        }
        if ("cancel".equals(act)) {
            o.put("cancel_reason", c.s("reason"));
        }
        setStep(c.store(), o, next);
        return null;
    }

    static String findAct(JSONArray power, String act) {
        for (int i = 0; i < power.length(); i++) {
            if (act.equals(power.optJSONObject(i).optString("act"))) {
                return power.optJSONObject(i).optString("value");
            }
        }
        return "0";
    }

    static Object complain(Call c) throws Exception {
        JSONObject o = own(c);
        JSONObject v = view(c.store(), o);
        if (!"1".equals(findAct(v.getJSONArray("power"), "complain"))) {
            throw new Refuse("1", "该订单不能投诉");
        }
        if (c.s("reason").isEmpty()) {
            throw new Refuse("1", "请选择投诉原因");
        }
        o.put("complain_status", idName("1", "投诉处理中"));
        o.put("complain_data", new JSONObject().put("reason", c.s("reason"))
                .put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        return null;
    }

    /** A review (score 0-100, content) ends the order; shop orders add it to the shop's reviews. */
    static Object reply(Call c) throws Exception {
        JSONObject o = own(c);
        if (!"2".equals(stepId(o))) {
            throw new Refuse("1", "该订单不能评价");
        }
        String score = String.valueOf(Math.round(Math.max(0, Math.min(100, c.p.optDouble("score", 0)))));
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        o.put("reply_data", new JSONObject().put("score", score).put("content", c.s("content")).put("img_arr", new JSONArray()));
        setStep(c.store(), o, "3");
        if (!o.optString("shop_id").isEmpty() && !chef(typeId(o))) {
            JSONObject m = c.member();
            c.store().add("shop_reply", new JSONObject().put("shop_id", o.optString("shop_id")).put("score", score)
                    .put("content", c.s("content")).put("add_time", now).put("icon", m.optString("icon"))
                    .put("nickname", m.optString("nickname")));
        }
        return null;
    }

    static Object del(Call c) throws Exception {
        JSONObject o = own(c);
        if (!"1".equals(findAct(power(typeId(o), stepId(o), false), "del"))) {
            throw new Refuse("1", "进行中的订单不能删除");
        }
        c.store().remove("order", o.optString("id"));
        return null;
    }

    /** The first share of a finished shop order earns a coupon: "1"; later shares "0". */
    static Object share(Call c) throws Exception {
        JSONObject o = own(c);
        if (!"1".equals(findAct(power(typeId(o), stepId(o), false), "share")) || o.optBoolean("shared")) {
            return "0";
        }
        o.put("shared", true);
        return "1";
    }
}
