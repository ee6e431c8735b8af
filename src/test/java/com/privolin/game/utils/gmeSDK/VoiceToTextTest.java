/*
 * Runs the engine's voice-to-text path under Robolectric. A scripted microphone supplies bytes,
 * and the engine sends them as frames to a Recognizer on a VoiceGateway. The result returns to the
 * game as an onVoiceToText notice, read through VoiceSide. Every test gets a fresh gateway and
 * recognizer, and speak is called before recording starts.
 */
package com.privolin.game.utils.gmeSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.huawei.game.gmme.server.Recognizer;
import com.huawei.game.gmme.VoiceSide;
import com.huawei.game.gmme.server.VoiceGateway;
import com.privolin.game.ProgramStart;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class VoiceToTextTest {
    private VoiceGateway gateway;
    private Recognizer recognizer;

    @Before
    public void setUp() throws Exception {
        // The recognizer is started against the gateway, so the gateway comes first, with the test
        // app id already in its enabledApps.
        gateway = VoiceGateway.start();
        gateway.enabledApps.add(QGmeSDKTest.APP_ID);
        recognizer = Recognizer.start(gateway);
        ProgramStart.start();
    }

    @After
    public void tearDown() throws Exception {
        // Shutdown runs in the reverse order of setup: the engine first, then the services it
        // recorded into.
        QGmeSDK.destroyGME();
        recognizer.stop();
        gateway.stop();
    }

    private static void createEngine() throws Exception {
        // Without this grant initGME only asks for the microphone and creates no engine, as the
        // last test shows.
        QGmeSDKTest.grantMicrophone();
        QGmeSDK.initGME("player-1");
        VoiceSide.await("onCreate(0, Success)");
    }

    /** The microphone hears the given speech once, then silence. */
    private static void speak(String speech) {
        byte[] audio = speech.getBytes(StandardCharsets.UTF_8);
        // A one-element array lets the anonymous source advance the position it captures.
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public synchronized int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Returns at most size bytes per read, then 0 once the speech is used up. For
                // example, 1799 bytes read 1024 at a time give 1024, then 775, then 0.
                int read = Math.min(size, audio.length - position[0]);
                System.arraycopy(audio, position[0], data, offset, read);
                position[0] += read;
                return read;
            }
        });
    }

    @Test
    public void recordedSpeechReachesTheRecognizerInOrderAndItsTextTheGame() throws Exception {
        // Three hundred five-letter words plus 299 spaces make the 1799 bytes that the recognizer
        // reports.
        String speech = String.join(" ", Collections.nCopies(300, "hello"));
        speak(speech);
        createEngine();
        QGmeSDK.startRecordAudioToText("en-US");
        // Stopping only after two frames makes the speech span two of them, so their arrival order
        // can be checked.
        VoiceSide.awaitFrames(recognizer, 2);
        QGmeSDK.stopRecordAudioToText();
        assertEquals("onVoiceToText(heard 1799 bytes: " + speech + ", 0, Success)", VoiceSide.await("onVoiceToText("));
        assertEquals(Arrays.asList(1L, 2L), new ArrayList<>(recognizer.arrival));
    }

    @Test
    public void aRecognizerErrorReachesTheGameAsItsCode() throws Exception {
        speak("hello");
        createEngine();
        // An unknown language code makes the recognizer fail, and the game gets empty text with
        // code 3015.
        QGmeSDK.startRecordAudioToText("xx-XX");
        assertEquals("onVoiceToText(, 3015, VOICE_TO_TEXT_THIRD_INVOKE_ERROR)", VoiceSide.await("onVoiceToText("));
    }

    /** Without the microphone initGME only asks for it, so there is no engine to record with. */
    @Test
    public void withoutTheMicrophoneThereIsNoEngineToRecord() throws Exception {
        QGmeSDK.initGME("player-1");
        assertThrows(NullPointerException.class, () -> QGmeSDK.startRecordAudioToText("en-US"));
        assertEquals(0, recognizer.arrival.size());
    }
}
