/*
 * Stand-in rules (for the app's real server) for the 我的 tab: member info and nickname, logout,
 * feedback, balance and its ledger, pay-at-shop records, club cards and their logs, points and
 * their withdrawal (10 points make 1 yuan), banks, the team (members whose parent_id is the
 * member), and Common/dict, built from the "dict" table (records {id: key, value: any}) so that
 * every area adds its keys by data.
 */
package standin.server.rules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.server.Call;
import standin.server.Refuse;
import standin.server.StandInServer;

public class MineRules {

    public static void register(StandInServer s) throws Exception {
        s.store().load("/standin/mine.json");
        s.on("Member/info", MineRules::info);
        s.on("Member/update_info", c -> {
            if (c.s("nickname").trim().isEmpty()) {
                throw new Refuse("1", "昵称不能为空");
            }
            c.member().put("nickname", c.s("nickname").trim());
            return null;
        });
        s.on("Member/login_out", c -> {
            c.member().remove("session");
            return null;
        });
        s.on("Member/message_submit", c -> {
            if (c.s("content").trim().isEmpty()) {
                throw new Refuse("1", "反馈内容不能为空");
            }
            JSONObject m = ShopRules.memberOrNull(c);
            c.store().add("advice", new JSONObject().put("member_id", m == null ? "" : m.optString("id"))
                    .put("content", c.s("content")).put("add_time", now()));
            return null;
        });
        s.on("MemberMoney/money", c -> c.member().optString("money", "0.00"));
        s.on("MemberMoney/money_log", c -> c.page(mine(c, "money_log")));
        s.on("MemberMoney/shop_pay", c -> c.page(mine(c, "shop_pay")));
        s.on("MemberMoney/multiple_shop_vip_list", MineRules::cards);
        s.on("MemberMoney/multiple_shop_vip_log_list", c -> c.page(only(mine(c, "vip_card_log"), "multiple_shop_id", c.s("multiple_shop_id"))));
        s.on("Member/get_integral_log", c -> {
            int points = c.member().optInt("total_integral", 0);
            return new JSONObject().put("total_integral", String.valueOf(points))
                    .put("money", yuan(points / 10.0)).put("list", c.page(mine(c, "integral_log")));
        });
        s.on("Member/get_bank", c -> new JSONArray(c.store().where("bank", "pid", c.s("pid"))));
        s.on("Member/apply_integral_presentation", MineRules::withdraw);
        s.on("Member/presentation_log", c -> new JSONObject().put("list", c.page(mine(c, "presentation"))));
        s.on("Member/get_my_team", c -> {
            List<JSONObject> team = newestFirst(c.store().where("members", "parent_id", c.member().optString("id")));
            JSONArray page = c.page(team), list = new JSONArray();
            for (int i = 0; i < page.length(); i++) {
                JSONObject t = page.getJSONObject(i);
                list.put(new JSONObject().put("mobi", t.optString("mobi")).put("nickname", t.optString("nickname"))
                        .put("reg_time", t.optString("reg_time")));
            }
            return new JSONObject().put("count", String.valueOf(team.size())).put("list", list);
        });
        s.on("Common/dict", c -> {
            JSONObject out = new JSONObject();
            for (JSONObject d : c.store().table("dict")) {
                out.put(d.getString("id"), d.get("value"));
            }
            return out;
        });
    }

    /** The member's summary; the level carries the icon of its entry in the dict's member_level_arr. */
    static Object info(Call c) throws Exception {
        JSONObject m = c.member();
        JSONObject level = new JSONObject(m.optJSONObject("level") == null ? "{\"id\":\"1\",\"name\":\"普通会员\",\"money\":\"0.00\",\"discount\":\"10\"}"
                : m.getJSONObject("level").toString());
        JSONObject dict = c.store().find("dict", "member_level_arr");
        JSONArray levels = dict == null ? new JSONArray() : dict.getJSONArray("value");
        for (int i = 0; i < levels.length() && !level.has("icon"); i++) {
            if (levels.getJSONObject(i).optString("id").equals(level.optString("id"))) {
                level.put("icon", levels.getJSONObject(i).optString("icon"));
            }
        }
        int coupons = 0;
        for (JSONObject k : c.store().where("coupon", "member_id", m.optString("id"))) {
            coupons += "0".equals(k.optString("status")) ? 1 : 0;
        }
        return new JSONObject().put("nickname", m.optString("nickname")).put("icon", m.optString("icon"))
                .put("mobi", m.optString("mobi")).put("money", m.optString("money", "0.00")).put("level", level.put("icon", level.optString("icon")))
                .put("sum_recharge", m.optString("sum_recharge", "0.00")).put("coupon_nums", String.valueOf(coupons))
                .put("shop_card_nums", String.valueOf(c.store().where("vip_card", "member_id", m.optString("id")).size()));
    }

    /**
     * The member's club cards with the chain's shop count. Of one chain when multiple_shop_id is
     * sent (the pay screen's ask): then the discount is the fraction that the price is multiplied by.
     */
    static Object cards(Call c) throws Exception {
        JSONArray page = c.page(only(mine(c, "vip_card"), "multiple_shop_id", c.s("multiple_shop_id"))), out = new JSONArray();
        for (int i = 0; i < page.length(); i++) {
            JSONObject card = new JSONObject(page.getJSONObject(i).toString());
            if (!c.s("multiple_shop_id").isEmpty()) {
                card.put("discount", PayRules.fraction(card));
            }
            out.put(card.put("shop_nums", String.valueOf(c.store().where("shop", "multiple_shop_id", card.optString("multiple_shop_id")).size())));
        }
        return out;
    }

    /** Turns points into cash: the amount must be above 0 and within the points' worth; stores the request. */
    static Object withdraw(Call c) throws Exception {
        JSONObject m = c.member();
        double money;
        try {
            money = Double.parseDouble(c.s("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        int points = m.optInt("total_integral", 0), spent = (int) Math.round(money * 10);
        if (money <= 0 || spent > points) {
            throw new Refuse("1", money <= 0 ? "提现金额必须大于0" : "超过最大提现金额");
        }
        if (c.s("real_name").trim().isEmpty()) {
            throw new Refuse("1", "姓名不能为空");
        }
        m.put("total_integral", String.valueOf(points - spent));
        String id = m.optString("id");
        c.store().add("presentation", new JSONObject().put("member_id", id).put("real_name", c.s("real_name"))
                .put("back_card", c.s("back_card")).put("bank_name", c.s("bank_name")).put("money", yuan(money))
                .put("remark", c.s("remark")).put("step", "0").put("status", "0").put("add_time", now()));
        c.store().add("integral_log", new JSONObject().put("member_id", id).put("act_name", "积分提现").put("act_type", "-")
                .put("in_value", "0").put("out_value", String.valueOf(spent)).put("add_time", now()));
        return null;
    }

    /** The logged-in member's records of a table, newest (last stored) first. */
    static List<JSONObject> mine(Call c, String table) throws Exception {
        return newestFirst(c.store().where(table, "member_id", c.member().optString("id")));
    }

    static List<JSONObject> newestFirst(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** The records whose key equals the value; all of them when the value is empty. */
    static List<JSONObject> only(List<JSONObject> list, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : list) {
            if (value.isEmpty() || value.equals(r.optString(key))) {
                out.add(r);
            }
        }
        return out;
    }

    static String yuan(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
