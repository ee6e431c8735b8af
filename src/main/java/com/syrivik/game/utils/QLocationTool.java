/*
 * Gets a coarse device location and passes it to native code as a "state;status;lat;lng" string on
 * the GL thread. getCurrentCoord moves to the UI thread and checks the coarse-location permission.
 * If it is missing, a request is made, and the activity must forward the answer to
 * onRequestPermissionsResult. Otherwise init chooses an enabled provider, preferring network over
 * GPS, and registers one listener. Each fix is stored in mLocation and reported, and then updates
 * are paused. hasInit guards every use of the LocationManager.
 */
package com.syrivik.game.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public final class QLocationTool {

    /**
     * Created on first use and shared by the static entry point and the permission callback.
     */
    private static QLocationTool instance = null;

    private static final String TAG = "QLocationTool";

    private Location mLocation = null;
    private LocationManager locationManager = null;
    private LocationListener locationListener = null;

    /**
     * Becomes true only after a provider is chosen; until then, the methods that touch
     * locationManager return early.
     */
    private boolean hasInit = false;
    private final static int REQ_CODE = 3001;
    private String currentProvider = null;
    //下方两个参数决定了获取地理位置信息的频率
    private final static long UPDATE_TIME = 10 * 60 * 1000;//10*60*1000 :10分钟
    private final static float UPDATE_DISTANCE = 500; //500米

    /**
     * Sent as the first field: 1 when a fix exists, 2 when none does. 0 is only the starting value
     * and is always overwritten before sending.
     */
    private final static int STATE_NONE = 0;
    private final static int STATE_INIT = 1;
    private final static int STATE_GRAND = 2;

    /**
     * Implemented in native code; it receives the string built in onCoordUpdate.
     */
    public static native void onCoordResult(String coord);

    // 获取当前经纬度坐标信息
    public static void getCurrentCoord() {
        // Cocos2dxActivity.getContext() must be an Activity. Below API 23 permissions are granted
        // at install, and checkSelfPermission is unavailable.
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        // The permission check, the request and init all run on the UI thread. On M and later
        // without the permission, only the request is issued, and work continues in
        // onRequestPermissionsResult with REQ_CODE.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQ_CODE);
                } else {
                    QLocationTool.getInstance().init(activity);
                }
            }
        });
    }

    public boolean isGPSEnable() {
        if (!hasInit)
            return false;
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public boolean isNetEnable() {
        if (!hasInit)
            return false;
        return locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    public static QLocationTool getInstance() {
        if (instance == null) {
            instance = new QLocationTool();
        }
        return instance;
    }

    /**
     * One granted entry is enough. On denial, a result is still sent so native code gets an
     * answer, such as "2;Error;0.0;0.0" when no fix was ever stored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQ_CODE) {
            boolean grant = false;
            for (int i : grantResults) {
                if (Integer.valueOf(i) == PackageManager.PERMISSION_GRANTED) {
                    grant = true;
                    break;
                }
            }
            if (grant) {
                init(Cocos2dxActivity.getContext());
            } else {
                onCoordUpdate();
            }
        }
    }

    public void resume() {
        if (!hasInit)
            return;
        try {
            // Registering the same listener again replaces its earlier registration, so repeated
            // resume calls do not stack updates.
            locationManager.requestLocationUpdates(currentProvider, UPDATE_TIME, UPDATE_DISTANCE, locationListener);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "requestLocationUpdates Exception");
        }
    }

    public void pause() {
        if (!hasInit)
            return;
        try {
            locationManager.removeUpdates(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "removeUpdates Exception");
        }
    }

    public void destroy() {
        if (!hasInit)
            return;
        // After this, init runs full provider selection again; mLocation is kept, so later reports
        // can reuse the last fix.
        locationManager.removeUpdates(locationListener);
        locationListener = null;
        hasInit = false;
    }

    /**
     * For a fix at 12.5, 45.25 the string is "1;OK;12.5;45.25"; with no fix it is
     * "2;Error;0.0;0.0".
     */
    private void onCoordUpdate(){
        int state = STATE_NONE;
        String strRet = "Error";
        double lat = 0.0;
        double lng = 0.0;
        QLocationTool lUtils = QLocationTool.getInstance();
        Location loc = lUtils.getLocation();
        if (loc != null) {
            lat = loc.getLatitude();
            lng = loc.getLongitude();
            strRet = "OK";
            state = STATE_INIT;
        } else {
            strRet = "Error";
            state = STATE_GRAND;
        }
        final String ret = state + ";" + strRet + ";" + lat + ";" + lng;
        Log.d(TAG, "onCoordUpdate=" + ret);
        // The string is built before posting so the GL-thread runnable captures a fixed value.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onCoordResult(ret);
            }
        });
        // Updates stop after every report. A later init call only reports the stored fix, so fresh
        // updates need resume.
        pause();
    }

    private void updateProvider(String provider) {
        if (!hasInit)
            return;
        try {
            locationManager.requestLocationUpdates(provider, UPDATE_TIME, UPDATE_DISTANCE, locationListener);
            // currentProvider changes only when the request succeeds; on an exception the old
            // provider stays.
            currentProvider = provider;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "requestLocationUpdates Exception");
        }
    }

    public Location getLocation() {
        return mLocation;
    }

    /**
     * getProviders(true) lists only enabled providers. If neither network nor GPS is available, an
     * error is reported and hasInit stays false, so the next call tries again.
     */
    public void init(Context context) {
        if (hasInit) {
            onCoordUpdate();
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            Log.i(TAG, "Get locationManager Fail");
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(android.location.LocationManager.NETWORK_PROVIDER)) {
            currentProvider = android.location.LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(android.location.LocationManager.GPS_PROVIDER)) {
            currentProvider = android.location.LocationManager.GPS_PROVIDER;
        } else {
            Log.i(TAG, "No location currentProvider to use");
            onCoordUpdate();
            return;
        }
        Log.i(TAG, "currentProvider = " + currentProvider);

        hasInit = true;
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.i(TAG, "onLocationChanged latitude = " + location.getLatitude() + ",longitude = " + location.getLongitude());
                mLocation = location;
                onCoordUpdate();
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.i(TAG, "onProviderDisabled currentProvider = " + provider);
                if (provider.equals(currentProvider)) {
                    // If both providers are enabled, GPS is requested first and then network; the
                    // second request replaces the first, so network ends up as current.
                    if (isGPSEnable()) {
                        updateProvider(android.location.LocationManager.GPS_PROVIDER);
                    }
                    if (isNetEnable()) {
                        updateProvider(android.location.LocationManager.NETWORK_PROVIDER);
                    }
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.i(TAG, "onProviderEnabled currentProvider = " + provider);
                // Switches only when the current provider has itself become disabled.
                if (!provider.equals(currentProvider)) {
                    if (!locationManager.isProviderEnabled(currentProvider)) {
                        updateProvider(provider);
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.i(TAG, "onStatusChanged currentProvider = " + provider + ",status = " + status);
            }
        };
        // Registers the listener with the chosen provider; the first fix arrives through
        // onLocationChanged.
        resume();
    }

}
