/*
 * Stand-in backend (for the app's real server): SMS code, login and push registration of members.
 * The SMS code sent to any phone is CODE; a login needs the code last sent to its phone, makes a
 * new session for the member (a new member, with the new-member coupons, for an unknown phone) and
 * answers the member record.
 */
package standin.server.rules;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

import standin.server.Refuse;
import standin.server.StandInServer;

public class AccountRules {
    public static final String CODE = "1234";

    public static void register(StandInServer s) throws Exception {
        s.store().load("/standin/account.json");
        s.on("Common/send_sms", c -> {
            c.store().add("sms_codes", new JSONObject().put("mobi", c.s("mobi")).put("code", CODE));
            return null;
        });
        s.on("Common/login", c -> {
            List<JSONObject> sent = c.store().where("sms_codes", "mobi", c.s("mobi"));
            if (sent.isEmpty() || !sent.get(sent.size() - 1).optString("code").equals(c.s("code"))) {
                throw new Refuse("1", "验证码错误");
            }
            List<JSONObject> found = c.store().where("members", "mobi", c.s("mobi"));
            JSONObject m = found.isEmpty() ? newMember(c.store(), c.s("mobi")) : found.get(0);
            JSONObject reply = new JSONObject(m.toString());
            m.put("session", UUID.randomUUID().toString()).put("has_login", "1")
                    .put("device_id", c.s("device_id")).put("registration_id", c.s("registration_id"));
            return reply.put("session", m.get("session"));
        });
        s.on("Member/update_registration_id", c -> {
            c.member().put("registration_id", c.s("registration_id"));
            return null;
        });
    }

    private static JSONObject newMember(standin.server.Store store, String mobi) throws Exception {
        JSONObject m = store.add("members", new JSONObject().put("mobi", mobi).put("money", "0.00")
                .put("nickname", mobi.substring(0, 3) + "****" + mobi.substring(mobi.length() - 4))
                .put("icon", "http://127.0.0.1/img/member_icon.png").put("has_login", "0")
                .put("coupon_img", "http://127.0.0.1/img/new_member_coupon.png")
                .put("level", new JSONObject().put("id", "1").put("name", "普通会员").put("money", "0.00").put("discount", "1")));
        for (JSONObject coupon : store.table("new_member_coupon")) {
            store.add("coupon", new JSONObject(coupon.toString()).put("member_id", m.getString("id"))
                    .put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        String im = "member_" + m.getString("id");
        return m.put("TencentIM", new JSONObject().put("identifier", im).put("usersig", "sig-" + im));
    }
}
