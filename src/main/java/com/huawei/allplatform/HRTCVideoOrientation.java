/*
 * Keeps one shared instance that tracks device and display orientation and turns it into camera
 * rotation values passed to native code through jniSwitchCamera. On first use it lists Camera2
 * devices into front, back and external groups and picks a default camera, preferring front, then
 * back, then external. Registering an event name enables an OrientationEventListener whose
 * callbacks feed orientationChanged, and removing the last name disables it. In adaptive layout
 * mode the result comes from the display rotation and the camera's sensor orientation. In other
 * modes a hysteresis-filtered sensor direction is looked up in per-mode tables, while
 * setLayoutDirect and switchCamera change shared state and may recompute at once.
 */
package com.huawei.allplatform;

import android.content.Context;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.allplatform.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Built only through getInstance, whose constructor reads system services from
 * HRTCPlatFormAndroid's context, so that context must be ready before first use.
 */
public final class HRTCVideoOrientation {

    /**
     * Group codes stored in curCameraDirect; switchCamera toggles between back and front with
     * (value + 1) % 2, which relies on these being 0 and 1.
     */
    public static final int BACK_CAMERA = 0;

    /**
     * getCameraRotation and getLocalDisplayRotation test curCameraDirect against the literal 2
     * rather than this constant.
     */
    public static final int EXTERN_CAMERA = 2;

    public static final int FRONT_CAMERA = 1;

    public static final int INVALID_VALUE = -1;

    public static final int WND_TYPE_LOCAL = 1;

    /**
     * Rows are {device direction, display rotation, local display rotation}, and
     * calLocalDisplayRotation returns the third value of the first matching row; only display
     * rotation 1 appears here, so every other rotation is logged and yields 0.
     */
    private static final int[][] LANDSCAPETABLE = {
            { 0, 1, 3 },
            { 1, 1, 2 },
            { 2, 1, 1 },
            { 3, 1, 0 }
    };

    /**
     * These direction codes equal Surface.ROTATION_0 to ROTATION_270 numerically, which lets
     * orientationChanged compare a window rotation directly with mOrientation.
     */
    private static final int ORIENTATION_LANDSCAPE_LEFT = 3;

    private static final int ORIENTATION_LANDSCAPE_RIGHT = 1;

    private static final int ORIENTATION_PORTRAIT_DOWN = 2;

    private static final int ORIENTATION_PORTRAIT_UP = 0;

    /**
     * Matches the value OrientationEventListener reports when the angle cannot be determined.
     */
    private static final int ORIENTATION_UNKNOWN = -1;

    /**
     * Only display rotation 0 has rows and each gives 0; other rotations miss the table, are
     * logged, and also give 0.
     */
    private static final int[][] PORTRAIT_UNCHANGE_TABLE = {
            { 0, 0, 0 },
            { 1, 0, 0 },
            { 2, 0, 0 },
            { 3, 0, 0 },
    };

    /**
     * For display rotation 0 the result turns against the device direction: direction 1 gives 3, 3
     * gives 1, 2 gives 2.
     */
    private static final int[][] PORTRAITTABLE = {
            { 0, 0, 0 },
            { 1, 0, 3 },
            { 2, 0, 2 },
            { 3, 0, 1 }
    };

    /**
     * Covers display rotations 1 and 3; direction 3 with rotation 3 has no row, so like any miss
     * it is logged and yields 0.
     */
    private static final int[][] SENSORLANDSCAPETABLE = {
            { 0, 1, 3 },
            { 0, 3, 1 },
            { 1, 1, 0 },
            { 1, 3, 0 },
            { 2, 1, 1 },
            { 2, 3, 3 },
            { 3, 1, 0 },
    };

    /**
     * deviceDirction, deviceRotation, displayRotaion(inner rotation)
     */
    private static final int[][] SENSORTABLE = {
            { 0, 1, 0 },
            { 0, 3, 0 },
            { 1, 0, 0 },
            { 1, 3, 0 },
            { 1, 1, 0 },
            { 2, 0, 2 },
            { 2, 1, 1 },
            { 2, 3, 3 },
            { 3, 0, 0 },
            { 3, 1, 0 },
            { 3, 3, 0 }
    };

