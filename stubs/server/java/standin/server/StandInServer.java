/*
 * Stand-in for the app's backend server (which can't be had): an HTTP server on 127.0.0.1 that
 * decodes the form util/AES makes (field "data": Base64 of AES/CBC/PKCS5Padding cipher text of the
 * request JSON) and answers each endpoint by a rule over the data tables. Image URLs
 * "http://127.0.0.1/..." in answers are pointed at this server.
 * Also serves GET /wap_page?type=[&id=] (a "pages" record; one naming a "table" shows that table's
 * record of the id, its name and description or content), GET /order_share_coupon (plain HTML),
 * GET /get_watch_promotion_qr/ID (the member's invite link and a placeholder code), POST /up.php
 * and GET /img/NAME.png (a solid placeholder). Set -Dstandin.log=true to print each request.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    /** Payment answers: unpaid unless a test sets this. */
    public static volatile boolean paid = false;
    private static final String KEY = "syy#member#2017k", IV = "syy#member#iv-01";
    private static final String[] AREAS = {"AccountRules", "MainRules", "ExpressRules", "ChannelRules",
            "ShopRules", "PayRules", "ChefRules", "OrderRules", "MineRules", "MineListRules"};
    private static StandInServer running;

    private final HttpServer http;
    private final Map<String, Rule> rules = new HashMap<>();
    private final Store store = new Store();
    private int uploads;

    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            StandInServer s = new StandInServer();
            for (String area : AREAS) {
                Class<?> c;
                try {
                    c = Class.forName("standin.server.rules." + area);
                } catch (ClassNotFoundException absent) {
                    continue;
                }
                c.getMethod("register", StandInServer.class).invoke(null, s);
            }
            s.http.start();
            running = s;
        }
        System.setProperty("app.server", running.url());
        return running;
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void on(String endpoint, Rule rule) {
        rules.put(endpoint.trim(), rule);
    }

    private synchronized void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> q = form(x.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/img/")) {
                send(x, 200, "image/png", png(path.hashCode()));
            } else if (path.equals("/wap_page")) {
                JSONObject page = store.find("pages", q.get("type"));
                JSONObject r = page != null && page.has("table") ? store.find(page.getString("table"), q.get("id")) : null;
                if (r != null) {
                    page = new JSONObject().put("title", r.optString("name")).put("content", r.optString("description", r.optString("content")));
                }
                html(x, page == null ? "页面 " + q.get("type") : page.optString("title"),
                        page == null ? "" : page.optString("content"));
            } else if (path.equals("/order_share_coupon")) {
                html(x, q.containsKey("session") ? "分享成功" : "分享领取优惠券",
                        "优惠码 " + q.get("code") + "，店铺 " + q.get("shop_id"));
            } else if (path.startsWith("/get_watch_promotion_qr/")) {
                String link = url() + "/watch_promotion/" + path.substring(path.lastIndexOf('/') + 1);
                html(x, "查看二维码", "邀请链接 " + link + "<br><img src=\"" + url() + "/img/member_icon.png\">");
            } else if (path.equals("/up.php")) {
                x.getRequestBody().readAllBytes();
                json(x, ok("http://127.0.0.1/img/upload_" + (++uploads) + ".png"));
            } else {
                String[] parts = path.split("/");
                String endpoint = parts.length < 2 ? path : parts[parts.length - 2] + "/" + parts[parts.length - 1];
                JSONObject p = decode(form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("data"));
                if ("true".equals(System.getProperty("standin.log"))) {
                    System.err.println("standin: " + endpoint + " " + p);
                }
                Rule rule = rules.get(endpoint);
                if (rule == null) {
                    System.err.println("standin: no rule for " + endpoint);
                    send(x, 404, "text/plain", ("no rule for " + endpoint).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JSONObject reply;
                try {
                    reply = ok(rule.handle(new Call(p, store)));
                } catch (Refuse r) {
                    reply = new JSONObject().put("re_code", r.code).put("re_msg", r.getMessage()).put("re_message", r.getMessage());
                }
                json(x, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject ok(Object result) throws Exception {
        return new JSONObject().put("re_code", "0").put("re_msg", "成功").put("re_message", "成功")
                .put("re_result", result == null ? "" : result);
    }

    private void json(HttpExchange x, JSONObject reply) throws IOException {
        String me = url() + "/";
        String text = reply.toString().replace("http:\\/\\/127.0.0.1\\/", me.replace("/", "\\/"))
                .replace("http://127.0.0.1/", me);
        send(x, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange x, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
        send(x, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** The request JSON from the form field util/AES fills; an empty object when there is none. */
    static JSONObject decode(String data) throws Exception {
        if (data == null || data.isEmpty()) {
            return new JSONObject();
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
    }

    /** A 48x48 PNG of one colour picked from the seed. */
    private static byte[] png(int seed) throws IOException {
        int n = 48;
        byte[] raw = new byte[n * (1 + 3 * n)];
        for (int y = 0; y < n; y++) {
            for (int i = 0; i < 3 * n; i++) {
                raw[y * (1 + 3 * n) + 1 + i] = (byte) (0x60 + ((seed >> (8 * (i % 3))) & 0x7f));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(n);
        d.writeInt(n);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
