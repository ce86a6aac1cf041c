/*
 * Stand-in backend (for the app's real server): the data tables, loaded from the JSON files that
 * ship with it ({"table": [records...]}); a record whose "id" is already in its table is merged
 * into that record. Ids are compared as text.
 */
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JSONObject find(String table, Object id) {
        for (JSONObject r : table(table)) {
            if (r.optString("id").equals(String.valueOf(id))) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : table(table)) {
            if (r.has(key) && r.optString(key).equals(String.valueOf(value))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Appends the record under a fresh "id" (one more than the largest number in use). */
    public synchronized JSONObject add(String table, JSONObject record) {
        long max = 0;
        for (JSONObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.optString("id")));
            } catch (NumberFormatException ignored) {
            }
        }
        try {
            record.put("id", String.valueOf(max + 1));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        table(table).add(record);
        return record;
    }

    public synchronized boolean remove(String table, Object id) {
        return table(table).remove(find(table, id));
    }

    /** Loads a class path resource such as "/standin/account.json"; an absent one is reported and skipped. */
    public synchronized void load(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                System.err.println("standin: no data file " + resource);
                return;
            }
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> names = data.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray records = data.getJSONArray(name);
                for (int i = 0; i < records.length(); i++) {
                    JSONObject r = records.getJSONObject(i);
                    JSONObject old = r.has("id") ? find(name, r.get("id")) : null;
                    if (old == null) {
                        table(name).add(r);
                    } else {
                        for (Iterator<String> k = r.keys(); k.hasNext(); ) {
                            String key = k.next();
                            old.put(key, r.get(key));
                        }
                    }
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(resource, e);
        }
    }
}
