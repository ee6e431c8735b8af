package com.privolin.game.utils.gmeSDK;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.game.gmme.server.VoiceGateway;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Another player's device: it talks to the voice gateway as the SDK does, over its protocol. */
class OtherPlayer {
    private static final MediaType JSON = MediaType.get("application/json");
    private final OkHttpClient client = new OkHttpClient();
    private final VoiceGateway gateway;
    private final String appId;
    /**
     * Null until login answers; post adds the header only once it is set, so the token and login
     * requests are sent without it.
     */
    private String serviceToken;
    String playerId;

    OtherPlayer(VoiceGateway gateway, String appId, String openId) throws IOException {
        this.gateway = gateway;
        this.appId = appId;
        // getAsString throws if the reply has no access_token, so a refused token fails the
        // construction itself.
        String token = post("/agc/apigw/oauth2/v1/token",
                Map.of("grant_type", "client_credentials", "client_id", "c", "client_secret", "s"))
                .get("access_token").getAsString();
        JsonObject login = call("client.gmme.player.login", Map.of("cpAccessToken", token, "openId", openId));
        serviceToken = login.get("serviceToken").getAsString();
        playerId = login.get("playerId").getAsString();
    }

    /** Calls a gateway method and returns the reply (rtnCode 0 or the refusal). */
    JsonObject call(String method, Map<String, Object> fields) throws IOException {
        // The map's entries become the body's properties; method is added beside them and would
        // replace a field of the same name.
        JsonObject body = new Gson().toJsonTree(fields).getAsJsonObject();
        body.addProperty("method", method);
        return post("/gamex-edge-service/v1/gameXClientApi", body);
    }

    private JsonObject post(String path, Object body) throws IOException {
        // Every request carries appId; Gson serializes either body type, a Map for the token
        // request or a JsonObject from call.
        Request.Builder request = new Request.Builder().url(gateway.base() + path).header("appId", appId)
                .post(RequestBody.create(JSON, new Gson().toJson(body)));
        if (serviceToken != null) {
            request.header("serviceToken", serviceToken);
        }
        // The body is parsed whatever the HTTP status, so a refusal comes back as its JSON reply
        // rather than as an exception; try-with-resources closes the response.
        try (okhttp3.Response response = client.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
