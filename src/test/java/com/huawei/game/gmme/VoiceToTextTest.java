package com.huawei.game.gmme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.media.AudioRecord;

import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.VoiceParam;
import com.huawei.game.gmme.server.Recognizer;
import com.huawei.game.gmme.server.VoiceGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceToTextTest {
    private VoiceGateway gateway;
    private Recognizer recognizer;
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        gateway = VoiceGateway.start();
        gateway.enabledApps.add("app-1");
        recognizer = Recognizer.start(gateway);
    }

    @After
    public void tearDown() throws Exception {
        GameMediaEngine.destroy();
        recognizer.stop();
        gateway.stop();
    }

    private GameMediaEngine create() throws Exception {
        EngineCreateParams params = new EngineCreateParams();
        params.setOpenId("player-1");
        params.setContext(RuntimeEnvironment.getApplication());
        params.setAgcAppId("app-1");
        params.setClientId("client-1");
        params.setClientSecret("secret-1");
        IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IGameMMEEventHandler.class},
                (proxy, method, args) -> {
                    events.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        GameMediaEngine engine = GameMediaEngine.create(params, handler);
        assertEquals("onCreate[0, Success]", events.poll(10, TimeUnit.SECONDS));
        return engine;
    }

    /** The microphone hears the given speech once, then silence. */
    private static void speak(String speech) {
        byte[] audio = speech.getBytes(StandardCharsets.UTF_8);
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public synchronized int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int read = Math.min(size, audio.length - position[0]);
                System.arraycopy(audio, position[0], data, offset, read);
                position[0] += read;
                return read;
            }
        });
    }

    @Test
    public void recordedSpeechReachesTheRecognizerInOrderAndItsTextTheGame() throws Exception {
        String speech = String.join(" ", java.util.Collections.nCopies(300, "hello"));
        speak(speech);
        GameMediaEngine engine = create();
        VoiceParam param = new VoiceParam();
        param.languageCodeSet("en-US");
        engine.startRecordAudioToText(param);
        long deadline = System.currentTimeMillis() + 5000;
        while (recognizer.arrival.size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        engine.stopRecordAudioToText();
        assertEquals("onVoiceToText[heard 1799 bytes: " + speech + ", 0, Success]", events.poll(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(1L, 2L), new ArrayList<>(recognizer.arrival));
    }

    @Test
    public void aRecognizerErrorReachesTheGameAsItsCode() throws Exception {
        speak("hello");
        GameMediaEngine engine = create();
        VoiceParam param = new VoiceParam();
        param.languageCodeSet("xx-XX");
        engine.startRecordAudioToText(param);
        assertEquals("onVoiceToText[, 3015, VOICE_TO_TEXT_THIRD_INVOKE_ERROR]", events.poll(10, TimeUnit.SECONDS));
    }
}
