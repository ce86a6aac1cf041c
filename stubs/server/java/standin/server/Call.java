/* Stand-in backend (for the app's real server): one decoded request as a rule sees it. */
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class Call {
    /** re_code answered when a member endpoint gets no valid session. */
    public static final String NOT_LOGGED_IN = "2";
    public final JSONObject p;
    private final Store store;

    Call(JSONObject p, Store store) {
        this.p = p;
        this.store = store;
    }

    /** The request value as text, "" when absent. */
    public String s(String key) {
        return p.isNull(key) ? "" : p.optString(key, "");
    }

    public int offset() {
        return p.optInt("offset", 0);
    }

    /** The page size the caller sends as "rows"; 10 when it sends none. */
    public int size() {
        return p.optInt("rows", 10);
    }

    /** The member whose login gave the request's "session"; refuses with NOT_LOGGED_IN otherwise. */
    public JSONObject member() throws Refuse {
        String session = s("session");
        List<JSONObject> found = session.isEmpty() ? null : store.where("members", "session", session);
        if (found == null || found.isEmpty()) {
            throw new Refuse(NOT_LOGGED_IN, "请先登录");
        }
        return found.get(0);
    }

    public Store store() {
        return store;
    }

    public JSONArray page(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, offset()); i < list.size() && out.length() < size(); i++) {
            out.put(list.get(i));
        }
        return out;
    }
}
