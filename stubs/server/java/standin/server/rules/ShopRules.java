/*
 * Stand-in rules for a restaurant's page and its ordering: shop detail, reviews, similar shops,
 * menu (by category), serving times, seating areas, queue numbers, service calls, and the eat-in,
 * take-out and reservation orders (stored in the "order" table, so the order screens list them).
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
import standin.server.Store;

public class ShopRules {

    public static void register(StandInServer s) throws Exception {
        s.store().load("/standin/shop.json");
        s.on("Shop/detail", ShopRules::detail);
        s.on("Shop/reply_list", c -> c.page(c.store().where("shop_reply", "shop_id", c.s("shop_id"))));
        s.on("Shop/get_like", ShopRules::like);
        s.on("Shop/serve_time", c -> serveTimes());
        s.on("Shop/area_list", c -> new JSONArray(c.store().where("shop_area", "shop_id", c.s("shop_id"))));
        s.on("Shop/goods_sort_data", c -> new JSONArray(c.store().where("shop_goods_sort", "shop_id", c.s("shop_id"))));
        s.on("Shop/goods_group_list", ShopRules::goods);
        s.on("Shop/table_data", c -> {
            JSONObject t = table(c, c.s("qr_str"));
            return new JSONObject().put("shop_area_name", t.optString("area_name")).put("shop_table_nums", t.optString("name"));
        });
        s.on("Shop/number_data", ShopRules::numberData);
        s.on("Member/shop_number_detail", ShopRules::numberDetail);
        s.on("Member/shop_number_submit", ShopRules::numberSubmit);
        s.on("Member/shop_number_cancel", ShopRules::numberCancel);
        s.on("MemberShopOrder/service_tips", ShopRules::serviceTip);
        s.on("MemberOrder/get_eat_order", ShopRules::eatOrder);
        s.on("MemberShopOrder/submit_0", c -> submit(c, "0"));
        s.on("MemberShopOrder/submit_1", c -> submit(c, "1"));
        s.on("MemberShopOrder/submit_7", c -> submit(c, "7"));
        s.on("MemberShopOrder/order_add_goods", ShopRules::addGoods);
    }

    static JSONObject shop(Call c, String id) throws Exception {
        JSONObject shop = c.store().find("shop", id);
        if (shop == null) {
            throw new Refuse("1", "店铺不存在");
        }
        return shop;
    }

    /** The logged-in member, or null when the request has no session. */
    static JSONObject memberOrNull(Call c) {
        try {
            return c.member();
        } catch (Exception e) {
            return null;
        }
    }

    static Object detail(Call c) throws Exception {
        JSONObject out = new JSONObject(shop(c, c.s("id")).toString());
        JSONObject m = memberOrNull(c);
        boolean collected = false;
        if (m != null) {
            for (JSONObject r : c.store().where("collect", "member_id", m.optString("id"))) {
                collected |= "shop".equals(r.optString("type")) && c.s("id").equals(r.optString("collect_id"));
            }
        }
        out.put("is_collect", collected ? "1" : "0");
        return out;
    }

    /** Other restaurants of the city, those sharing the asked tag first. */
    static Object like(Call c) {
        List<JSONObject> hit = new ArrayList<>(), rest = new ArrayList<>();
        for (JSONObject shop : c.store().table("shop")) {
            if (!"0".equals(shop.optString("shop_type")) || shop.optString("id").equals(c.s("id"))) {
                continue;
            }
            (shop.optJSONArray("tags_arr") != null && shop.optJSONArray("tags_arr").toString().contains("\"" + c.s("tags_arr") + "\"") ? hit : rest).add(shop);
        }
        hit.addAll(rest);
        return new JSONArray(hit);
    }

    /** Two days of serving hours, 10 to 21 o'clock; name and each slot's date are yyyy-MM-dd. */
    static Object serveTimes() throws Exception {
        JSONArray days = new JSONArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        for (int d = 0; d < 2; d++) {
            JSONArray list = new JSONArray();
            String date = f.format(cal.getTime());
            for (int h = 10; h <= 21; h++) {
                Calendar t = (Calendar) cal.clone();
                t.set(Calendar.HOUR_OF_DAY, h);
                t.set(Calendar.MINUTE, 0);
                list.put(new JSONObject().put("date", date).put("datetime", h + "点")
                        .put("timestamp", String.valueOf(t.getTimeInMillis() / 1000)));
            }
            days.put(new JSONObject().put("name", date).put("list", list));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** A shop's dishes, of one category when sort_id is given (all of them: the menu is not paged). */
    static Object goods(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : c.store().where("shop_goods", "shop_id", c.s("shop_id"))) {
            if (c.s("sort_id").isEmpty() || c.s("sort_id").equals(g.optString("sort_id"))) {
                out.add(g);
            }
        }
        return new JSONArray(out);
    }

    /** The table a scanned QR value names, at the request's shop. */
    static JSONObject table(Call c, String qr) throws Exception {
        JSONObject table = c.store().find("shop_table", qr);
        if (table == null || !c.s("shop_id").equals(table.optString("shop_id"))) {
            throw new Refuse("1", "桌位二维码无效");
        }
        return table;
    }

    static List<JSONObject> waiting(Store st, String shopId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : st.where("shop_number", "shop_id", shopId)) {
            if ("0".equals(t.optString("status"))) {
                out.add(t);
            }
        }
        return out;
    }

    static Object numberData(Call c) throws Exception {
        List<JSONObject> wait = waiting(c.store(), c.s("shop_id"));
        JSONArray types = new JSONArray();
        for (JSONObject type : c.store().where("shop_table_type", "shop_id", c.s("shop_id"))) {
            int n = 0;
            for (JSONObject t : wait) {
                n += type.optString("id").equals(t.getJSONObject("type").optString("id")) ? 1 : 0;
            }
            types.put(new JSONObject(type.toString()).put("nums", String.valueOf(n)));
        }
        return new JSONObject().put("waite_nums", String.valueOf(wait.size())).put("type_arr", types);
    }

    static JSONObject ticket(Call c, String shopId) throws Exception {
        String me = c.member().optString("id");
        for (JSONObject t : waiting(c.store(), shopId)) {
            if (me.equals(t.optString("member_id"))) {
                return t;
            }
        }
        return null;
    }

    static Object numberDetail(Call c) throws Exception {
        JSONObject t = ticket(c, c.s("shop_id"));
        if (t == null) {
            return new JSONObject();
        }
        int ahead = 0;
        for (JSONObject w : waiting(c.store(), c.s("shop_id"))) {
            ahead += Integer.parseInt(w.optString("id")) < Integer.parseInt(t.optString("id")) ? 1 : 0;
        }
        return new JSONObject(t.toString()).put("waite_nums", String.valueOf(ahead)).put("team_code", 1);
    }

    static Object numberSubmit(Call c) throws Exception {
        JSONObject shop = shop(c, c.s("shop_id"));
        if (ticket(c, c.s("shop_id")) != null) {
            throw new Refuse("1", "您已领取号码");
        }
        JSONObject type = null;
        for (JSONObject t : c.store().where("shop_table_type", "shop_id", c.s("shop_id"))) {
            type = t.optString("id").equals(c.s("table_type")) ? t : type;
        }
        if (type == null || c.s("join_nums").isEmpty()) {
            throw new Refuse("1", "请选择桌位并输入就餐人数");
        }
        JSONObject m = c.member();
        int seq = c.store().where("shop_number", "shop_id", c.s("shop_id")).size() + 1;
        JSONObject t = c.store().add("shop_number", new JSONObject().put("member_id", m.optString("id"))
                .put("shop_id", c.s("shop_id")).put("shop_name", shop.optString("name")).put("name", shop.optString("name"))
                .put("logo", shop.optString("logo")).put("business_status", shop.optJSONObject("business_status"))
                .put("shop_img_arr", shop.optJSONArray("img_arr")).put("number", type.optString("code") + seq)
                .put("type", new JSONObject().put("id", type.optString("id")).put("name", type.optString("name")))
                .put("join_nums", c.s("join_nums")).put("mobi", m.optString("mobi")).put("status", "0")
                .put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        return t.optString("id");
    }

    static Object numberCancel(Call c) throws Exception {
        JSONObject t = c.store().find("shop_number", c.s("id"));
        if (t == null || !c.member().optString("id").equals(t.optString("member_id"))) {
            throw new Refuse("1", "排队信息不存在");
        }
        t.put("status", "2");
        return new JSONArray();
    }

    static Object serviceTip(Call c) throws Exception {
        shop(c, c.s("shop_id"));
        if (c.s("info").isEmpty() || c.p.optInt("nums") < 1) {
            throw new Refuse("1", "请选择服务");
        }
        c.store().add("shop_service", new JSONObject().put("member_id", c.member().optString("id"))
                .put("shop_id", c.s("shop_id")).put("nums", c.p.optInt("nums")).put("info", c.s("info")));
        return null;
    }

    /** The member's open (unpaid) eat-in order at the shop, or {}. */
    static JSONObject openEatOrder(Call c, String shopId) throws Exception {
        String me = c.member().optString("id");
        for (JSONObject o : c.store().where("order", "shop_id", shopId)) {
            if (me.equals(o.optString("member_id")) && "0".equals(idOf(o, "type")) && "0".equals(idOf(o, "step"))
                    && "0".equals(idOf(o, "pay"))) {
                return o;
            }
        }
        return null;
    }

    /** The id of an {id, name} field, or the field itself when it is plain text ("0" when absent). */
    static String idOf(JSONObject o, String key) {
        JSONObject v = o.optJSONObject(key);
        return v != null ? v.optString("id") : o.optString(key, "0");
    }

    static Object eatOrder(Call c) throws Exception {
        JSONObject o = openEatOrder(c, c.s("shop_id"));
        if (o == null) {
            return new JSONObject();
        }
        JSONObject v = new JSONObject(o.toString());
        for (String k : new String[]{"goods_price", "coupon_price", "full_minus_price"}) {
            v.put(k, v.optString(k, "0.00"));
        }
        return v.put("shop_area_name", v.optString("shop_area_name")).put("shop_table_nums", v.optString("shop_table_nums"))
                .put("pay", new JSONObject().put("id", "0").put("name", "未付款")).put("step", new JSONObject().put("id", "0").put("name", "待付款"));
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** Adds the sent dishes ([{id, nums}]) to the order's goods_data; returns their total. */
    static double addDishes(Call c, JSONObject order) throws Exception {
        JSONArray sent = c.p.optJSONArray("goods_data");
        if (sent == null || sent.length() == 0) {
            throw new Refuse("1", "请选择菜品");
        }
        JSONArray have = order.optJSONArray("goods_data") == null ? new JSONArray() : order.getJSONArray("goods_data");
        JSONArray names = order.optJSONArray("goods_arr") == null ? new JSONArray() : order.getJSONArray("goods_arr");
        order.put("goods_data", have).put("goods_arr", names);
        double sum = 0;
        for (int i = 0; i < sent.length(); i++) {
            JSONObject g = c.store().find("shop_goods", sent.getJSONObject(i).optString("id"));
            int nums = sent.getJSONObject(i).optInt("nums");
            if (g == null || !order.optString("shop_id").equals(g.optString("shop_id")) || nums < 1) {
                throw new Refuse("1", "菜品不存在");
            }
            sum += nums * g.optDouble("price");
            have.put(new JSONObject().put("id", g.optString("id")).put("name", g.optString("name"))
                    .put("nums", String.valueOf(nums)).put("price", g.optString("price")));
            names.put(new JSONObject().put("name", g.optString("name")).put("nums", String.valueOf(nums)));
        }
        return sum;
    }

    /** Full-minus of the shop's best step reached by the amount. */
    static double fullMinus(JSONObject shop, double amount) {
        double minus = 0;
        JSONArray steps = shop.optJSONArray("full_minus_data");
        for (int i = 0; steps != null && i < steps.length(); i++) {
            JSONObject st = steps.optJSONObject(i);
            minus = amount > st.optDouble("full") ? Math.max(minus, st.optDouble("minus")) : minus;
        }
        return minus;
    }

    /** Coupon off: the member's unused coupon of this shop (or any shop) whose threshold is reached. */
    static double coupon(Call c, JSONObject m, String shopId, double amount) throws Exception {
        if (c.s("coupon_id").isEmpty()) {
            return 0;
        }
        JSONObject cp = c.store().find("coupon", c.s("coupon_id"));
        if (cp == null || !m.optString("id").equals(cp.optString("member_id")) || !"0".equals(cp.optString("status", "0"))
                || !(cp.optString("shop_id", "").isEmpty() || shopId.equals(cp.optString("shop_id")) || "0".equals(cp.optString("shop_id")))
                || amount < cp.optDouble("full_price", 0)) {
            throw new Refuse("1", "优惠券不可用");
        }
        cp.put("status", "1");
        return cp.optDouble("price", 0);
    }

    static Object submit(Call c, String type) throws Exception {
        JSONObject m = c.member();
        JSONObject shop = shop(c, c.s("shop_id"));
        if (!"1".equals(shop.getJSONObject("business_status").optString("id"))) {
            throw new Refuse("1", "休息中不可操作！");
        }
        JSONObject o = new JSONObject().put("member_id", m.optString("id")).put("type", type)
                .put("shop_id", shop.optString("id")).put("shop_name", shop.optString("name"))
                .put("shop_logo", shop.optString("logo")).put("shop_contact_tel", shop.optString("contact_tel"))
                .put("code", "SY" + System.currentTimeMillis()).put("add_time", String.valueOf(System.currentTimeMillis() / 1000))
                .put("info", c.s("info")).put("coupon_id", c.s("coupon_id")).put("goods_data", new JSONArray())
                .put("goods_arr", new JSONArray()).put("step", new JSONObject().put("id", "0").put("name", "待付款"))
                .put("pay", new JSONObject().put("id", "0").put("name", "未付款")).put("shop_area_name", "")
                .put("shop_table_nums", "").put("send_price", "0").put("lunch_box_price", "0");
        double extra = 0;
        if ("0".equals(type)) {
            JSONObject table = table(c, c.s("qr_str"));
            if (openEatOrder(c, shop.optString("id")) != null) {
                throw new Refuse("1", "您在本店已有未付款的订单，请加菜");
            }
            o.put("shop_area_name", table.optString("area_name")).put("shop_table_nums", table.optString("name"));
        } else if ("1".equals(type)) {
            JSONObject addr = c.store().find("address", c.s("address_id"));
            if (addr == null || !m.optString("id").equals(addr.optString("member_id"))) {
                throw new Refuse("1", "请选择收货地址");
            }
            if (c.s("join_nums").isEmpty()) {
                throw new Refuse("1", "请输入就餐人数");
            }
            o.put("address_data", addr).put("join_nums", c.s("join_nums")).put("reserve_time", c.s("reserve_time"));
        } else {
            JSONObject area = c.store().find("shop_area", c.s("shop_area_id"));
            if (area == null || !shop.optString("id").equals(area.optString("shop_id"))) {
                throw new Refuse("1", "请选择餐位");
            }
            if (c.s("join_nums").isEmpty() || c.s("reserve_time").isEmpty() || !c.s("mobi").matches("1\\d{10}")) {
                throw new Refuse("1", "请填写就餐人数、时间和手机号");
            }
            o.put("shop_area_name", area.optString("name")).put("join_nums", c.s("join_nums"))
                    .put("reserve_time", c.s("reserve_time")).put("mobi", c.s("mobi"));
            // Seat only: the seat's price is the bill; with dishes the order screen charges the dishes.
            extra = c.p.optInt("is_goods_data") == 1 ? 0 : area.optDouble("reserve_price", 0);
        }
        double goods = "7".equals(type) && c.p.optInt("is_goods_data") != 1 ? 0 : addDishes(c, o);
        if ("1".equals(type)) {
            if (goods < shop.optDouble("start_price", 0)) {
                throw new Refuse("1", "未达到起送价");
            }
            double send = goods >= shop.optDouble("free_send_price", 0) ? 0 : shop.optDouble("send_price", 0);
            o.put("send_price", money(send)).put("lunch_box_price", shop.optString("lunch_box_price"));
            extra = send + shop.optDouble("lunch_box_price", 0);
        }
        double minus = fullMinus(shop, goods);
        double off = coupon(c, m, shop.optString("id"), goods);
        o.put("goods_price", money(goods)).put("full_minus_price", money(minus)).put("coupon_price", money(off))
                .put("price", money(Math.max(0, goods + extra - minus - off)));
        return c.store().add("order", o).optString("id");
    }

    static Object addGoods(Call c) throws Exception {
        JSONObject o = c.store().find("order", c.s("id"));
        if (o == null || !c.member().optString("id").equals(o.optString("member_id")) || !"0".equals(idOf(o, "type"))
                || !"0".equals(idOf(o, "pay"))) {
            throw new Refuse("1", "订单不可加菜");
        }
        double goods = o.optDouble("goods_price", 0) + addDishes(c, o);
        JSONObject shop = shop(c, o.optString("shop_id"));
        double minus = fullMinus(shop, goods);
        double off = o.optDouble("coupon_price", 0) + coupon(c, c.member(), shop.optString("id"), goods);
        o.put("goods_price", money(goods)).put("full_minus_price", money(minus)).put("coupon_price", money(off))
                .put("price", money(Math.max(0, goods - minus - off)));
        return null;
    }
}
