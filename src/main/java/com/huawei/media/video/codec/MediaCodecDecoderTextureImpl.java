/*
 * Decodes H.264 or HEVC frames with MediaCodec in asynchronous mode and renders them into an OES
 * texture whose id and EGL context are passed to native code. init allocates the shared input
 * buffer, creates the codec and starts a RunnableQueue; that queue's start callback creates the
 * EGL context, texture, SurfaceTexture and output Surface, then configures and starts the codec.
 * For each frame the caller fills the buffer from getInputBuffer and calls setFrameInfo, then
 * onFrame copies the bytes into bufferQueue. Codec input callbacks drain bufferQueue, and each
 * rendered output makes the SurfaceTexture call onFrameAvailable, which latches the image on the
 * queue thread and reports it. uninit stops the queue, whose stop callback releases the codec,
 * surfaces and EGL objects.
 */
package com.huawei.media.video.codec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.MediaCodecDecoder;
import com.huawei.media.video.gip.GLUtils;
import com.huawei.media.video.gles.EglCore;
import com.huawei.media.video.render.VideoRenderGLESImpl;
import com.huawei.media.video.utils.RunnableQueue;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class MediaCodecDecoderTextureImpl extends MediaCodec.Callback
        implements MediaCodecDecoder, RunnableQueue.Callback, SurfaceTexture.OnFrameAvailableListener {
    private static final int DEFAULT_HEIGHT = 1080;
    private static final int DEFAULT_WIDTH = 1920;
    private static final String PREFIX_QCOM = "OMX.qcom";
    private static final String PREFIX_QCOM1 = "c2.qti";

    private static String TAG = "hme_engine_java[MCDtex]";
    private int oesTextureId = -1;
    private SurfaceTexture surfaceTexture = null;
    private Surface decodeSurface = null;
    private EglCore eglCore = null;
    private EGLSurface eglSurface = null;
    private RunnableQueue runnableQueue = null;
    private android.media.MediaCodec decoder = null;
    private MediaFormat mediaFormat = null;
    private int codecType = 0;
    private boolean started = false;
    private ByteBuffer inputBuffer = null;
    private ByteBuffer outputBuffer = null;
    /**
     * Native handle passed back with every texture and size report; uninit resets it to 0.
     */
    private long nativeObject = 0;
    /**
     * Frame description set by setFrameInfo and read by the following onFrame call, so the two
     * must be called in that order for each frame.
     */
    private int inputDataLen = 0;
    private int isKeyFrame = 0;
    private int inputWidth = 0;
    private int inputHeight = 0;
    private long renderTime = 0;
    private boolean needKeyFrame = false;
    /**
     * Maps each presentation timestamp to the wall-clock arrival time in milliseconds;
     * synchronized because setFrameInfo and the codec output callback reach it from different
     * threads.
     */
    private Map<Long, Long> timeStampMap = Collections.synchronizedMap(new HashMap<Long, Long>());
    private final LinkedList<Integer> inputList = new LinkedList<Integer>();
    /**
     * Copies of frames waiting for a codec input buffer, filled by onFrame and drained by
     * onInputBufferAvailable.
     */
    private final LinkedBlockingQueue<FrameInfo> bufferQueue = new LinkedBlockingQueue<FrameInfo>();
    private static final String Model = Build.MODEL;
    /**
     * Counts invalid or failed inputs; onFrame requests a keyframe once it passes 30.
     */
    private int stateErrorCnt = 0;
    /**
     * True from a successful init until the start callback has started the codec, so onFrame can
     * queue frames before started is set.
     */
    private boolean starting = false;
    private boolean firstIndex = true;

    public MediaCodecDecoderTextureImpl() {
        LogUtils.i(TAG, "new MediaCodec Decoder TextureImpl");
    }

    /**
     * Returns true if any decoder on the device has a name beginning with either prefix; encoders
     * and null entries are skipped and each decoder name is logged.
     */
    private boolean isQcVendor() {
        String name = null;
        MediaCodecInfo codecinfo = null;

        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            codecinfo = MediaCodecList.getCodecInfoAt(i);
            if (codecinfo == null || codecinfo.isEncoder()) {
                continue;
            }
            name = codecinfo.getName();
            Log.i(TAG, "vendor:" + name);
            if (name.startsWith(PREFIX_QCOM) || name.startsWith(PREFIX_QCOM1))
                return true;
        }

        return false;
    }

    @Override
    public ByteBuffer getInputBuffer() {
        return inputBuffer;
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        return outputBuffer;
    }

    @Override
    public int init(int codecType, SurfaceView displayview, int surfaceWidth, int surfaceHeight, int screenRotate) {
        LogUtils.i("MediaCodecDecoderImpl", "Enter init. width " + surfaceWidth + "  height " + surfaceHeight);
        try {
            // Input buffer of 2 * 1024 * 1024 = 2,097,152 bytes; onFrame always reads from
            // position 0.
            inputBuffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
            outputBuffer = ByteBuffer.allocateDirect(1);
        } catch (Exception e) {
            LogUtils.e(TAG, "Allocate failed!");
            inputBuffer = null;
            outputBuffer = null;
            return -1;
        }

        inputList.clear();
        this.codecType = codecType;
        // codecType 0 selects AVC; any other value selects HEVC, for both the format and the codec
        // created below.
        if (this.codecType == 0) {
            mediaFormat = MediaFormat.createVideoFormat(android.media.MediaFormat.MIMETYPE_VIDEO_AVC, surfaceWidth, surfaceHeight);
        } else {
            mediaFormat = MediaFormat.createVideoFormat(android.media.MediaFormat.MIMETYPE_VIDEO_HEVC, surfaceWidth, surfaceHeight);
        }

        // A queue left from an earlier init is stopped and waited on before a new one replaces it.
        if (runnableQueue != null) {
            runnableQueue.stopThread();
            runnableQueue.waiting(1000);
            runnableQueue = null;
        }

        try {
            if (this.codecType == 0)
                decoder = android.media.MediaCodec.createDecoderByType(android.media.MediaFormat.MIMETYPE_VIDEO_AVC);
            else
                decoder = android.media.MediaCodec.createDecoderByType(android.media.MediaFormat.MIMETYPE_VIDEO_HEVC);
        } catch (Exception e) {
            LogUtils.e(TAG, "create decoder exception!");
            e.printStackTrace();
            return -1;
        }

        // The callback has to be set before configure, which happens later in the queue's start
        // callback, for MediaCodec to run asynchronously.
        decoder.setCallback(this);

        runnableQueue = new RunnableQueue(this);
        runnableQueue.startThread();
        starting = true;
        return 0;
    }

    public class FrameInfo {
        public int dateLen = 0;
        public long timestamp = 0;
        public boolean isKeyframe = false;
        public int width = 0;
        public int height = 0;
        public byte[] buffer = null;
        public FrameInfo() {

        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        e.printStackTrace();
        needKeyFrame = true;
    }

    @Override
    public int onFrame() {
        int frameInvalid = 0;
        // Result codes: 0 when the frame was queued or the decoder is not started, -1 when the
        // frame is dropped as invalid, -100 when the caller should send a keyframe and this frame
        // was not queued.
        if (!started && !starting) {
            LogUtils.i(TAG, "not start!");
            return 0;
        }

        if (inputDataLen <= 0 || inputWidth == 0 || inputHeight == 0) {
            LogUtils.e(TAG, "input error: data length=" + inputDataLen + "frame size " + inputWidth + "x" + inputHeight);
            frameInvalid = 1;
            stateErrorCnt++;
        }

        /* 解码器状态错误，连续超过关键帧间隔，申请关键帧 */
        if ( stateErrorCnt > 3 * 10) {
            LogUtils.i(TAG, "too much error, request key!");
            stateErrorCnt = 0;
            needKeyFrame = true;
            bufferQueue.clear();
        }

        // A keyframe empties the backlog so decoding restarts from it.
        if (1 == isKeyFrame) {
            LogUtils.i(TAG, "recv keyframe clear buffer!");
            bufferQueue.clear();
        }

        /* 缓存帧过多，丢弃当前非关键帧，并且申请keyframe */
        if (bufferQueue.size() > 30) {
            LogUtils.i(TAG, "too much catch data, skip data!");
            if ( 1 != isKeyFrame) {
                needKeyFrame = true;
                frameInvalid = 1;
            }
        }

        // Checked before frameInvalid, so a keyframe request, including one raised by onError,
        // wins over -1 and skips the current frame whatever its type.
        if (needKeyFrame) {
            stateErrorCnt = 0;
            needKeyFrame = false;
            LogUtils.i(TAG, "request keyframe!");
            return -100;
        }

        if (frameInvalid == 1) {
            return -1;
        }

        try {
            FrameInfo frame = new FrameInfo();
            frame.width = inputWidth;
            frame.height = inputHeight;
            if ( 1 == isKeyFrame) {
                frame.isKeyframe = true;
            } else {
                frame.isKeyframe = false;
            }

            frame.timestamp = renderTime;
            frame.dateLen = inputDataLen;
            frame.buffer = new byte[inputDataLen];
            // The bulk get advances the buffer position and rewind puts it back at 0 for the next
            // frame; a read failure only raises stateErrorCnt and still returns 0.
            inputBuffer.get(frame.buffer, 0, inputDataLen);
            inputBuffer.rewind();
            bufferQueue.add(frame);
        } catch (Exception e) {
            stateErrorCnt++;
            e.printStackTrace();
            LogUtils.e(TAG, "Fail to add data to queue!");
        }

        return 0;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Posted to the queue thread, where the EGL context owning the texture was made current;
        // renderGLES20Lock makes updateTexImage wait for any GLES rendering holding the same lock.
        runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                VideoRenderGLESImpl.renderGLES20Lock.lock();
                try {
                    surfaceTexture.updateTexImage();
                } finally {
                    VideoRenderGLESImpl.renderGLES20Lock.unlock();
                }
                JNIBridge.provideDecodeTexture(eglCore.getEglContext(), nativeObject, oesTextureId);
            }
        });
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        try {
            FrameInfo frame = bufferQueue.poll();
            ByteBuffer buffer = codec.getInputBuffer(index);
            // The first callback is logged once with whatever frame it found, which may be null.
            if (firstIndex) {
                LogUtils.i(TAG, "first index, frame:" + frame);
                firstIndex = false;
            }
            if ((frame != null) && (buffer != null) && (frame.buffer != null)) {
                buffer.put(frame.buffer);
                codec.queueInputBuffer(index, 0, frame.dateLen, frame.timestamp, 0);
            } else {
                codec.queueInputBuffer(index, 0, 0, 0, 0);
            }
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, "decoder is not ready or stopped!");
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        // The arrival time recorded in setFrameInfo is discarded once its output appears, together
        // with any older entries whose frames produced no output.
        // Releasing with true renders to the surface, which then triggers onFrameAvailable.
        long timestamp = info.presentationTimeUs;
        try {
            synchronized (timeStampMap) {
                if(null != timeStampMap.get(timestamp)){
                    timeStampMap.remove(timestamp);
                } else {
                    LogUtils.i(TAG, "no find timestamp " + timestamp);
                }
                Iterator<Long> it = timeStampMap.keySet().iterator();
                while (it.hasNext()) {
                    if (it.next() < timestamp) {
                        it.remove();
                    }
                }
            }

            // Releases on the decoder field rather than the codec argument; once the stop callback
            // has set it to null the resulting exception is only logged.
            decoder.releaseOutputBuffer(index, true);
        } catch (Exception e){
            LogUtils.e("MediaCodecDecoderImpl", "decode onOutputBufferAvailable failed exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        // The new output size read from the format is reported to native code under nativeObject.
        int width = format.getInteger("width");
        int height = format.getInteger("height");
        LogUtils.i(TAG, "Decode size changed: " + width + "x" + height);
        JNIBridge.setDecodedSize(nativeObject, width, height);
    }

    @Override
    public void onRunnableQueueStart() {
        LogUtils.i(TAG, "EGL start!");
        // A 1x1 offscreen surface exists only so the context can be made current on this thread
        // for texture creation and later updateTexImage calls.
        eglCore = new EglCore(null, 1);
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);

        oesTextureId = GLUtils.createOESTexture();
        // On failure the codec is never configured, so started stays false while starting stays
        // true and onFrame keeps queuing frames.
        if (oesTextureId < 0) {
            LogUtils.e(TAG, "fail to create OES texture!");
            return;
        }
        surfaceTexture = new SurfaceTexture(oesTextureId);
        // The SurfaceTexture starts at 1920x1080; onOutputFormatChanged reports the actual decoded
        // size.
        surfaceTexture.setDefaultBufferSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        decodeSurface = new Surface(surfaceTexture);
        surfaceTexture.setOnFrameAvailableListener(this);

        int conFlag = 0x0;

        Log.i(TAG,"low latency order Model:"+Model);
        if (Model.equalsIgnoreCase("HEGE-550") || Model.equalsIgnoreCase("HEGE-560")) {
            LogUtils.i(TAG,"enable fast-output-mode for hegel");
            // configure flag used for fast output on these models
            conFlag |= 2;
        }
        // Vendor keys are added to mediaFormat before configure so they take effect; none are
        // added for other devices.
        if (Model.equalsIgnoreCase("PLAT-760")){
            mediaFormat.setString("vendor.hisi.fast-output-mode", "true");
            LogUtils.i(TAG,"enable fast-output-mode for plato");
        }

        if (isQcVendor()) {
            LogUtils.i(TAG,"enable low-latency for QCOM");
            mediaFormat.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
            mediaFormat.setInteger("vendor.qti-ext-dec-low-latency.enable", 1);
            mediaFormat.setInteger("vendor.qti-ext-dec-picture-order.enable", 1);
        }
        // Configuring with decodeSurface makes output buffers render into the OES texture instead
        // of being read back as bytes.
        decoder.configure(mediaFormat, decodeSurface, null, conFlag);
        decoder.start();
        // starting is cleared and the input buffer rewound so the next onFrame reads a fresh frame
        // from position 0.
        started = true;
        starting = false;
        needKeyFrame = false;
        inputBuffer.rewind();
        LogUtils.i(TAG, "EGL start success!");
    }

    @Override
    public void onRunnableQueueStop() {
        // started is cleared and the listener removed first, so no further frames are queued to
        // the codec and no more texture updates are posted while the codec is torn down.
        started = false;
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
        }
        try {
            // Stop and release errors are only logged; the decoder field is cleared either way.
            decoder.stop();
            decoder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        decoder = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
        oesTextureId = -1;
        if (decodeSurface != null) {
            decodeSurface.release();
        }
        decodeSurface = null;
        // The EGL surface and context go last because the texture and SurfaceTexture released
        // above belong to that context.
        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglSurface = null;
        eglCore = null;
        LogUtils.i(TAG, "EGL stop!");
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public int setDisplayMirror(int turnover, int mode) {
        return 0;
    }

    @Override
    public int setDisplayMode(int mode) {
        return 0;
    }

    @Override
    public int setDisplayOrientation(int rotation) {
        return 0;
    }

    @Override
    public void setFrameInfo(int dataLen, long timestamp, int isKeyFrame, int frameWidth, int frameHeight) {
        inputDataLen = dataLen;
        renderTime = timestamp;
        this.isKeyFrame = isKeyFrame;
        inputWidth = frameWidth;
        inputHeight = frameHeight;
        long renderTimeMs = System.currentTimeMillis();
        // The arrival time is keyed by the frame's timestamp, so a repeated timestamp overwrites
        // the earlier entry.
        timeStampMap.put(renderTime, renderTimeMs);
    }

    @Override
    public int setRenderScaleRate(float scaleRate, float scaleX, float scaleY) {
        return 0;
    }

    @Override
    public void uninit() {
        LogUtils.i(TAG, "Decoder uninit");
        // Stopping the queue runs its stop callback, which releases the codec and GL objects; the
        // queue reference is kept and init stops it again before replacing it.
        if (runnableQueue != null) {
            runnableQueue.stopThread();
            runnableQueue.waiting(1000);
        }
        inputBuffer = null;
        outputBuffer = null;
        mediaFormat = null;
        nativeObject = 0;
        inputList.clear();
    }
}
