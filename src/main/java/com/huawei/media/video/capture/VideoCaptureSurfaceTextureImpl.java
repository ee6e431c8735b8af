/*
 * Feeds camera preview frames through a GPU processing stage and hands each processed result to
 * native code. The constructor builds a GLCameraProcess that takes an OES texture as input and is
 * set to texture output. startCapture starts that processor and then, on the processor's queue,
 * attaches its shared SurfaceTexture to the camera and starts preview. Each new preview frame
 * schedules processing on the same queue, and results come back through processCallback to
 * JNIBridge tagged with nativeContext. captureSysLock guards the camera, nativeContext and
 * isRunning, which the caller's thread and the queued start task both touch.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.gip.GLCameraProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class VideoCaptureSurfaceTextureImpl extends VideoCaptureBase implements VideoCapture {
    private static final String TAG = "hme_engine_java[Suf]";
    private int config_PIXEL_FORMAT = ImageFormat.NV21;
    /**
     * Called for each new preview frame; the work is posted to the processor's queue so the
     * texture is processed and latched there rather than on the thread delivering the
     * notification.
     */
    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    cameraProcess.processOESTexture(cameraProcess.getTextureID4surfaceTexture());
                    if (null != surfaceTexture) {
                        surfaceTexture.updateTexImage();
                    }
                }
            });
        }
    };
    /**
     * Each branch forwards the processed output to native code with the current nativeContext,
     * which destroyCapture resets to 0 when it releases the camera.
     */
    private GLCameraProcess.Callback processCallback = new GLCameraProcess.Callback() {
        @Override
        public void onProcessEnd(Buffer bufferRGBA, int bufferSize) {
            JNIBridge.provideCameraFrameBuffer((ByteBuffer) bufferRGBA, bufferSize, 0, nativeContext);
        }

        @Override
        public void onProcessEnd(byte[] bufferRGBA, int bufferSize) {
            JNIBridge.provideCameraFrame(bufferRGBA, bufferSize, 0, nativeContext);
        }

        @Override
        public void onProcessEndWithTexture(EGLContext eGLContext, int oesTextureID, boolean isMirrorXY, int width, int height, int degree) {
            JNIBridge.provideCameraTexture(eGLContext, oesTextureID, isMirrorXY, width, height, degree, nativeContext);
        }
    };
    private GLCameraProcess cameraProcess;

    public VideoCaptureSurfaceTextureImpl(int captureID, long nativecontext, Camera camera, VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceID) {
        LogUtils.i(TAG, "CREATE capture");
        captureSysLock.lock();
        try {
            this.captureID = captureID;
            nativeContext = nativecontext;
            this.camera = camera;
            // Input is the camera's OES texture and output is requested as a texture; which
            // onProcessEnd variant fires is decided inside GLCameraProcess.
            cameraProcess = new GLCameraProcess(processCallback, GLCameraProcess.InputFormat.INPUT_FORMAT_OES_TEXTURE);
            cameraProcess.setOutputFormat(GLCameraProcess.OutputFormat.TEXTURE);
        } finally {
            captureSysLock.unlock();
        }
    }

    /**
     * Uses config_PIXEL_FORMAT, NV21 here, together with the requested size and rate.
     */
    private int setupCameraParam(int width, int height, int frameRate) {
        return setParam(config_PIXEL_FORMAT, width, height, frameRate);
    }

    @Override
    public int destroyCapture() {
        captureSysLock.lock();
        try {
            // Preview is stopped before the camera is released, so stopCapture runs while this
            // method still holds captureSysLock.
            if (isRunning) {
                stopCapture();
            }
            try {
                if (camera != null) {
                    camera.release();
                    camera = null;
                    // nativeContext is cleared only when a camera was actually released; a second
                    // call takes the else branch and changes nothing.
                    nativeContext = 0L;
                } else {
                    LogUtils.d(TAG, "camera already free!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    /**
     * Accepted without effect and always reports 0, as do initCapture, resetCaptureFormat and
     * restartCapture.
     */
    @Override
    public int enableBeauty(boolean enable, float beauty, float smooth, Context context) {
        return 0;
    }

    @Override
    public int initCapture(int width, Context context) {
        return 0;
    }

    @Override
    public int openFlashLight(boolean enable) {
        return controlFlashLight(enable);
    }

    @Override
    public int resetCaptureFormat(int pixelFormat, int bufFormat, int pixelWidth) {
        return 0;
    }

    @Override
    public int restartCapture() {
        return 0;
    }

    @Override
    public int setPreviewRotation(int degree) {
        LogUtils.i(TAG, "set rotation: " + degree);
        captureSysLock.lock();
        try {
            cameraProcess.setRotation(degree);
            return 0;
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override
    public int startCapture(final int width, final int height, final int frameRate, int surfaceWidth) {
        LogUtils.i(TAG, "startCapture: " + width + "x" + height + "@" + frameRate);
        try {
            captureSysLock.lock();
            // The processor is sized and started before the camera check, so a -1 return leaves it
            // running until stopCapture stops it.
            cameraProcess.setOutputSize(width, height);
            cameraProcess.startProcess();
            if (camera == null) {
                LogUtils.e(TAG, String.format(Locale.US, "Camera not initialized %d", captureID));
                return -1;
            }
            // Preview starts on the processor's queue, because the SurfaceTexture used here is the
            // one GLCameraProcess shares.
            cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "setPreviewTexture");
                    captureSysLock.lock();
                    try {
                        cameraProcess.getSharedSurfaceTexture().setOnFrameAvailableListener(onFrameAvailableListener);
                        // The isRunning check keeps a repeated startCapture from attaching the
                        // texture and starting preview a second time.
                        if (camera != null && !isRunning) {
                            try {
                                camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setupCameraParam(width, height, frameRate);
                            camera.startPreview();
                            LogUtils.i(TAG, "start preview");
                            isRunning = true;
                        }
                    } finally {
                        captureSysLock.unlock();
                    }
                }
            });
            return 0;
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override
    public int stopCapture() {
        // Processing stops first, then the texture is detached and preview stopped; isRunning is
        // cleared only when a camera is present.
        cameraProcess.stopProcess();
        if (camera != null) {
            try {
                camera.setPreviewTexture(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera.stopPreview();
            isRunning = false;
        }
        return 0;
    }
}
