/*
 * Stand-in rules for payment (the real payment backend can't be had): the pre-pay summary of an
 * order, paying an order or a shop bill, topping up the balance and buying a cookbook's video.
 * Every kind of payment answers unpaid: balance and shop-card payments are refused, and WeChat or
 * Alipay get their order data while the payment services' stand-ins answer unpaid. Only a test
 * sets StandInServer.paid, which makes balance and shop-card payments go through: an order's takes
 * the discount of its pre-pay answer (a fraction), and a balance payment adds its ledger row.
 */
package standin.server.rules;

import org.json.JSONObject;

import java.util.List;

import standin.server.Call;
import standin.server.Refuse;
import standin.server.StandInServer;

public class PayRules {

    public static void register(StandInServer s) {
        s.on("MemberShopOrder/pre_pay", PayRules::prePay);
        s.on("MemberShopOrder/pay", c -> pay(c, order(c).optDouble("price", 0), order(c)));
        s.on("MemberShopOrder/shop_pay", c -> pay(c, price(c), null));
        s.on("MemberMoney/recharge", c -> pay(c, price(c), null));
        s.on("Member/cookbook_pay", c -> {
            JSONObject book = c.store().find("cookbook", c.s("cookbook_id"));
            if (book == null) {
                throw new Refuse("1", "菜谱不存在");
            }
            Object paid = pay(c, book.optDouble("price", 0), null);
            if ("".equals(paid)) {
                c.store().add("cookbook_order", new JSONObject().put("member_id", c.member().optString("id"))
                        .put("cookbook_id", book.optString("id")).put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
            }
            return paid;
        });
    }

    /** The member's own unpaid order named by the request's id. */
    static JSONObject order(Call c) throws Exception {
        JSONObject o = c.store().find("order", c.s("id"));
        if (o == null || !c.member().optString("id").equals(o.optString("member_id"))) {
            throw new Refuse("1", "订单不存在");
        }
        return o;
    }

    static double price(Call c) throws Refuse {
        try {
            double price = Double.parseDouble(c.s("price"));
            if (price > 0) {
                return price;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refuse("1", "请输入正确的金额");
    }

    /** The member's card of the shop's group, if any. */
    static JSONObject card(Call c, String shopId) throws Exception {
        JSONObject shop = c.store().find("shop", shopId);
        String group = shop == null ? "" : shop.optString("multiple_shop_id");
        for (JSONObject card : c.store().where("vip_card", "member_id", c.member().optString("id"))) {
            if (!group.isEmpty() && group.equals(card.optString("multiple_shop_id"))) {
                return card;
            }
        }
        return null;
    }

    static Object prePay(Call c) throws Exception {
        JSONObject o = order(c), m = c.member();
        JSONObject level = m.optJSONObject("level");
        JSONObject out = new JSONObject().put("id", o.optString("id")).put("code", o.optString("code"))
                .put("shop_id", o.optString("shop_id")).put("price", o.optString("price"));
        JSONObject shop = c.store().find("shop", o.optString("shop_id"));
        if (shop != null) {
            out.put("shop_name", shop.optString("name")).put("shop_logo", shop.optString("logo"));
        } else if (o.has("cooker_name")) {
            out.put("cooker_name", o.optString("cooker_name")).put("cooker_logo", o.optString("cooker_icon"));
        }
        JSONObject card = card(c, o.optString("shop_id"));
        JSONObject types = new JSONObject().put("type_3", new JSONObject().put("money", m.optString("money", "0"))
                .put("discount", level == null ? "1" : level.optString("discount", "1")));
        types.put("type_4", card == null ? new JSONObject()
                : new JSONObject().put("money", card.optString("money")).put("discount", fraction(card)));
        return out.put("pay_type_data", types);
    }

    /** A club card's discount as a fraction: the card stores the shown value ("9.5" 折 gives "0.95"). */
    static String fraction(JSONObject card) {
        return new java.math.BigDecimal(card.optString("discount", "10")).movePointLeft(1).toPlainString();
    }

    /**
     * Pay types: 3 balance, 4 shop card (refused unless a test set paid), 1 WeChat and 2 Alipay
     * (their order data; the payment services' stand-ins answer unpaid).
     */
    static Object pay(Call c, double price, JSONObject order) throws Exception {
        JSONObject m = c.member();
        String type = c.s("pay_type");
        if ("1".equals(type)) {
            return new JSONObject().put("data", new JSONObject().put("appid", "wx-standin").put("partnerid", "standin")
                    .put("prepayid", "prepay-" + System.nanoTime()).put("package", "Sign=WXPay")
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("noncestr", Long.toHexString(System.nanoTime())).put("sign", "standin"));
        }
        if ("2".equals(type)) {
            return new JSONObject().put("data", "partner=\"standin\"&total_fee=\"" + price + "\"&sign=\"standin\"");
        }
        if (!"3".equals(type) && !"4".equals(type)) {
            throw new Refuse("1", "不支持的支付方式");
        }
        if (!StandInServer.paid) {
            throw new Refuse("1", "支付未完成");
        }
        if (order != null) { // the discount that the pre-pay answer gave for this pay type, as the app shows it
            double d = ((JSONObject) prePay(c)).getJSONObject("pay_type_data").getJSONObject("type_" + type).optDouble("discount", 1);
            price = Math.round(price * (d > 0 && d < 1 ? d : 1) * 100) / 100.0;
        }
        JSONObject purse = "3".equals(type) ? m : card(c, order == null ? c.s("shop_id") : order.optString("shop_id"));
        if (purse == null || purse.optDouble("money", 0) < price) {
            throw new Refuse("1", "余额不足，请充值");
        }
        purse.put("money", String.format("%.2f", purse.optDouble("money", 0) - price));
        if ("3".equals(type)) {
            c.store().add("money_log", new JSONObject().put("member_id", m.optString("id"))
                    .put("act", new JSONObject().put("id", "2").put("name", "余额支付").toString()).put("in_price", "0.00")
                    .put("out_price", MineRules.yuan(price)).put("curr", m.optString("money"))
                    .put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        if (order != null) {
            order.put("pay", new JSONObject().put("id", "1").put("name", "已付款"));
        }
        List<JSONObject> shops = c.store().where("shop", "id", c.s("shop_id"));
        if (order == null && !shops.isEmpty()) {
            c.store().add("shop_pay", new JSONObject().put("member_id", m.optString("id")).put("shop_id", c.s("shop_id"))
                    .put("shop_name", shops.get(0).optString("name")).put("shop_logo", shops.get(0).optString("logo"))
                    .put("price", String.format("%.2f", price)).put("pay_time", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        return "";
    }
}
