/*
 * Applies an audio mode through AudioManager: audioRouteChangeWithMode turns mode 0 into
 * speakerphone on, 1 into speakerphone off, 2 into the wired headset path and 3 into Bluetooth.
 * The wired and Bluetooth headset flags are read once in the constructor and then change only
 * through their setters. isBluetoothConnected queries AudioManager and the adapter on each call.
 * Speaker and earpiece switches are skipped while that check is true, and SCO is started only when
 * HWAudioManager reports a call.
 */
package com.huawei.allplatform.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.media.AudioManager;

import com.huawei.allplatform.utils.logger.Logger;

/**
 * 切换对应模式的帮助类
 */
public class RouterChangeHelper {
    private static final String TAG = "RouterChangeHelper";

    private AudioManager audioManager;

    private boolean  isBluetoothHeadSetConnected;
    private boolean  isWireHeadSetConnected;

    public RouterChangeHelper(AudioManager audioManager) {
        this.audioManager = audioManager;
        // If the lookup throws, as when no adapter exists, both flags end up false, including the
        // wired flag already read.
        try {
            this.isWireHeadSetConnected = audioManager.isWiredHeadsetOn();
            int state = BluetoothAdapter.getDefaultAdapter()
                    .getProfileConnectionState(BluetoothProfile.HEADSET);
            // Any state other than disconnected, such as connecting, counts as connected.
            isBluetoothHeadSetConnected = (state != BluetoothProfile.STATE_DISCONNECTED);
        } catch (Exception e) {
            Logger.e(TAG, "getProfileConnectionState error: " + e.getMessage());
            isBluetoothHeadSetConnected = false;
            isWireHeadSetConnected = false;
        }
        Logger.i(TAG, "WireHeadSetConnected: " + isWireHeadSetConnected
                + ", BluetoothHeadSetConnected: " + isBluetoothHeadSetConnected);
    }

    private void changeToBlueTooth(int scenario) {
        Logger.i(TAG, "changeToBlueTooth scenario:" + scenario);

        // Scenario 0 asks for SCO, which starts only during a call; any other scenario releases
        // SCO and calls setRouting.
        if (scenario == 0) {
            enableBluetooth(true);
        } else {
            setBluetoothA2dpOn();
        }
    }

    private void changeToEarpieceMode() {
        Logger.i(TAG, "changeToEarpieceMode isBluetoothConnected: " + isBluetoothConnected());
        if (!isBluetoothConnected()) {
            audioManager.setSpeakerphoneOn(false);
            Logger.i(TAG, "changeToEarpieceMode setSpeakerphoneOn done ");
        }
    }

    private void changeToSpeakerMode() {
        Logger.i(TAG, "changeToSpeakerMode isBluetoothConnected: " + isBluetoothConnected());
        if (!isBluetoothConnected()) {
            audioManager.setSpeakerphoneOn(true);
            Logger.i(TAG, "changeToSpeakerMode setSpeakerphoneOn done ");
        }
    }

    /**
     * The wired flag wins: 1 for wired, 2 for Bluetooth only, 0 for neither.
     */
    private int isHeadSetOrBluetoothConnect() {
        if (isWireHeadSetConnected) {
            return 1;
        }
        if (isBluetoothHeadSetConnected) {
            return 2;
        }
        return 0;
    }

    public void audioRouteChangeWithMode(int mode, int scenario) {
        switch (mode) {
            case 0:
                changeToSpeakerMode();
                break;
            case 1:
                changeToEarpieceMode();
                break;
            case 2:
                changeToHeadsetMode();
                break;
            case 3:
                changeToBlueTooth(scenario);
                break;
            default:
                break;
        }
    }

    public void changeToHeadsetMode() {
        Logger.i(TAG, "changeToHeadsetMode create ");
        // SCO is stopped before the speakerphone is turned off.
        enableBluetooth(false);
        audioManager.setSpeakerphoneOn(false);
        Logger.i(TAG, "changeToHeadsetMode setSpeakerphoneOff done ");
    }

    /**
     * 打开蓝牙SCO通道
     *
     * @param enable true 打开, false 关闭
     * @return 0
     */
    public int enableBluetooth(boolean enable) {
        Logger.i(TAG, "====>enableBluetooth is enable: " + enable);

        return setBluetoothScoService(enable);
    }

    public void enableBluetoothSco(int bt) {
        switch (bt) {
            case 1:
                audioManager.setBluetoothScoOn(true);
                break;
            case 0:
                audioManager.setBluetoothScoOn(false);
                break;
            default:
                break;
        }
    }

    public boolean isBluetoothConnected() {
        // Requires an active SCO or A2DP route and an enabled adapter.
        return (audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) &&
                BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public boolean isBluetoothHeadSetConnected() {
        return isBluetoothHeadSetConnected;
    }

    public boolean isWireHeadSetConnected() {
        return isWireHeadSetConnected;
    }

    public void setBluetoothA2dpOn() {
        Logger.i(TAG, "setBluetoothA2dpOn ");
        try {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            Logger.i(TAG, "setBluetoothA2dpOn isBluetoothScoOn = " +
                    audioManager.isBluetoothScoOn());
            // The caller's thread blocks 500 ms between stopping SCO and calling setRouting.
            Thread.sleep(500);
            audioManager.setRouting(0, 16, 4);
        } catch (InterruptedException e) {
            Logger.e(TAG, "exception ", e);
        }
    }

    /**
     * Only isBluetoothHeadSetConnected and isHeadSetOrBluetoothConnect read this flag; routing
     * uses the live check.
     */
    public void setBluetoothHeadSetConnected(boolean bluetoothHeadSetConnected) {
        isBluetoothHeadSetConnected = bluetoothHeadSetConnected;
    }

    public int setBluetoothScoService(boolean enable) {

        // With enable true and no call, nothing happens; with enable false, SCO is always stopped;
        // 0 is returned in every case.
        if (enable &&
                (HWAudioManager.getInstance().getInCall())) {

            audioManager.startBluetoothSco();
            Logger.i(TAG, "setBluetoothScoService 启动蓝牙 ");
        } else if (!enable) {
            audioManager.stopBluetoothSco();
            Logger.i(TAG, "setBluetoothScoService 关闭蓝牙 " );
        }

        return 0;
    }

    public void setWireHeadSetConnected(boolean wireHeadSetConnected) {
        isWireHeadSetConnected = wireHeadSetConnected;
    }
}
