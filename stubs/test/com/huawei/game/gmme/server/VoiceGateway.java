// Stand-in for the voice SDK's servers, on loopback only: the voice gateway (the client.gmme.*
// methods posted to BaseRequest.url) and its AGC OAuth token endpoint. It issues tokens, logs
// players in and keeps them in memory, and answers in the JSON shape the SDK's models read.
package com.huawei.game.gmme.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.gmme.internal.https.AgcBackend;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceGateway {
    static final String API = "/gamex-edge-service/v1/gameXClientApi";
    static final Gson GSON = new Gson();

    /** App ids with the voice service enabled; a login from any other app is refused. */
    public final Set<String> enabledApps = ConcurrentHashMap.newKeySet();
    /** The voice-to-text endpoint handed out in the service params (none: voice to text off). */
    public volatile String asrHost;
    /** Methods received, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    final Set<String> agcTokens = ConcurrentHashMap.newKeySet();
    final Map<String, Player> playersByToken = new ConcurrentHashMap<>();
    final Map<String, Player> players = new ConcurrentHashMap<>();
    private final HttpServer server;

    static class Player {
        String playerId;
        String openId;
        String appId;
    }

    private VoiceGateway() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(AgcBackend.AGC_AUTH_URL, this::token);
        server.createContext(API, this::api);
        server.start();
    }

    /** Starts on an ephemeral port and points the SDK's two address settings at it. */
    public static VoiceGateway start() throws IOException {
        VoiceGateway gateway = new VoiceGateway();
        System.setProperty(AgcBackend.AGC_GATEWAY_SETTING, gateway.base());
        System.setProperty(BaseRequest.URL_SETTING, gateway.base() + API);
        return gateway;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        JsonObject body = read(exchange);
        calls.add("token");
        JsonObject reply = new JsonObject();
        if (!"client_credentials".equals(text(body, "grant_type")) || text(body, "client_id") == null
                || text(body, "client_secret") == null) {
            reply.addProperty("error", "invalid_client");
            send(exchange, 400, reply);
            return;
        }
        String token = UUID.randomUUID().toString();
        agcTokens.add(token);
        reply.addProperty("access_token", token);
        reply.addProperty("expires_in", 3600);
        send(exchange, 200, reply);
    }

    private void api(HttpExchange exchange) throws IOException {
        JsonObject body = read(exchange);
        String method = text(body, "method");
        calls.add(method);
        JsonObject reply = new JsonObject();
        reply.addProperty("requestId", text(body, "requestId"));
        String appId = exchange.getRequestHeaders().getFirst("appId");
        Player player = playersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("serviceToken")));
        if ("client.gmme.player.login".equals(method)) {
            login(appId, body, reply);
        } else if (player == null) {
            fail(reply, 2, "Authentication failed.");
        } else {
            answer(method, player, body, reply);
        }
        send(exchange, 200, reply);
    }

    private void login(String appId, JsonObject body, JsonObject reply) {
        if (!enabledApps.contains(appId)) {
            fail(reply, 500007, "The multimedia voice service is not enabled");
            return;
        }
        if (!agcTokens.contains(text(body, "cpAccessToken")) || text(body, "openId") == null) {
            fail(reply, 2, "Authentication failed.");
            return;
        }
        Player player = players.computeIfAbsent(appId + "/" + text(body, "openId"), key -> new Player());
        if (player.playerId == null) {
            player.playerId = String.valueOf(players.size());
            player.openId = text(body, "openId");
            player.appId = appId;
        }
        String serviceToken = UUID.randomUUID().toString();
        playersByToken.put(serviceToken, player);
        reply.addProperty("playerId", player.playerId);
        reply.addProperty("serviceToken", serviceToken);
        reply.addProperty("params", params(appId));
        ok(reply);
    }

    private String params(String appId) {
        JsonObject voiceToText = new JsonObject();
        voiceToText.addProperty("countryCode", "CN");
        voiceToText.addProperty("enable", asrHost == null ? 0 : 1);
        voiceToText.addProperty("heartbeatPeriod", 10);
        voiceToText.addProperty("mlAsrHost", asrHost);
        voiceToText.addProperty("voiceSliceDuration", 15);
        JsonObject params = new JsonObject();
        params.addProperty("collectURL", base() + "/collect");
        params.addProperty("heartbeatPeriod", 10);
        params.addProperty("rtcAppId", "rtc-" + appId);
        params.add("voiceToTextParams", voiceToText);
        return params.toString();
    }

    /** The methods of a logged-in player. */
    void answer(String method, Player player, JsonObject body, JsonObject reply) {
        switch (method) {
            case "client.gmme.player.logout":
                playersByToken.values().remove(player);
                break;
            case "client.gmme.player.param.get":
                reply.addProperty("params", params(player.appId));
                break;
            case "client.gmme.event.notify":
                reply.add("events", new JsonArray());
                break;
            case "client.gmme.player.cmd.get":
                reply.add("inboxCmdInfo", new JsonArray());
                break;
            case "client.gmme.room.list.get":
                reply.add("rooms", new JsonArray());
                break;
            case "client.gmme.player.list":
                reply.add("playerList", playerList(body));
                break;
            default:
                fail(reply, 3001, "Invalid parameter.");
                return;
        }
        ok(reply);
    }

    private JsonArray playerList(JsonObject body) {
        JsonArray list = new JsonArray();
        boolean byOpenId = body.get("idType").getAsInt() == 2;
        for (JsonElement id : body.getAsJsonArray("idList")) {
            for (Player player : players.values()) {
                if (id.getAsString().equals(byOpenId ? player.openId : player.playerId)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("playerId", player.playerId);
                    info.addProperty("openId", player.openId);
                    list.add(info);
                }
            }
        }
        return list;
    }

    static void ok(JsonObject reply) {
        reply.addProperty("rtnCode", 0);
        reply.addProperty("msg", "Success");
    }

    static void fail(JsonObject reply, int code, String msg) {
        reply.addProperty("rtnCode", code);
        reply.addProperty("msg", msg);
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = GSON.fromJson(reader, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
