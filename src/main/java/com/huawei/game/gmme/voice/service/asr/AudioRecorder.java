/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and passes it to a DataListener. start
 * begins capture and runs the read loop on the platform's default executor. stop stops and
 * releases the AudioRecord, and the loop ends once the recording state leaves RECORDING. Because
 * the recorder is released on stop, each instance is good for one recording, which is why
 * AsrSession creates a new one per session.
 */
package com.huawei.game.gmme.voice.service.asr;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.huawei.game.common.https.Platform;
import com.huawei.game.common.utils.LogUtil;

import java.util.Arrays;

public class AudioRecorder {

    private static final String TAG = "HWIiII";

    private static final int SAMPLE_RATE = 16000;

    private final DataListener listener;

    private final AudioRecord recorder;

    private final int bufferSize;

    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    AudioRecorder(DataListener listener) {
        // The buffer size is in bytes. At 16000 samples per second and 2 bytes per sample the
        // stream is 32000 bytes per second, so, for example, 1280 bytes hold 40 ms of audio.
        this.bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, channelConfig, audioFormat);
        LogUtil.i(TAG, "bufferSizeInBytes=" + bufferSize);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                channelConfig, audioFormat, bufferSize);
        this.listener = listener;
    }

    // Runs on the executor until the recorder leaves the recording state.
    private void readAudio() {
        // Each read hands the listener a copy of just the bytes read.
        byte [] audioData = new byte[bufferSize];
        while (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            int readSize = recorder.read(audioData, 0, bufferSize);
            // A read of zero bytes or an error code is skipped, and the loop checks the state
            // again.
            if (readSize > 0) {
                listener.onData(Arrays.copyOf(audioData, readSize));
            }
        }
    }

    void start() {
        try {
            recorder.startRecording();
            // Recording starts before the loop is submitted, so the loop's first state check sees
            // RECORDING. In the reverse order the loop could exit at once.
            Platform.ANDROID.defaultExecutor().execute(this::readAudio);
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "start recording " + e.getMessage());
        }
    }

    void stop() {
        // If the recorder is already stopped, nothing happens, which avoids a second stop or
        // release.
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
            LogUtil.i(TAG, "stop recording");
            try {
                recorder.stop();
                recorder.release();
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "stop recording " + e.getMessage());
            }
        }
    }

    public interface DataListener {
        void onData(byte[] data);
    }
}
