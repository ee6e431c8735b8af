/*
 * Renders video onto this view's own surface with OpenGL ES, doing all GL work on one dedicated
 * render thread. Surface callbacks start a GLThread when the surface becomes valid, pass size
 * changes to it, and stop it when the surface is destroyed. drawFrame and reDraw pack a
 * RenderingInput and queue it on that thread, with a factory that picks either a renderer handing
 * drawing to native code through JNIBridge or one that draws a given texture with GLDrawerImpl.
 * The thread rebuilds its EGL setup whenever a request carries a different EGL context, and
 * replaces the renderer each time. renderThreadLock guards the thread reference, while
 * nativeFunctionLock guards the native handle and flags shared between the register calls and the
 * render thread.
 */
package com.huawei.media.video.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoRender;
import com.huawei.media.video.gles.EglCore;
import com.huawei.media.video.gles.GLDrawerImpl;
import com.huawei.media.video.gles.GlUtil;
import com.huawei.media.video.utils.RunnableQueue;

import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class VideoRenderGLESImpl extends SurfaceView implements VideoRender, SurfaceHolder.Callback {
    private static String TAG = "hme_engine_java_render";

    /**
     * Static, so one lock spans every instance of this view; in this class it is held only around
     * OES texture draws.
     */
    public static ReentrantLock renderGLES20Lock = new ReentrantLock();
    /**
     * Written by the surface callbacks on the caller's thread and read by NativeRenderer on the
     * render thread.
     */
    private boolean surfaceCreated = false;
    /**
     * True once native GL setup has succeeded for the current size; resize, destroy and deregister
     * clear it so the next native draw sets it up again.
     */
    private boolean openGLCreated = false;
    private boolean nativeFunctionsRegisted = false;
    private ReentrantLock nativeFunctionLock = new ReentrantLock();
    private ReentrantLock renderThreadLock = new ReentrantLock();
    /**
     * Handle given to registerNativeObject; 0 means nothing is registered, and the free calls are
     * skipped.
     */
    private long lnativeObject = 0;
    private GLThread thread = null;
    /**
     * Which factory is used matters only when the render thread has no renderer, that is, after it
     * has just rebuilt EGL; otherwise the existing renderer handles the request whatever its kind.
     */
    private RendererFactory nativeRendererFactory = new NativeRendererFactory();
    private RendererFactory textureRendererFactory = new TextureRendererFactory();
    private VideoRenderSizeCallback renderSizeChangedCallback = null;

    /**
     * Every callback runs on the GLThread's queue thread, with that thread's EGL context current
     * when a surface exists.
     */
    interface Renderer {
        void onResize(int width, int height);

        void onDrawFrame(RenderingInput input);

        void onDestroyed();

        /**
         * Consumed asynchronously on the render thread and changed there (width and height are
         * swapped for 90/270), so callers build a new one per request; reDraw sends one with every
         * field at its default.
         */
        class RenderingInput {
            // created eglContext and texture
            public EGLContext eglContext;
            public boolean isOes;
            public int texture;
            public int width;
            public int height;
            public int rotation;
            public boolean mirrorX;
            public boolean mirrorY;
            public int displayMode;
        }
    }

    interface RendererFactory {
        Renderer create();
    }

    class NativeRendererFactory implements RendererFactory {
        @Override
        public Renderer create() {
            return new NativeRenderer();
        }
    }

    class TextureRendererFactory implements RendererFactory {
        @Override
        public Renderer create() {
            return new TextureRenderer();
        }
    }

    /**
     * Render with native given surface.
     */
    class NativeRenderer implements Renderer {
        /**
         * Keeps its own copy of the size because native GL is created lazily on the first draw
         * after a resize.
         */
        private int viewWidth = 0;
        private int viewHeight = 0;

        /**
         * Records the size and frees any native GL, so the next draw creates it again at the new
         * size.
         */
        @Override
        public void onResize(int width, int height) {
            nativeFunctionLock.lock();
            viewWidth = width;
            viewHeight = height;
            try {
                if (lnativeObject != 0) {
                    JNIBridge.freeGlNative(lnativeObject);
                    openGLCreated = false;
                }
            } finally {
                nativeFunctionLock.unlock();
            }
        }

        /**
         * Draws only while a native object is registered and the surface exists; setup is tried
         * only for a positive size, and a nonzero return from createOpenGLNative skips this frame
         * and leaves openGLCreated false, so the next frame tries again.
         */
        @Override
        public void onDrawFrame(RenderingInput input) {
            nativeFunctionLock.lock();
            try {
                if (nativeFunctionsRegisted && surfaceCreated) {
                    if (!openGLCreated && viewWidth > 0 && viewHeight > 0) {
                        if (JNIBridge.createOpenGLNative(lnativeObject, viewWidth, viewHeight) != 0) {
                            return;
                        }

                        openGLCreated = true;
                    }

                    JNIBridge.drawNative(lnativeObject);
                }
            } finally {
                nativeFunctionLock.unlock();
            }
        }

        @Override
        public void onDestroyed() {
            nativeFunctionLock.lock();
            try {
                if (lnativeObject != 0) {
                    JNIBridge.freeGlNative(lnativeObject);
                    openGLCreated = false;
                }
            } finally {
                nativeFunctionLock.unlock();
            }
        }
    }

    /**
     * Draws one texture as a quad whose corners, held in drawRect as four x,y pairs in clip space,
     * are scaled by displayMode: 0 stretches to the view, 1 fits the whole frame with bars, 2
     * fills the view and lets the frame spill past the edges.
     */
    static class TextureRenderer implements Renderer {
        private GLDrawerImpl drawer = null;
        private FloatBuffer drawRect = GlUtil.createFloatBuffer(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
        private int viewWidth = 0;
        private int viewHeight = 0;
        private int texWidth = 0;
        private int texHeight = 0;
        private int displayMode = 0;
        private boolean viewRectChange = false;
        private static final int DISPLAY_MODE_RATIO_NONE = 0;
        private static final int DISPLAY_MODE_RATIO_PAD = 1;
        private static final int DISPLAY_MODE_RATIO_CROP = 2;


        @Override
        public void onResize(int width, int height) {
            LogUtils.i(TAG, "onResize width:" + width + " height:" + height + " viewWidth:" +
                    this.viewWidth + " viewHeight: " + this.viewHeight);
            this.viewRectChange = true;
            this.viewWidth = width;
            this.viewHeight = height;
        }

        @Override
        public void onDrawFrame(RenderingInput input) {
            // Built lazily so it is created on the render thread with the context current; the
            // shader is chosen from the first frame's isOes and kept until onDestroyed, even if
            // later frames differ.
            if (drawer == null) {
                final String fragCommon = "precision mediump float;\n" +
                        "uniform sampler2D tex;\n" +
                        "varying vec2 tc;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(tex, tc); \n" +
                        "}\n";

                final String fragExternal = "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "uniform samplerExternalOES tex;\n" +
                        "varying vec2 tc;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(tex, tc); \n" +
                        "}\n";

                drawer = new GLDrawerImpl(
                        input.isOes ? fragExternal : fragCommon);
            }

            // Only exactly 90, 180 or 270 select a rotated matrix; any other value draws
            // unrotated.
            float[] texMatrix = GLDrawerImpl.DEFAULT_VERTEX_MATRIX;
            if (90 == input.rotation) {
                texMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_90;
            } else if (180 == input.rotation) {
                texMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_180;
            } else if (270 == input.rotation) {
                texMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_270;
            }
            // The constants are shared arrays and the mirror steps below change entries in place,
            // so they work on a copy.
            texMatrix = texMatrix.clone();
            // Sizes are swapped so that the aspect logic sees the displayed orientation, e.g. a
            // 1280x720 frame at rotation 90 is treated as 720x1280.
            if ((90 == input.rotation) || (270 == input.rotation)) {
                int width = input.width;
                input.width = input.height;
                input.height = width;
            }
            // Negating two entries of a row and toggling its offset between 0 and 1 reflects one
            // texture axis within the 0..1 range; rotated OES frames use the other row because the
            // rotation has exchanged the axes.
            if (input.isOes && (input.rotation == 90 || input.rotation == 270)) {
                if (input.mirrorX) {
                    texMatrix[0] = -texMatrix[0];
                    texMatrix[1] = -texMatrix[1];
                    texMatrix[2] = texMatrix[2] != 0.0f ? 0.0f : 1.0f;
                }
                if (input.mirrorY) {
                    texMatrix[4] = -texMatrix[4];
                    texMatrix[5] = -texMatrix[5];
                    texMatrix[6] = texMatrix[6] != 0.0f ? 0.0f : 1.0f;
                }

            } else {
                if (input.mirrorX) {
                    texMatrix[4] = -texMatrix[4];
                    texMatrix[5] = -texMatrix[5];
                    texMatrix[6] = texMatrix[6] != 0.0f ? 0.0f : 1.0f;
                }
                if (input.mirrorY) {
                    texMatrix[0] = -texMatrix[0];
                    texMatrix[1] = -texMatrix[1];
                    texMatrix[2] = texMatrix[2] != 0.0f ? 0.0f : 1.0f;
                }
            }

            // Black clear fills whatever the quad leaves uncovered, such as the bars in pad mode.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // The quad is recomputed only when the frame size, mode or view size has changed;
            // displayMode must be stored first because updateDrawRect reads the field, not the
            // frame.
            if (input.width != texWidth || input.height != texHeight || this.displayMode != input.displayMode || this.viewRectChange) {
                this.texWidth = input.width;
                this.texHeight = input.height;
                this.displayMode = input.displayMode;
                this.viewRectChange = false;
                updateDrawRect(texWidth, texHeight, this.viewWidth, this.viewHeight);
                drawer.setDrawRect(drawRect);
            }

            if (input.isOes) {
                VideoRenderGLESImpl.renderGLES20Lock.lock();
                try {
                    drawer.drawOES(input.texture, texMatrix, this.texWidth, this.texHeight, 0, 0, this.viewWidth, this.viewHeight);
                } finally {
                    VideoRenderGLESImpl.renderGLES20Lock.unlock();
                }
            } else {
                drawer.draw(input.texture, texMatrix, this.texWidth, this.texHeight, 0, 0, this.viewWidth, this.viewHeight);
            }
        }


        /**
         * Runs from shutdownEGL while the context is still current, so the drawer can release its
         * GL objects.
         */
        @Override
        public void onDestroyed() {
            if (drawer != null) {
                drawer.release();
                drawer = null;
            }
        }

        /*
        *we define a square with coordinates, (x1, y1) (x2, y2) (x3, y3) (x4, y4)
        *    x1，y1   x2 ，y2
        *    x3，y3   x4, y4
        *
        * */
        void updateDrawRect(int texWidth, int texHeight, int viewWidth, int viewHeight) {
            // Rebuilds drawRect for the current mode; if any size is not positive, e.g. before the
            // first resize reports the view, the buffer keeps its previous corners.
            if (texWidth <= 0 || texHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                return;
            }

            // The full-view quad is written first so that a scale from an earlier mode or size
            // never carries over; mode 0 and an exact aspect match both end with this quad.
            drawRect.put(0, -1.0f);     // x1
            drawRect.put(1, -1.0f);     // y1
            drawRect.put(2, 1.0f);      // x2
            drawRect.put(3, -1.0f);     // y2
            drawRect.put(4, -1.0f);     // x3
            drawRect.put(5, 1.0f);      // y3
            drawRect.put(6, 1.0f);      // x4
            drawRect.put(7, 1.0f);      // y4
            switch (this.displayMode) {
                case DISPLAY_MODE_RATIO_NONE: {
                    break;
                }
                case DISPLAY_MODE_RATIO_PAD: {
                    // (texWidth,texHeight)以y轴为准缩放。 如果texWidth,texHeight比例过大，调换相乘
                    int ratio = viewWidth * texHeight;
                    int tex = texWidth * viewHeight;
                    if (ratio <= tex) {
                        if (ratio == tex) {
                            return;
                        }
                        float scale = (float) ratio / (float) tex;
                        drawRect.put(1, -scale);     // y1
                        drawRect.put(3, -scale);     // y2
                        drawRect.put(5, scale);      // y3
                        drawRect.put(7, scale);      // y4
                    } else {
                        float scale = (float) tex / (float) ratio;
                        drawRect.put(0, -scale);     // x1
                        drawRect.put(2, scale);      // x2
                        drawRect.put(4, -scale);     // x3
                        drawRect.put(6, scale);      // x4
                    }
                    break;
                }
                case DISPLAY_MODE_RATIO_CROP: {
                    // Crop: the same comparison with the quotient inverted, so the scale exceeds
                    // 1; e.g. view 1920x1080 and frame 640x480 give 691200 < 921600, so y grows to
                    // ±1.333 and the quad is 1920x1440, keeping 4:3 with the excess cut off.
                    int ratio = texWidth * viewHeight;
                    int tex = viewWidth * texHeight;
                    if (ratio <= tex) {
                        if (ratio == tex) {
                            return;
                        }
                        float scale = (float) tex / (float) ratio;
                        drawRect.put(1, -scale);     // y1
                        drawRect.put(3, -scale);     // y2
                        drawRect.put(5, scale);      // y3
                        drawRect.put(7, scale);      // y4
                    } else {
                        float scale = (float) ratio / (float) tex;
                        drawRect.put(0, -scale);     // x1
                        drawRect.put(2, scale);      // x2
                        drawRect.put(4, -scale);     // x3
                        drawRect.put(6, scale);      // x4
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Owns the EGL core, window surface and renderer, which are touched only inside work run on
     * its RunnableQueue; a new GLThread is made for each surface creation and is not restarted
     * after stopping.
     */
    static class GLThread implements RunnableQueue.Callback {
        private EGLContext eglContext = null;
        private SurfaceHolder surfaceHolder = null;
        private EglCore eglCore = null;
        private EGLSurface eglSurface = null;
        private RunnableQueue renderThread = null;
        private Renderer renderer = null;
        private int viewWidth = 0;
        private int viewHeight = 0;


        GLThread(SurfaceHolder surfaceHolder) {
            this.surfaceHolder = surfaceHolder;
            this.renderThread = new RunnableQueue(this);
        }

        @Override
        public void onRunnableQueueStart() {
            // eglContext is still null at this point, so the first setup uses no shared context.
            initializeEGL(eglContext);
        }

        @Override
        public void onRunnableQueueStop() {
            shutdownEGL();
        }

        /**
         * Tears down the old setup first, so the old renderer and surface are released before new
         * ones exist. On failure eglSurface ends null, which makes the next requestRender try
         * again.
         */
        private void initializeEGL(EGLContext sharedEglContext) {
            LogUtils.i(TAG, "initialize EGL begin eglContext=" + sharedEglContext);
            shutdownEGL();
            eglContext = sharedEglContext;
            try {
                eglCore = new EglCore(sharedEglContext, 1);
                eglSurface = eglCore.createWindowSurface(this.surfaceHolder);
                // Without a window surface the context is not made current, and requestRender then
                // skips drawing.
                if (eglSurface != null) {
                    eglCore.makeCurrent(eglSurface);
                }
            } catch (Exception e) {
                e.printStackTrace();
                shutdownEGL();
                LogUtils.e(TAG, "initialize EGL failed");
                return;
            }
            LogUtils.i(TAG, "initialize EGL success!");
        }

        /**
         * Order matters: the renderer is destroyed while its context is still current, then the
         * context is unbound, and only then are the surface and core released.
         */
        private void shutdownEGL() {
            LogUtils.i(TAG, "shutdown EGL start");
            if (this.renderer != null) {
                this.renderer.onDestroyed();
                this.renderer = null;
            }
            if (this.eglCore != null) {
                this.eglCore.makeNothingCurrent();
                if (eglSurface != null) {
                    this.eglCore.releaseSurface(eglSurface);
                }
                eglSurface = null;
                this.eglCore.release();
                this.eglCore = null;
            }
            LogUtils.i(TAG, "shutdown EGL end");
        }

        /**
         * The size is stored on the caller's thread so a renderer created later starts with it; an
         * existing renderer hears about it on the render thread, in order with queued draws.
         */
        void onWindowResized(final int width, final int height) {
            viewWidth = width;
            viewHeight = height;
            renderThread.runOnThread(new Runnable() {
                @Override
                public void run() {
                    if (renderer != null) {
                        renderer.onResize(width, height);
                    }
                }
            });
        }

        /**
         * Runs on the render thread. A change of EGL context, or a missing surface, rebuilds EGL
         * and drops the renderer, so the next renderer is made with the given factory against the
         * new setup. A renderer is created even without a surface, but drawing and swapping happen
         * only when one exists.
         */
        void requestRender(final RendererFactory factory, final Renderer.RenderingInput input) {
            renderThread.runOnThread(new Runnable() {
                @Override
                public void run() {
                    if (input.eglContext != eglContext || eglSurface == null) {
                        initializeEGL(input.eglContext);
                        if (renderer != null) {
                            renderer.onDestroyed();
                            renderer = null;
                        }
                    }
                    if (renderer == null) {
                        renderer = factory.create();
                        renderer.onResize(viewWidth, viewHeight);
                    }
                    if (eglSurface != null) {
                        renderer.onDrawFrame(input);
                        eglCore.swapBuffers(eglSurface);
                    }

                }
            });
        }

        void startRunning() {
            renderThread.startThread();
        }

        /**
         * Asks the queue to stop, which triggers shutdownEGL on its thread, and waits with a bound
         * of 1000 for it to finish before dropping the queue.
         */
        void stopAndWaitForExit() {
            renderThread.stopThread();
            renderThread.waiting(1000);
            renderThread = null;
        }
    };

    /**
     * Registering as holder callback is what ties the render thread's life to the surface's life.
     */
    public VideoRenderGLESImpl(Context context) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        LogUtils.i(TAG, "create video render(GLES), holder=" + holder);
    }

    public VideoRenderGLESImpl(Context context, VideoRenderSizeCallback callback) {
        this(context);
        this.renderSizeChangedCallback = callback;
    }

    /**
     * Sets handle and flag under the same lock the native renderer draws under, so a draw never
     * sees one without the other.
     */
    @Override
    public void registerNativeObject(long object) {
        nativeFunctionLock.lock();
        try {
            this.lnativeObject = object;
            nativeFunctionsRegisted = true;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    /**
     * Clears the handle without freeing native GL, and resets openGLCreated so a later
     * registration sets GL up again.
     */
    @Override
    public void deRegisterNativeObject() {
        nativeFunctionLock.lock();
        try {
            nativeFunctionsRegisted = false;
            openGLCreated = false;
            lnativeObject = 0;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    /**
     * The empty input carries a null EGL context, so if the thread was set up for a texture
     * context it rebuilds with none and creates a native renderer.
     */
    @Override
    public void reDraw() {
        renderThreadLock.lock();
        try {
            if (thread != null) {
                Renderer.RenderingInput input = new Renderer.RenderingInput();
                thread.requestRender(nativeRendererFactory, input);
            }
        } finally {
            renderThreadLock.unlock();
        }
    }

    /**
     * Frames arriving while there is no render thread, before the surface is created or after it
     * is destroyed, are dropped.
     */
    @Override
    public void drawFrame(EGLContext eglContext, int texture, boolean isOes, int width, int height, int rotation,
                          boolean mirrorX, boolean mirrorY, int displayMode) {
        renderThreadLock.lock();
        try {
            if (thread != null) {
                Renderer.RenderingInput input = new Renderer.RenderingInput();
                input.isOes = isOes;
                input.rotation = rotation;
                input.eglContext = eglContext;
                input.texture = texture;
                input.width = width;
                input.height = height;
                input.mirrorX = mirrorX;
                input.mirrorY = mirrorY;
                input.displayMode = displayMode;
                thread.requestRender(textureRendererFactory, input);
            }

        } finally {
            renderThreadLock.unlock();
        }


    }

    @Override
    public void getRemoteSurface() {
    }

    @Override
    public void javaUpdateResFreeFlag() {
    }

    /**
     * @Called by SurfaceHolder.surfaceCreated();
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh GLThread is started for each valid surface and is given one native request
        // straight away, so the native path gets a first frame without waiting for reDraw.
        LogUtils.i(TAG, "enter surfaceCreated holder=" + holder);

        surfaceCreated = true;
        this.renderThreadLock.lock();
        try {
            if (holder.getSurface().isValid()) {
                thread = new GLThread(holder);
                thread.startRunning();

                Renderer.RenderingInput input = new Renderer.RenderingInput();
                thread.requestRender(nativeRendererFactory, input);
            } else {
                LogUtils.e(TAG, "surfaceHolder.getSurface() is invalid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            renderThreadLock.unlock();
        }

        LogUtils.i(TAG, "leave surfaceCreated holder=" + holder);
    }

    /**
     * @Called by SurfaceHolder.surfaceChanged();
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The size callback runs while renderThreadLock is held, before the render thread hears of
        // the new size.
        LogUtils.i(TAG, "enter surfaceChanged w=" + width + ",h=" + height + ",holder=" + holder);

        renderThreadLock.lock();
        try {
            if (renderSizeChangedCallback != null) {
                renderSizeChangedCallback.renderSizeChanged(width, height, this);
            }
            // no render thread exists when the surface was invalid on creation
            if (thread != null) {
                thread.onWindowResized(width, height);
            }
        } finally {
            renderThreadLock.unlock();
        }

        LogUtils.i(TAG, "leave surfaceChanged.");
    }

    /**
     * @Called by SurfaceHolder.surfaceDestroyed();
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // surfaceCreated is cleared before stopping so the native renderer stops drawing; this
        // call blocks until the render thread has exited or the wait bound has passed.
        LogUtils.i(TAG, "enter surfaceDestroyed holder=" + holder);
        surfaceCreated = false;
        this.renderThreadLock.lock();
        try {
            if (thread != null) {
                LogUtils.i(TAG, "stop renderThread begin");
                thread.stopAndWaitForExit();
                thread = null;
                LogUtils.i(TAG, "stop renderThread end");
            }
        } finally {
            renderThreadLock.unlock();
        }

        LogUtils.i(TAG, "leave surfaceDestroyed holder=" + holder);
    }
}
