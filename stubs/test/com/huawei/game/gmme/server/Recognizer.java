// Stand-in for the voice-to-text recognizer (a WebSocket service), on loopback only. It follows the
// session protocol: START (with its audio config) is answered START, DATA frames are collected by
// sequence number, FINISH is answered with one final result made from the audio received, then the
// socket closes. An unsupported language is refused at the session's first DATA frame (the client
// records by then, and the close stops it) with an error reply and close code 1003.
package com.huawei.game.gmme.server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Recognizer extends WebSocketServer {
    static final List<String> LANGUAGES = Arrays.asList("zh-CN", "en-US");

    /** Audio frames of the current session, by sequence number. */
    public final Map<Long, byte[]> frames = new TreeMap<>();
    /** The frames' sequence numbers in arrival order. */
    public final List<Long> arrival = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final CountDownLatch ready = new CountDownLatch(1);
    /** Sessions whose language is not supported, until their first DATA frame. */
    private final Set<WebSocket> refused = ConcurrentHashMap.newKeySet();

    public Recognizer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts and hands its address to the gateway, which gives it out as mlAsrHost. */
    public static Recognizer start(VoiceGateway gateway) throws InterruptedException {
        Recognizer recognizer = new Recognizer();
        recognizer.start();
        recognizer.ready.await(5, TimeUnit.SECONDS);
        gateway.asrHost = "ws://127.0.0.1:" + recognizer.getPort() + "/v1/asr/short";
        return recognizer;
    }

    @Override
    public void onStart() {
        ready.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject request = VoiceGateway.GSON.fromJson(message, JsonObject.class);
        String command = VoiceGateway.text(request, "command");
        JsonObject reply = new JsonObject();
        if ("START".equals(command)) {
            reply.addProperty("command", "START");
            JsonObject config = request.getAsJsonObject("audioConfig");
            if (!LANGUAGES.contains(VoiceGateway.text(config, "languageCode"))) {
                refused.add(conn);
            }
            conn.send(reply.toString());
        } else if ("FINISH".equals(command)) {
            ByteArrayOutputStream audio = new ByteArrayOutputStream();
            synchronized (frames) {
                for (byte[] frame : frames.values()) {
                    audio.write(frame, 0, frame.length);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("text", audio.size() == 0 ? ""
                    : "heard " + audio.size() + " bytes: " + new String(audio.toByteArray(), StandardCharsets.UTF_8));
            result.addProperty("final", true);
            reply.addProperty("command", "DATA");
            reply.addProperty("retCode", "0");
            reply.add("result", result);
            conn.send(reply.toString());
            conn.close(1000, "finished");
        }
    }

    /** A DATA frame: tag 1, length, "DATA"; tag 2, sequence number; tag 3, length, audio. */
    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        if (refused.remove(conn)) {
            JsonObject reply = new JsonObject();
            reply.addProperty("command", "DATA");
            reply.addProperty("retCode", "1003");
            reply.addProperty("retMsg", "unsupported language");
            conn.send(reply.toString());
            conn.close(1003, "unsupported language");
            return;
        }
        message.getInt();
        int commandLength = message.getInt();
        message.position(message.position() + commandLength + 4);
        long seqNo = message.getLong();
        message.getInt();
        byte[] audio = new byte[message.getInt()];
        message.get(audio);
        synchronized (frames) {
            frames.put(seqNo, audio);
        }
        arrival.add(seqNo);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
