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

    final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private long ids;

    static class Player {
        String playerId;
        String openId;
        String appId;
        /** Owner commands (cmd.get) and room events (event.notify) waiting for this player. */
        final JsonArray inbox = new JsonArray();
        final JsonArray events = new JsonArray();
    }

    /** A player's place in a room: role 1 joiner (speaks), 2 player (listens). */
    static class Member {
        int playerRole;
        int initPlayerRole;
        int isForbidden;
    }

    static class Room {
        String roomId;
        int roomType;
        String ownerId;
        long createTime = System.currentTimeMillis();
        final Map<String, Member> members = new java.util.LinkedHashMap<>();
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
        // Any non-null client_id and client_secret get a token in this stub, unlike an OAuth 2.0
        // client-credentials endpoint, which must authenticate the client and refuses credentials
        // it does not recognise.
        if (!"client_credentials".equals(text(body, "grant_type")) || text(body, "client_id") == null
                || text(body, "client_secret") == null) {
            reply.addProperty("error", "invalid_client");
            send(exchange, 400, reply);
            return;
        }
        String token = UUID.randomUUID().toString();
        agcTokens.add(token);
        reply.addProperty("access_token", token);
        // expires_in says the token lasts 3600 seconds, but this stub never removes it from
        // agcTokens, so login keeps accepting it for the whole life of the server, unlike an OAuth
        // token, which stops working once that lifetime runs out.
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

    private synchronized void login(String appId, JsonObject body, JsonObject reply) {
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
                reply.add("events", take(player.events));
                break;
            case "client.gmme.player.cmd.get":
                reply.add("inboxCmdInfo", take(player.inbox));
                break;
            case "client.gmme.room.list.get":
                JsonArray list = new JsonArray();
                for (Room room : rooms.values()) {
                    if (room.members.containsKey(player.playerId)) {
                        list.add(roomInfo(room));
                    }
                }
                reply.add("rooms", list);
                break;
            case "client.gmme.player.list":
                reply.add("playerList", playerList(body));
                break;
            case "client.gmme.room.join":
                join(player, body, reply);
                return;
            default:
                roomMethod(method, player, body, reply);
                return;
        }
        ok(reply);
    }

    private static JsonArray take(JsonArray queue) {
        synchronized (queue) {
            JsonArray taken = queue.deepCopy();
            while (queue.size() > 0) {
                queue.remove(0);
            }
            return taken;
        }
    }

    private synchronized void join(Player player, JsonObject body, JsonObject reply) {
        String roomId = text(body, "roomId");
        int roomType = body.get("roomType").getAsInt();
        Room room = rooms.computeIfAbsent(roomId, id -> {
            Room created = new Room();
            created.roomId = id;
            created.roomType = roomType;
            created.ownerId = player.playerId;
            return created;
        });
        if (room.roomType != roomType) {
            fail(reply, 3001, "Invalid parameter.");
            return;
        }
        if (room.members.containsKey(player.playerId)) {
            fail(reply, 600014, "The player is already in this room.");
            return;
        }
        Member member = new Member();
        member.initPlayerRole = roomType == 1 ? 1 : body.get("playerRole").getAsInt();
        member.playerRole = member.initPlayerRole;
        room.members.put(player.playerId, member);
        reply.add("roomInfo", roomInfo(room));
        ok(reply);
    }

    /** The methods on a room the caller is in. */
    private synchronized void roomMethod(String method, Player player, JsonObject body, JsonObject reply) {
        Room room = rooms.get(String.valueOf(text(body, "roomId")));
        if (room == null) {
            fail(reply, 600005, "This room does not exist");
            return;
        }
        Member self = room.members.get(player.playerId);
        if (self == null) {
            fail(reply, 600004, "Player is not in this room");
            return;
        }
        switch (method) {
            case "client.gmme.room.get":
                reply.add("roomInfo", roomInfo(room));
                break;
            case "client.gmme.room.signature.refresh":
                reply.addProperty("signature", UUID.randomUUID().toString());
                reply.addProperty("ctime", System.currentTimeMillis() / 1000);
                break;
            case "client.gmme.room.role.set":
                self.playerRole = body.get("playerRole").getAsInt();
                break;
            case "client.gmme.room.leave":
                if (!player.playerId.equals(text(body, "ownerId"))) {
                    fail(reply, 3001, "Invalid parameter.");
                    return;
                }
                room.members.remove(player.playerId);
                if (room.members.isEmpty()) {
                    rooms.remove(room.roomId);
                } else if (player.playerId.equals(room.ownerId)) {
                    room.ownerId = room.members.keySet().iterator().next();
                }
                break;
            case "client.gmme.room.change":
                if (!player.playerId.equals(room.ownerId) || !room.members.containsKey(text(body, "ownerId"))) {
                    fail(reply, 600001, "Invalid parameter.");
                    return;
                }
                room.ownerId = text(body, "ownerId");
                break;
            case "client.gmme.player.mute":
                if (!player.playerId.equals(room.ownerId)) {
                    fail(reply, 600001, "Invalid parameter.");
                    return;
                }
                forbid(room, body);
                break;
            default:
                fail(reply, 3001, "Invalid parameter.");
                return;
        }
        ok(reply);
    }

    /** The owner forbids (or allows) players' mics: each gets a command, every member an event. */
    private void forbid(Room room, JsonObject body) {
        boolean mute = body.get("isMute").getAsBoolean();
        JsonArray changed = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("mutePlayerIds")) {
            Member member = room.members.get(id.getAsString());
            Player target = byId(id.getAsString());
            if (member == null || target == null) {
                continue;
            }
            member.isForbidden = mute ? 1 : 0;
            JsonObject cmd = new JsonObject();
            cmd.addProperty("roomId", Long.parseLong(room.roomId));
            cmd.addProperty("cmdId", ++ids);
            cmd.addProperty("cmd", "{\"cmdName\":\"" + (mute ? "Mute" : "UnMute") + "\"}");
            synchronized (target.inbox) {
                target.inbox.add(cmd);
            }
            JsonObject status = new JsonObject();
            status.addProperty("playId", target.playerId);
            status.addProperty("status", member.isForbidden);
            changed.add(status);
        }
        JsonObject roomParam = new JsonObject();
        roomParam.addProperty("roomId", room.roomId);
        roomParam.add("players", changed);
        JsonArray roomParams = new JsonArray();
        roomParams.add(roomParam);
        JsonObject eventParam = new JsonObject();
        eventParam.add("rooms", roomParams);
        JsonObject event = new JsonObject();
        event.addProperty("eventType", 1);
        event.addProperty("eventParam", eventParam.toString());
        for (String memberId : room.members.keySet()) {
            Player member = byId(memberId);
            synchronized (member.events) {
                member.events.add(event);
            }
        }
    }

    private Player byId(String playerId) {
        for (Player player : players.values()) {
            if (player.playerId.equals(playerId)) {
                return player;
            }
        }
        return null;
    }

    private JsonObject roomInfo(Room room) {
        JsonArray members = new JsonArray();
        for (Map.Entry<String, Member> entry : room.members.entrySet()) {
            JsonObject info = GSON.toJsonTree(entry.getValue()).getAsJsonObject();
            info.addProperty("playerId", entry.getKey());
            info.addProperty("openId", byId(entry.getKey()).openId);
            info.addProperty("roomId", room.roomId);
            info.addProperty("status", 1);
            members.add(info);
        }
        JsonObject signature = new JsonObject();
        signature.addProperty("signature", UUID.randomUUID().toString());
        signature.addProperty("ctime", System.currentTimeMillis() / 1000);
        JsonObject info = new JsonObject();
        info.addProperty("roomId", room.roomId);
        info.addProperty("roomType", room.roomType);
        info.addProperty("ownerId", room.ownerId);
        info.addProperty("status", 1);
        info.addProperty("createTime", room.createTime);
        info.add("players", members);
        info.add("signatureInfo", signature);
        return info;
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
