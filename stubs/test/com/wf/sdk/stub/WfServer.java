// Stand-in for the WF SDK server (OL_HOST and Event_URL in developer_config.properties point here):
// a loopback HTTP server on 127.0.0.1:18611. It cannot read the request bodies (each is encrypted with
// a key that travels, encrypted to the real server's key, in X-EK: here not at all), so it answers each path in plain JSON with a "description" field, which the
// client takes as unencrypted, in the shapes the com.wf.sdk.base models read.
package com.wf.sdk.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class WfServer {
    public static final int PORT = 18611;
    public static final String URL = "http://127.0.0.1:" + PORT;

    /** Each path the server answers; a path with no handler gets 404. */
    private static final Map<String, HttpHandler> ROUTES = new ConcurrentHashMap<>();
    /** The paths of the requests received, in order. */
    public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("WF server stand-in cannot listen on " + PORT, e);
        }
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            RECEIVED.add(path);
            exchange.getRequestBody().readAllBytes();
            HttpHandler handler = ROUTES.get(path);
            if (handler == null) {
                send(exchange, 404, "");
            } else {
                handler.handle(exchange);
            }
        });
        server.start();
        reset();
    }

    /** Adds or replaces the handler of a path. */
    public static void route(String path, HttpHandler handler) {
        ROUTES.put(path, handler);
    }

    /** Makes a path answer with this status and body, e.g. a refusal or a forced update. */
    public static void answer(String path, int status, String body) {
        route(path, exchange -> send(exchange, status, body));
    }

    /** A success reply with this data object (JSON text). */
    public static String success(String dataJson) {
        return "{\"code\":\"00000\",\"description\":\"success\",\"tips\":\"\",\"data\":" + dataJson + "}";
    }

    /** A refusal with this code and tips. */
    public static String refusal(String code, String tips) {
        return "{\"code\":\"" + code + "\",\"description\":\"refused\",\"tips\":\"" + tips + "\"}";
    }

    /** Back to the default answers and an empty request log. */
    public static void reset() {
        RECEIVED.clear();
        ROUTES.clear();
        answer("/sdk/app/getUserAgreement", 200, success("{"
                + "\"agreement\":{\"agreementVersion\":1,\"showAgreementUrl\":\"" + URL + "/agreement\","
                + "\"agreementContentText\":\"请阅读《用户协议》《隐私政策》《第三方SDK列表》《儿童隐私保护指引》\"},"
                + "\"agreementUrl\":{\"userAgreement\":\"" + URL + "/agreement/user\",\"privacyAgreement\":\"" + URL
                + "/agreement/privacy\",\"sdkAgreement\":\"" + URL + "/agreement/sdk\",\"childPrivacy\":\"" + URL + "/agreement/child\"},"
                + "\"popupContent\":{\"deviceAuthorityPopupsContent\":\"读取设备信息用于账号安全\","
                + "\"storageAuthorityPopupsContent\":\"存储权限用于保存更新包\"},"
                + "\"functionSwitch\":{\"protocolPopupSwitch\":1,\"registerSwitch\":0},"
                + "\"serviceStatus\":{\"suspend\":false,\"tips\":\"\"},\"trackEncryptWay\":2}"));
        answer("/sdk/app/initSdk", 200, success("{\"allowChangeMobileDays\":30}"));
        answer("/api/log/reportEvent", 200, success("{}"));
        answer("/api/log/reportError", 200, success("{}"));
        route("/download/qqyx.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        channelRoutes();
    }

    /** The update package served at APK_URL. */
    public static final byte[] APK = new byte[300 * 1024];
    public static final String APK_URL = URL + "/download/qqyx.apk";

    static {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) (i * 31 + i / 1024);
        }
    }

    /** Makes the init answer ask for a forced update at updateType (0 init, 1 entering the game), fetched from apkUrl. */
    public static void forceUpdate(int updateType, int downloadType, String apkUrl) {
        answer("/sdk/app/initSdk", 200, success("{\"allowChangeMobileDays\":30,\"forceUpdateConfig\":{\"updateType\":"
                + updateType + ",\"downloadType\":" + downloadType + ",\"apkUrl\":\"" + apkUrl + "\"}}"));
    }

    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final AtomicInteger USERS = new AtomicInteger(10000);
    private static volatile String order;
    private static volatile String paidOrder;

    /**
     * The UC (9game) channel's paths: each login is a new account; an order is the latest one made,
     * paid once the channel calls its callback URL back, and queried as 3 (delivered) or 0 (unpaid).
     */
    private static void channelRoutes() {
        route("/sdk/user/login/9game", exchange -> {
            int user = USERS.incrementAndGet();
            send(exchange, 200, success("{\"userId\":\"" + user + "\",\"token\":\"" + UUID.randomUUID() + "\",\"account\":\"uc"
                    + user + "\",\"identityStatus\":1,\"phone\":\"\",\"includeRegister\":true}"));
        });
        route("/sdk/business/generateOrder/9game", exchange -> {
            order = UUID.randomUUID().toString().replace("-", "");
            send(exchange, 200, success("{\"orderId\":\"" + order + "\",\"callbackUrl\":\"" + URL + "/sdk/business/callback/9game\","
                    + "\"transparentParam\":\"" + order + "\",\"extraParam\":{\"sign\":\"" + UUID.randomUUID() + "\"}}"));
        });
        route("/sdk/business/callback/9game", exchange -> {
            paidOrder = order;
            send(exchange, 200, "SUCCESS");
        });
        route("/sdk/business/queryOrderById", exchange -> send(exchange, 200,
                success("{\"orderStatus\":" + (order != null && order.equals(paidOrder) ? 3 : 0) + "}")));
    }
}