    /**
     * Created on the first getInstance call, with no synchronization.
     */
    private static HRTCVideoOrientation instance;

    /**
     * Registered event names; the sensor listener is enabled while this holds at least one entry.
     */
    private List<Object> orientationEventList = new ArrayList<Object>();

    private OrientationEventListener orientationEventListener;

    /**
     * Last device direction (0-3) applied in non-adaptive modes, or -1 for none; getOrientation
     * uses it for hysteresis, and it is reset on entering adaptive mode and on every
     * removeOrientationEvent.
     */
    private int lastDirection = -1;

    /**
     * Latest raw sensor angle in degrees, 0 until the first callback; unknown readings are
     * dropped, so it never holds -1.
     */
    private int curOrientation;

    private HRTCEnums.HRTCOrientationMode layoutDirect = HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE;

    private WindowManager windowManager;

    /**
     * Display rotation last applied in adaptive mode as an ORIENTATION_* code, or -1 so the next
     * comparison cannot match; cleared when leaving adaptive mode.
     */
    private int mOrientation = -1;

    // 设备原始方向，正向直立为原点，与实际设备方向反向变化，0度对于正向直立
    private int deviceOrientation = 0;

    /* array of camera info deliminated by front/rear camera */
    private List<CameraInfo> frontCameras = new ArrayList<CameraInfo>();

    private List<CameraInfo> backCameras = new ArrayList<CameraInfo>();

    private List<CameraInfo> externCameras = new ArrayList<CameraInfo>();

    private int layoutRotation = -1;

    /**
     * Group of the active camera as a *_CAMERA code, or -1 when no camera was found;
     * curCameraIndex is then -1 too.
     */
    private int curCameraDirect = -1;

    private int curCameraIndex = -1;

    /**
     * initialize video rotation info
     */
    private HRTCVideoOrientation() {
        initVideoRotation();
    }

    /**
     * Linear search for the first row whose first two columns match, returning its third. The
     * labeled do-while(false) is a block a malformed row can break out of; a malformed row or a
     * miss is logged and returns 0. Example: LANDSCAPETABLE with direction 2 and rotation 1 hits
     * {2,1,1} and returns 1.
     */
    private int calLocalDisplayRotation(int[][] table, int deviceDirection, int viewRotation) {
        int ret = 0;
        String desc;
        search:
        do {
            for (int i = 0; i < table.length; i++) {
                if (table[i].length != 3) {
                    desc = "internal error, local display rotation table is not correctly set!";
                    break search;
                }

                if (deviceDirection == table[i][0] && viewRotation == table[i][1]) {
                    ret = table[i][2];
                    return ret;
                }
            }

            desc = "no suitable display rotation found! deviceDirection:" + deviceDirection + ", viewRotation:"
                    + viewRotation;
        } while (false);

        Logger.e("HRTCEngine", desc);

        return ret;
    }

