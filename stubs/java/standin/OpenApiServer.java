// Stand-in for the Weibo and WeChat web APIs (not reachable here): a small HTTP server on loopback
// that answers the paths the app asks, from the accounts handed to it when it starts. Point the
// app at it with the system property SdkHttpTask.BASE_URL_PROPERTY set to baseUrl().
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OpenApiServer {
    /**
     * A user: for Weibo, id is the uid and credential its access token; for WeChat, id is the
     * openid and credential an authorization code that the app will exchange.
     */
    public static final class Account {
        final String id;
        final String credential;
        final String name;

        public Account(String id, String credential, String name) {
            this.id = id;
            this.credential = credential;
            this.name = name;
        }
    }

    private final HttpServer server;
    private final List<Account> weiboAccounts;
    private final List<Account> wechatAccounts;
    private final Map<String, Account> issuedWechatTokens = new ConcurrentHashMap<>();

    public OpenApiServer(List<Account> weiboAccounts, List<Account> wechatAccounts)
            throws IOException {
        this.weiboAccounts = weiboAccounts;
        this.wechatAccounts = wechatAccounts;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/2/users/show.json", this::weiboUser);
        server.createContext("/sns/oauth2/access_token", this::wechatToken);
        server.createContext("/sns/userinfo", this::wechatUser);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void weiboUser(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        for (Account account : weiboAccounts) {
            if (account.id.equals(query.get("uid"))
                    && account.credential.equals(query.get("access_token"))) {
                // Returns id as a string and only two fields; the real Weibo endpoint gives id as
                // a number among many user fields.
                reply(exchange, 200, json("id", account.id, "screen_name", account.name));
                return;
            }
        }
        reply(exchange, 400, json("error", "invalid_access_token", "error_code", "21332"));
    }

    private void wechatToken(HttpExchange exchange) throws IOException {
        String code = query(exchange).get("code");
        for (Account account : wechatAccounts) {
            // Ignores appid and secret and never uses up the code, so one code can be exchanged
            // again; WeChat requires both and accepts each code only once.
            if (account.credential.equals(code)) {
                String token = UUID.randomUUID().toString();
                // Tokens issued here never lapse despite expires_in, unlike WeChat's, which
                // expire.
                issuedWechatTokens.put(token, account);
                reply(exchange, 200, json("access_token", token, "openid", account.id,
                        "expires_in", "7200"));
                return;
            }
        }
        reply(exchange, 200, json("errcode", "40029", "errmsg", "invalid code"));
    }

    private void wechatUser(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String token = query.get("access_token");
        Account account = token == null ? null : issuedWechatTokens.get(token);
        if (account != null && account.id.equals(query.get("openid"))) {
            // Only openid and nickname are returned; WeChat's userinfo carries more profile
            // fields.
            reply(exchange, 200, json("openid", account.id, "nickname", account.name));
        } else {
            reply(exchange, 200, json("errcode", "40001", "errmsg", "invalid credential"));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String json(String... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body.toString();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
