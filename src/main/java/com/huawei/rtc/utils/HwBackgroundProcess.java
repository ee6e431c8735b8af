/*
 * Replaces or blurs the background of a video frame with HMS ML Kit image segmentation.
 * segmentVideoFrame reads the frame's pixels from backgroundArray and keeps the frame bitmap and
 * its segmented foreground. replaceVideoFrame or blurVideoFrame then paints a background under
 * that foreground and writes the composite back into backgroundArray. curWidth, curHeight,
 * captureBitmap and foregroundBitmap are set by segmentation, so segmentVideoFrame must run first
 * for each frame. The image path uses the bitmap from setBackgroundImage and caches its scaled
 * copy until the image or frame size changes.
 */
package com.huawei.rtc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.SparseArray;

import com.huawei.allplatform.utils.logger.Logger;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class HwBackgroundProcess {

    private static final String TAG = HwBackgroundProcess.class.getSimpleName();

    /**
     * bitmap size limit
     */
    private static final int SIDE_MINIMUM = 50;
    /**
     * Both bounds are inclusive: a 50x5000 image passes, while 49x100 or 5001x100 is rejected.
     */
    private static final int SIDE_MAXIMUM = 5000;

    /**
     * Blur factor
     */
    private static final float SCALE = 4.0F;

    /**
     * Each pixel buffer holds 3,000,000 ARGB ints, so a frame fits only when width times height is
     * at most that; 1920x1080 = 2,073,600 fits, 2560x1440 = 3,686,400 does not.
     */
    private static final int BACKGROUND_ARRAY_LENGTH = 3000000;

    private Context context;

    private MLImageSegmentationAnalyzer segAnalyzer;

    private MLImageSegmentationSetting segSetting;

    /**
     * Only the first entry of the analyzer's result array is kept.
     */
    private MLImageSegmentation segResult;

    /**
     * Drawn over every background in mergeResultFrame, so wherever it is transparent the
     * background shows through.
     */
    private Bitmap foregroundBitmap;

    /**
     * Cached background at curWidth x curHeight; the array-based replaceVideoFrame overwrites it
     * on every call.
     */
    private Bitmap replaceBgBitmap = null;

    private Bitmap inputBitmap;

    /**
     * A separate copy of the frame's pixels, so it keeps the original frame after mergeResultFrame
     * overwrites backgroundArray; blurVideoFrame blurs it.
     */
    private Bitmap captureBitmap;

    /**
     * Set by segmentVideoFrame and used as the target size and row stride by every later step for
     * the same frame.
     */
    private int curWidth;

    private int curHeight;

    private Bitmap blurBgBitmap;

    /**
     * Created on the first blur and then reused across calls.
     */
    private RenderScript renderScript;

    private int[] backgroundArray;

    private int[] repFrameArray;

    /**
     * Per instance. A new image set on this instance makes its next replaceVideoFrame rebuild its
     * background.
     */
    private AtomicBoolean imageChanged = new AtomicBoolean(false);

    /**
     * constructor
     *
     * @param mContext current context
     */
    public HwBackgroundProcess(Context mContext) {
        this.context = mContext;
        // segmentVideoFrame reads frame pixels from here, and mergeResultFrame writes the result
        // back, row-major with stride curWidth. The array-based replaceVideoFrame reads its
        // background from repFrameArray.
        backgroundArray = new int[BACKGROUND_ARRAY_LENGTH];
        repFrameArray = new int[BACKGROUND_ARRAY_LENGTH];
        segSetting = new MLImageSegmentationSetting.Factory()
                .setExact(false)
                .setAnalyzerType(0)
                .setScene(0)
                .create();
        // The analyzer is built once here and reused for every frame.
        segAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(segSetting);
    }

    /**
     * Method to check if ML SDK is included
     */
    public static boolean isMlSdkInclude() {
        // Returns true when the segmentation setting class can be loaded; a missing class yields
        // false rather than an exception.
        try {
            Class mlSettingClass = Class.forName("com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting");
            if (mlSettingClass != null) {
                return true;
            }
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
        return false;
    }

    /**
     * Segment the current video frame
     *
     * @param mWidth  current frame width
     * @param mHeight current frame height
     * @return execute result value
     */
    public int segmentVideoFrame(int mWidth, int mHeight) {
        curWidth = mWidth;
        curHeight = mHeight;
        // Builds the frame from the first curWidth*curHeight ints of backgroundArray, read row by
        // row.
        captureBitmap = Bitmap.createBitmap(backgroundArray, curWidth, curHeight, Bitmap.Config.ARGB_8888);
        String errorMsg = "";
        if (captureBitmap == null) {
            errorMsg = "captureBitmap is null.";
            Logger.e(TAG, errorMsg);
            return -1;
        }
        MLFrame frame = MLFrame.fromBitmap(captureBitmap);
        if (frame == null) {
            errorMsg = "segmentation frame is null.";
            Logger.e(TAG, errorMsg);
            return -1;
        }
        // Segmentation runs synchronously on the calling thread; 0 means success and -1 means
        // failure.
        SparseArray<MLImageSegmentation> segResultArray = segAnalyzer.analyseFrame(frame);
        segResult = segResultArray.valueAt(0);
        foregroundBitmap = segResult.getForeground();
        if (foregroundBitmap == null) {
            errorMsg = "foregroundBitmap is null.";
            Logger.e(TAG, errorMsg);
            return -1;
        }
        return 0;
    }

    /**
     * Set the path of picture
     *
     * @param mPath path of picture
     */
    public int setBackgroundImage(String mPath) {
        // Only all-lowercase or all-uppercase endings pass; ".Jpg" is rejected.
        if (!(mPath.endsWith(".jpg") || mPath.endsWith(".JPG") || mPath.endsWith(".jpeg") || mPath.endsWith(".JPEG")
                || mPath.endsWith(".png") || mPath.endsWith(".PNG"))) {
            Logger.e(TAG, "setBackgroundImage just supported jpg jpeg png bmp format.");
            return -1;
        }
        Bitmap imageBitmap = null;
        // An absolute path is read from the file system; any other path is opened from the app's
        // assets.
        if (mPath.startsWith("/")) {
            imageBitmap = BitmapFactory.decodeFile(mPath);
        } else {
            // try-with-resources closes the asset stream, and any open or decode exception returns
            // -1.
            try (InputStream stream = context.getAssets().open(mPath)) {
                imageBitmap = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                Logger.e(TAG, "decode assets file Stream failed...", e);
                return -1;
            }
        }
        if (imageBitmap == null) {
            Logger.e(TAG, "decode imagePath failed...");
            return -1;
        }
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        if (width < SIDE_MINIMUM || height < SIDE_MINIMUM || width > SIDE_MAXIMUM || height > SIDE_MAXIMUM) {
            Logger.e(TAG, "The image size is out of range, width:" + width + " height:" + height);
            return -1;
        }
        // A failed or out-of-range image leaves the previous inputBitmap in use.
        inputBitmap = imageBitmap;
        imageChanged.set(true);
        return 0;
    }

    /**
     * Replace background with an image
     *
     * @return execute result value
     */
    public int replaceVideoFrame() {
        // compareAndSet clears the flag while reading it, so a new image triggers one rescale;
        // otherwise a rescale happens only when there is no cached bitmap or its size no longer
        // matches the frame.
        if (imageChanged.compareAndSet(true, false) || replaceBgBitmap == null
                || replaceBgBitmap.getWidth() != curWidth || replaceBgBitmap.getHeight() != curHeight) {
            replaceBgBitmap = resizeImage(inputBitmap, inputBitmap.getWidth(), inputBitmap.getHeight(), curWidth,
                    curHeight);
        }
        if (mergeResultFrame(replaceBgBitmap) != 0) {
            Logger.e(TAG, "mergeResultFrame failed.");
            return -1;
        }
        return 0;
    }

    /**
     * Replace background with array
     *
     * @return execute result value
     */
    public int replaceVideoFrame(int mRepFrameWidth, int mRepFrameHeight) {
        // Nothing is cached here: the bitmap is rebuilt from repFrameArray on every call. Because
        // it replaces replaceBgBitmap, a later replaceVideoFrame() reuses this background unless a
        // new image was set or the size differs.
        replaceBgBitmap = Bitmap.createBitmap(repFrameArray, mRepFrameWidth, mRepFrameHeight,
                Bitmap.Config.ARGB_8888);
        if (replaceBgBitmap == null) {
            Logger.e(TAG, "create backgroundBitmap failed...");
            return -1;
        }
        // A bitmap that already has the frame's size is used as is, with no scale or crop.
        if (mRepFrameWidth != curWidth || mRepFrameHeight != curHeight) {
            replaceBgBitmap = resizeImage(replaceBgBitmap, mRepFrameWidth, mRepFrameHeight, curWidth, curHeight);
        }
        if (mergeResultFrame(replaceBgBitmap) != 0) {
            Logger.e(TAG, "mergeResultFrame failed.");
            return -1;
        }
        return 0;
    }

    /**
     * Blur background
     *
     * @param radius blur radius
     * @return execute result value
     */
    public int blurVideoFrame(int radius) {
        // The whole captured frame is blurred, person included, and the sharp foreground is then
        // drawn over it.
        blurBgBitmap = blur(captureBitmap, radius);
        if (mergeResultFrame(blurBgBitmap) != 0) {
            Logger.e(TAG, "mergeResultFrame failed.");
            return -1;
        }
        return 0;
    }

    /**
     * Draws the background first and the foreground second, both unscaled at the origin, so the
     * foreground sits on top and anything beyond curWidth x curHeight is clipped.
     */
    private int mergeResultFrame(Bitmap backgroundBitmap) {
        if (foregroundBitmap == null || backgroundBitmap == null) {
            Logger.e(TAG, "bitmap is null.");
            return -1;
        }
        Bitmap resBitmap = Bitmap.createBitmap(curWidth, curHeight, Bitmap.Config.ARGB_8888);
        if (resBitmap != null) {
            Canvas canvas = new Canvas(resBitmap);
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
            canvas.drawBitmap(foregroundBitmap, 0, 0, null);
            canvas.save();
            canvas.restore();
            // Writes the composite into backgroundArray with stride curWidth, replacing the input
            // frame in place.
            resBitmap.getPixels(backgroundArray, 0, curWidth, 0, 0, curWidth, curHeight);
        } else {
            Logger.e(TAG, "resBitmap is null.");
            return -1;
        }
        return 0;
    }

    /**
     * Scales src to cover dstWidth x dstHeight and center-crops the excess. For example, 1000x1000
     * to 640x480: xScale 0.64 > yScale 0.48, so cropHeight = 1000*0.48/0.64 = 750, offsetH =
     * (640-480)/2/0.64 = 125, and rows 125 to 874 are scaled by 0.64 in both axes to 640x480.
     */
    private Bitmap resizeImage(Bitmap src, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        int cropWidth;
        int cropHeight;
        int offsetW;
        int offsetH;
        float xScale = (float) dstWidth / srcWidth;
        float yScale = (float) dstHeight / srcHeight;
        Matrix matrix = new Matrix();
        // The larger scale factor wins, so the image covers both sides; the dimension that
        // overflows is cropped equally from both ends.
        if (xScale > yScale) {
            cropWidth = srcWidth;
            cropHeight = (int) (srcHeight * yScale / xScale);
            matrix.postScale(xScale, (float) dstHeight / cropHeight);
            offsetW = 0;
            offsetH = (int) ((srcHeight * xScale - dstHeight) / 2 / xScale);
        } else {
            cropHeight = srcHeight;
            cropWidth = (int) (srcWidth * xScale / yScale);
            matrix.postScale((float) dstWidth / cropWidth, yScale);
            offsetW = (int) ((srcWidth * yScale - dstWidth) / 2 / yScale);
            offsetH = 0;
        }
        // Crops and scales in one step with bilinear filtering.
        return Bitmap.createBitmap(src, offsetW, offsetH, cropWidth, cropHeight, matrix, true);
    }

    /**
     * Shrinks the bitmap to a quarter on each side (1280x720 becomes 320x180), blurs it, then
     * scales it back up by four. On the full frame the blur therefore spreads about four times the
     * radius, at a sixteenth of the pixel work.
     */
    private Bitmap blur(Bitmap srcBitmap, int radius) {
        Matrix matrix = new Matrix();
        matrix.setScale(1 / SCALE, 1 / SCALE);
        Bitmap smallBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix,
                true);
        // Only the RenderScript context persists between calls.
        if (renderScript == null) {
            renderScript = RenderScript.create(context);
        }
        Allocation allocationIn = Allocation.createFromBitmap(renderScript, smallBitmap);
        Allocation allocationOut = Allocation.createTyped(renderScript, allocationIn.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        // The blur intrinsic accepts a radius greater than 0 and up to 25.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.setInput(allocationIn);
        scriptIntrinsicBlur.forEach(allocationOut);
        // The blurred pixels replace the small bitmap's contents in place.
        allocationOut.copyTo(smallBitmap);
        // The allocations and script are released on every call.
        allocationIn.destroy();
        allocationOut.destroy();
        scriptIntrinsicBlur.destroy();
        matrix.setScale(SCALE, SCALE);
        return Bitmap.createBitmap(smallBitmap, 0, 0, smallBitmap.getWidth(), smallBitmap.getHeight(), matrix, true);
    }

}