    /**
     * Maps a Surface rotation to an ORIENTATION_* code and to deviceOrientation, which turns the
     * other way: ROTATION_90 gives 270 and ROTATION_270 gives 90. Any other input, such as -1 from
     * getWindowRotation, leaves both fields unchanged.
     */
    private void castDeviceRotation(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                mOrientation = ORIENTATION_PORTRAIT_UP;
                deviceOrientation = 0;
                break;
            case Surface.ROTATION_90:
                mOrientation = ORIENTATION_LANDSCAPE_RIGHT;
                deviceOrientation = 270;
                break;
            case Surface.ROTATION_180:
                mOrientation = ORIENTATION_PORTRAIT_DOWN;
                deviceOrientation = 180;
                break;
            case Surface.ROTATION_270:
                mOrientation = ORIENTATION_LANDSCAPE_LEFT;
                deviceOrientation = 90;
                break;
        }
    }

    /**
     * Accepts only angles strictly within 20 degrees of a multiple of 90, e.g. 70 < a < 110 around
     * 90, and rejects the unknown value; 355 returns true, 45 returns false.
     */
    private boolean checkOrientation(int orientation) {
        boolean flag = true;
        if (ORIENTATION_UNKNOWN == orientation) {
            flag = false;
        }
        else if (orientation > 340 || orientation < 20 || orientation > 70 && orientation < 110 || orientation > 160
                && orientation < 200 || orientation > 250 && orientation < 290) {
            ;
        }
        else {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns a quarter-turn count 0-3 for the capture. Fixed-portrait mode ignores the direction
     * and is tested before the external case, so an external camera there gets 3 since
     * isFrontCamera reports true for it. Otherwise external cameras get 0, directions 0 and 2 swap
     * 1 and 3 between front and back, and unknown directions such as -1 are logged and give 0.
     */
    private int getCameraRotation(int deviceDir) {
        int cameraRotation = 0;

        do {
            if (layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT_FIXED) {
                if (isFrontCamera()) {
                    cameraRotation = 3;
                }
                else {
                    cameraRotation = 1;
                }
                break;
            }

            if (curCameraDirect == 2) {
                cameraRotation = 0;
                break;
            }

            switch (deviceDir) {
                case 0:
                    if (isFrontCamera()) {
                        cameraRotation = 3;
                    }
                    else {
                        cameraRotation = 1;
                    }
                    break;

                case 1:
                    cameraRotation = 2;
                    break;

                case 2:
                    if (isFrontCamera()) {
                        cameraRotation = 1;
                    }
                    else {
                        cameraRotation = 3;
                    }
                    break;

                case 3:
                    cameraRotation = 0;
                    break;

                default:
                    Logger.e("HRTCEngine", "layout direct not supported:" + deviceDir);
                    break;
            }
        } while (false);

        return cameraRotation;
    }

    /**
     * The first call constructs the instance, which creates the sensor listener and enumerates
     * cameras.
     */
    public static HRTCVideoOrientation getInstance() {
        if (null == instance) {
            instance = new HRTCVideoOrientation();
        }
        return instance;
    }

    /**
     * get current display rotation relative to recorded layout pose
     */
    private int getLocalDisplayRotation(int deviceDirection, int rotation) {
        int ret = 0;
        do {
            // External cameras bypass the tables and always get 0.
            if (curCameraDirect == 2) {
                ret = 0;
                break;
            }
            // ADAPTIVE has no table and would log and return 0, but its only caller reaches here
            // solely in non-adaptive modes.
            switch (layoutDirect) {
                case HRTC_ORIENTATION_MODE_LANDSCAPE:
                    ret = calLocalDisplayRotation(LANDSCAPETABLE, deviceDirection, rotation);
                    break;
                case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                    ret = calLocalDisplayRotation(SENSORLANDSCAPETABLE, deviceDirection, rotation);
                    break;
                case HRTC_ORIENTATION_MODE_PORTRAIT:
                    ret = calLocalDisplayRotation(PORTRAITTABLE, deviceDirection, rotation);
                    break;
                case HRTC_ORIENTATION_MODE_SENSOR:
                    ret = calLocalDisplayRotation(SENSORTABLE, deviceDirection, rotation);
                    break;
                case HRTC_ORIENTATION_MODE_PORTRAIT_FIXED:
                    ret = calLocalDisplayRotation(PORTRAIT_UNCHANGE_TABLE, deviceDirection, rotation);
                    break;

                default:
                    Logger.e("HRTCEngine", "layout direct not supported:" + layoutDirect);
                    break;
            }
        } while (false);
        return ret;
    }

    /**
     * Quantizes a sensor angle into direction 0-3 with hysteresis: while the angle stays within 70
     * degrees of the centre of lastDirection's sector instead of 45, that direction is kept.
     * Example: with lastDirection 0, 60 degrees stays 0 although plain quantization gives 1, while
     * 75 becomes 1. With lastDirection -1 no band applies.
     */
    private int getOrientation(int orientation) {
        boolean needScreenRotating = true;
        if (lastDirection == 0) {
            if (orientation < 70 || orientation > 290) {
                needScreenRotating = false;
            }
        }
        else if (lastDirection == 1) {
            if (orientation > 20 && orientation < 160) {
                needScreenRotating = false;
            }
        }
        else if (lastDirection == 2) {
            if (orientation > 110 && orientation < 250) {
                needScreenRotating = false;
            }
        }
        else if (lastDirection == 3) {
            if (orientation < 340 && orientation > 200) {
                needScreenRotating = false;
            }
        }
        if (!needScreenRotating) {
            return lastDirection;
        }

        // Plain quadrants centred on 0, 90, 180 and 270 degrees; only angles above 360 reach -1.
        if (orientation < 45 || orientation >= 315 && orientation <= 360) {
            return 0;
        }

        if (orientation >= 45 && orientation < 135) {
            return 1;
        }

        if (orientation >= 135 && orientation < 225) {
            return 2;
        }

        if (orientation >= 225 && orientation < 315) {
            return 3;
        }

        return -1;
    }

    /**
     * Returns the default display's Surface rotation 0-3, or -1 when the window manager or display
     * is missing.
     */
    private int getWindowRotation() {
        int rotation = Surface.ROTATION_0;
        if (null == windowManager) {
            Logger.e("HRTCEngine", "updateOrientation windowManager is null!");
            return -1;
        }

        Display display = windowManager.getDefaultDisplay();
        if (null != display) {
            rotation = display.getRotation();
        }
        else {
            Logger.e("HRTCEngine", "updateOrientation display is null!");
            return -1;
        }

        return rotation;
    }

    private void initVideoRotation() {
        Logger.e("HRTCEngine", "enter initVideoRotation");
        // The listener is created disabled and only enabled by addOrientationEvent.
        windowManager = (WindowManager)HRTCPlatFormAndroid.getContext()
            .getSystemService(Context.WINDOW_SERVICE);
        orientationEventListener = new OrientationEventListener(HRTCPlatFormAndroid.getContext(),
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Unknown readings are dropped so curOrientation keeps the last real angle.
                if (ORIENTATION_UNKNOWN == orientation) {
                    return;
                }
                curOrientation = orientation;
                // Both flags are false, so an unchanged orientation returns early in either mode.
                if (!orientationEventList.isEmpty()) {
                    orientationChanged(false, false);
                }
            }
        };

        CameraManager manager = (CameraManager)HRTCPlatFormAndroid.getContext()
                .getSystemService(Context.CAMERA_SERVICE);
        // Without a CameraManager the lists stay empty and curCameraDirect stays -1, so
        // orientationChanged later reports no camera.
        if (null == manager) {
            Logger.i("HRTCEngine", "can not get cameraManager");
            return;
        }

        try {
            String[] cameraIds = manager.getCameraIdList();
            // indx is the camera's position in getCameraIdList and is what native code later
            // receives as the camera index.
            for (int indx = 0; indx < cameraIds.length; indx++) {
                String cameraId = cameraIds[indx];
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                Integer ori = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

                CameraInfo camInfo = new CameraInfo();
                camInfo.setIndex(indx);
                camInfo.setCameraId(cameraId);
                camInfo.setOrientation(ori);

                // Any facing other than front or back goes to externCameras but is still flagged
                // front.
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    camInfo.setFront(true);
                    frontCameras.add(camInfo);
                }
                else if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    camInfo.setFront(false);
                    backCameras.add(camInfo);
                }
                else {
                    camInfo.setFront(true);
                    externCameras.add(camInfo);
                }
                Logger.i("HRTCEngine", "list : index " + indx + ", camera : " + cameraId + ", front : "
                        + camInfo.isFront + ", ori : " + ori);
            }

            // With no cameras at all, both current-camera fields stay -1.
            if (frontCameras.size() > 0) {
                curCameraDirect = FRONT_CAMERA;
                curCameraIndex = frontCameras.get(0).getIndex();
                Logger.i("HRTCEngine", "leave initVideoRotation");
            }
            else if (backCameras.size() > 0) {
                curCameraDirect = BACK_CAMERA;
                curCameraIndex = backCameras.get(0).getIndex();
                Logger.i("HRTCEngine", "leave initVideoRotation");
            }
            else if (externCameras.size() > 0) {
                curCameraDirect = EXTERN_CAMERA;
                curCameraIndex = externCameras.get(0).getIndex();
                Logger.i("HRTCEngine", "leave initVideoRotation");
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the isFront flag of the first camera in the current group; for external cameras or an
     * empty group it returns true, so callers treat them as front-facing.
     */
    private boolean isFrontCamera() {
        boolean isFrontCamera = true;
        List<CameraInfo> list;
        if (curCameraDirect == FRONT_CAMERA && frontCameras.size() > 0) {
            list = frontCameras;
        }
        else if (curCameraDirect == BACK_CAMERA && backCameras.size() > 0) {
            list = backCameras;
        }
        else {
            return isFrontCamera;
        }
        isFrontCamera = list.get(0).isFront();

        return isFrontCamera;
    }

    private boolean isLayoutPortrait() {
        boolean ret = false;
        // True only for PORTRAIT, not for PORTRAIT_FIXED or the sensor modes.
        ret = layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT;
        return ret;
    }

    /**
     * Implemented natively; callers pass the id-list position, a quarter-turn rotation 0-3, 1 for
     * removeBlackBar, and a local display rotation that is 0 in adaptive mode, and return its
     * result unchanged.
     */
    private native int jniSwitchCamera(int curCameraIndex, int cameraRotation, int removeBlackBar, int localDisplayRotation);



    /**
     * add an event flag. if the first event is added to the list, then orientation listener is enabled.
     */
    public void addOrientationEvent(String event){
        if (orientationEventList.isEmpty()) {
            orientationEventListener.enable();
        }

        // Duplicates are stored once, so one removeOrientationEvent for a sole name disables the
        // listener.
        if (!orientationEventList.contains(event)) {
            orientationEventList.add(event);
        }
    }

    public int getCurCameraIndex() {
        return curCameraIndex;
    }

    /**
     * orientation changed callback
     * @param switchCamera true: use another camera (front / back cameras). false: use previous camera
     * @return result
     */
    public int orientationChanged(final boolean forceUpdate, boolean switchCamera) {
        int cameraRot = 0;
        // Adaptive mode derives rotation from the display rotation and the camera sensor
        // orientation; other modes use the quantized sensor direction and lookup tables.
        if (layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE) {
            int rotation = getWindowRotation();
            // 判断是否需要旋转
            if (rotation == mOrientation && !switchCamera && !forceUpdate) {
                return -1;
            }
            // Runs before the camera check, so mOrientation is recorded even with no camera and
            // the same rotation is not retried.
            castDeviceRotation(rotation);
            if (curCameraDirect == -1 || curCameraIndex == -1) {
                Log.e("HRTCEngine", "no camera can be to use");
                return -1;
            }

            int angle = 0;
            if (curCameraDirect == EXTERN_CAMERA) {
                angle = 0;
            }
            else {
                // The sensor orientation comes from the first camera of the chosen group.
                List<CameraInfo> list = isFrontCamera()? frontCameras: backCameras;
                int orientation = list.get(0).getOrientation();
                // Front cameras subtract the device angle and back cameras add it, modulo 360.
                // Example: front sensor 270 at ROTATION_90 gives (270 - 270 + 360) % 360 = 0; back
                // sensor 90 at ROTATION_0 gives 90, so cameraRot 1.
                angle = (isFrontCamera()? orientation - deviceOrientation + 360: orientation + deviceOrientation)
                        % 360;
            }

            // Angles that are not multiples of 90 fall back to 0.
            switch (angle) {
                case 0:
                    cameraRot = 0;
                    break;
                case 90:
                    cameraRot = 1;
                    break;
                case 180:
                    cameraRot = 2;
                    break;
                case 270:
                    cameraRot = 3;
                    break;
                default:
                    cameraRot = 0;
                    break;
            }

            return jniSwitchCamera(curCameraIndex, cameraRot, 1, 0);
        }

        // Uses the last stored sensor angle, not a fresh reading.
        int orientation = getOrientation(curOrientation);
        if (!forceUpdate && orientation == lastDirection && !switchCamera) {
            // 90000005 signals an unchanged direction in non-adaptive modes, unlike -1 in adaptive
            // mode.
            return 90000005;
        }

        int direction = orientation;
        // A forced refresh in either landscape mode pins the direction to 3 whatever the sensor
        // says, and that value becomes lastDirection.
        if (forceUpdate) {
            switch (layoutDirect) {
                case HRTC_ORIENTATION_MODE_LANDSCAPE:
                case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                    direction = 3;
                    break;
                default:
                    break;
            }
        }

        lastDirection = direction;
        Display diapplay =
                ((WindowManager)HRTCPlatFormAndroid.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        // A Surface rotation 0-3, used as the second table key.
        int rotation = diapplay.getRotation();

        int localDisplayRotation = getLocalDisplayRotation(direction, rotation);

        cameraRot = getCameraRotation(direction);

        Logger.d("HRTCEngine", "orientationChanged, deviceDir:"
                + direction + ", viewRot:"
                + rotation + ", layoutDir:"
                + layoutDirect + ", localDispRot:" + localDisplayRotation);

        // lastDirection was already updated above, even when this returns -1.
        if (curCameraDirect != -1 && curCameraIndex != -1) {
            return jniSwitchCamera(curCameraIndex, cameraRot, 1, localDisplayRotation);
        }

        Logger.e("HRTCEngine", "no camera can be to use");
        return -1;
    }

    /**
     * remove a event flag. when there is no more event in event list, the orientation listener is disabled.
     */
    public void removeOrientationEvent(String event){
        // Reset even if the name was not registered, so the next non-adaptive update quantizes
        // without hysteresis and cannot match the old direction.
        lastDirection = -1;
        orientationEventList.remove(event);
        if (orientationEventList.isEmpty()) {
            orientationEventListener.disable();
        }
    }

    /**
     * Selects the first camera of the requested group; an empty group or unknown code leaves the
     * current camera unchanged, and no orientation update runs here.
     */
    public void setCurCameraDirect(int direction) {
        if (direction == FRONT_CAMERA) {
            if (frontCameras.size() <= 0) {
                return;
            }
            curCameraDirect = direction;
            curCameraIndex = frontCameras.get(0).getIndex();
        }
        else if (direction == BACK_CAMERA) {
            if (backCameras.size() <= 0) {
                return;
            }
            curCameraDirect = direction;
            curCameraIndex = backCameras.get(0).getIndex();
        }
        else if (direction == EXTERN_CAMERA) {
            if (externCameras.size() <= 0) {
                return;
            }
            curCameraDirect = direction;
            curCameraIndex = externCameras.get(0).getIndex();
        }
    }

    public void setLayoutDirect(HRTCEnums.HRTCOrientationMode direction) {
        if (direction == layoutDirect) {
            return;
        }

        HRTCEnums.HRTCOrientationMode oldDirect = layoutDirect;
        layoutDirect = direction;
        // Leaving adaptive clears mOrientation so a later return cannot match a stale rotation;
        // entering adaptive clears lastDirection so a later exit starts fresh.
        if (layoutDirect != HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE) {
            mOrientation = -1;
        }
        else {
            lastDirection = -1;
        }

        // refresh when switching into or out of adaptive mode
        if (oldDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE
                || direction == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE) {
            // Changes between two non-adaptive modes are not applied here and take effect on the
            // next orientationChanged call.
            orientationChanged(true, false);
        }
    }

    /**
     * For front or back cameras both groups must exist, else it returns 0; it then toggles
     * FRONT_CAMERA 1 and BACK_CAMERA 0 via (value + 1) % 2. An external camera stays selected and
     * is only re-applied, with the switchCamera flag bypassing the unchanged-orientation early
     * returns.
     */
    public int switchCamera() {
        if (curCameraDirect != EXTERN_CAMERA) {
            if (frontCameras.size() == 0 || backCameras.size() == 0) {
                Logger.e("HRTCEngine", "switchCamera fail: this device has no more than 2 cameras!");
                return 0;
            } else {
                setCurCameraDirect((curCameraDirect + 1) % 2);
            }
        }

        return (orientationChanged(false, true));
    }

    /**
     * nested class recording camera information
     */
    private static class CameraInfo {

        private String cameraId;

        /**
         * Position in getCameraIdList, passed to native code as the camera index.
         */
        private int index;

        /**
         * True for front and external cameras, false only for back cameras.
         */
        private boolean isFront;

        /**
         * Sensor orientation in degrees, used in the adaptive-mode angle calculation.
         */
        private int orientation;

        public CameraInfo() {
        }

        public String getCameraId() {
            return cameraId;
        }

        public int getIndex() {
            return index;
        }

        public int getOrientation() {
            return orientation;
        }

        public boolean isFront() {
            return isFront;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public void setFront(boolean isFront) {
            this.isFront = isFront;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }
}
