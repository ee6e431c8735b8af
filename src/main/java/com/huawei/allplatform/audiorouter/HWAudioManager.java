/*
 * Tracks which output the device's audio uses, with the codes the file itself applies: speaker 0,
 * earpiece 1, wired headset 2 and Bluetooth headset 3, where -1 means no new route. Bluetooth,
 * headset and phone-state broadcasts and an AudioDeviceCallback turn plug and unplug events into
 * calls to audioDirector.devicePlugForChange, which picks the next output, and mRouterChangeHelper
 * then applies that output to AudioManager. Most paths tell routerChangeListeners only when the
 * output differs from currentAudioMode, and they read and update it under mRouterChangeLock. init
 * must run first, because it creates audioManager, the helper and the director. setInCall starts
 * the phone-state receiver and the background handler for the length of a call.
 */
package com.huawei.allplatform.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.allplatform.HRTCEnums;
import com.huawei.allplatform.utils.logger.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

/**
 * Process-wide singleton reached through getInstance. Its state is spread across the main looper,
 * broadcast callbacks, short-lived threads and the background handler, so listener access goes
 * through mRouterChangeLock.
 */
public class HWAudioManager {
    private static final String ACTION_ACTIVE_DEVICE_CHANGED = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";
    private static final String AUDIO_STATE_CHANGED = "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";
    private static final String TAG = "HWAudioManager";
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static HWAudioManager mHWAudioManager;
    /**
     * Created in innerInit, so it is null until init has run.
     */
    public AudioDirector audioDirector;
    public AudioManager audioManager;
    /**
     * Set before innerInit runs, so a second init call is ignored even if it passes another
     * context or loudSpeakMode.
     */
    private boolean hasInit = false;
    /**
     * Set only by setInCall. Read from broadcast callbacks and BlueToothThread to decide whether
     * Bluetooth should use call audio (SCO) or stay idle.
     */
    private boolean isInCall = false;
    /**
     * add, remove and every notification loop hold mRouterChangeLock. Listeners are therefore
     * called while that lock is held, and duplicates are allowed, so a listener added twice is
     * told twice.
     */
    public List<AudioRouterChangeReceiver> routerChangeListeners = new ArrayList<>();
    /**
     * 0 selects call-style routing: MODE_IN_COMMUNICATION plus enableBluetooth(true). Any other
     * value selects MODE_NORMAL plus setBluetoothA2dpOn. Each later route change passes it to
     * audioRouteChangeWithMode.
     */
    private int curScenario = 0;
    private BroadcastReceiver headsetAndBluetoothReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.e(HWAudioManager.TAG, "intent is null return ");
                return;
            }
            String action = intent.getAction();
            Logger.i(HWAudioManager.TAG, "headsetAndBluetoothReceiver action: " + action);
            if (TextUtils.isEmpty(action)) {
                Logger.e(HWAudioManager.TAG, "action is null or 0-length return ");
                return;
            }
            // Starts as true, and each branch that does not produce a new route clears it. output
            // stays -1 unless devicePlugForChange returns a route.
            boolean notifyState = true;
            int output = -1;
            if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                // Defaults to Integer.MIN_VALUE, so an intent without the extra matches neither
                // STATE_OFF nor STATE_ON and only clears notifyState.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                if (state == BluetoothAdapter.STATE_OFF) {
                    HWAudioManager.this.mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    // 3 names the Bluetooth device and 0 means removed. The director answers with
                    // the output to fall back to, or -1 when the route does not move.
                    output = HWAudioManager.this.audioDirector.devicePlugForChange(3, 0);
                    Logger.i(HWAudioManager.TAG, "audioLog: 蓝牙关闭 devicePlugForChange, output = " + output);
                    // The Bluetooth path is switched off after the fallback output is chosen and
                    // before that output is applied.
                    HWAudioManager.this.mRouterChangeHelper.enableBluetooth(false);
                    if (output != -1) {
                        HWAudioManager.this.mRouterChangeHelper.audioRouteChangeWithMode(output, HWAudioManager.this.curScenario);
                    } else {
                        notifyState = false;
                    }
                    Logger.i(HWAudioManager.TAG, "debug info 蓝牙关闭");
                } else if (state == BluetoothAdapter.STATE_ON) {
                    Logger.i(HWAudioManager.TAG, "debug info 蓝牙打開");
                    notifyState = false;
                } else {
                    notifyState = false;
                }
            } else if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                int connectionState = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                Logger.i(HWAudioManager.TAG, "ACTION_CONNECTION_STATE_CHANGED state = " + connectionState);
                BluetoothDevice device = null;
                try {
                    device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                } catch (Exception e) {
                    Logger.e(HWAudioManager.TAG, "exception ", e);
                }
                // Before Android 9 a disconnect is handled here. From Android 9 on it is left to
                // ACTIVE_DEVICE_CHANGED, so this branch only logs.
                if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        HWAudioManager.this.mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                        output = HWAudioManager.this.audioDirector.devicePlugForChange(3, 0);
                        Logger.i(HWAudioManager.TAG, "audioLog: 蓝牙耳机断开 devicePlugForChange output = " + output);
                        HWAudioManager.this.mRouterChangeHelper.enableBluetooth(false);
                        if (output != -1) {
                            HWAudioManager.this.mRouterChangeHelper.audioRouteChangeWithMode(output, HWAudioManager.this.curScenario);
                        } else {
                            notifyState = false;
                        }
                    } else {
                        notifyState = false;
                    }
                    if (device == null) {
                        Logger.i(HWAudioManager.TAG, "ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机断开 !");
                    } else {
                        Logger.i(HWAudioManager.TAG, "ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机断开");
                    }
                } else if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                    Logger.i(HWAudioManager.TAG, "ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机连接,Android 版本是否小于9？ = " + (Build.VERSION.SDK_INT < Build.VERSION_CODES.P));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        HWAudioManager.this.mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                        // Work goes to a separate thread because BlueToothThread sleeps 2 s before
                        // it touches the mode. notifyState is cleared because that thread sends
                        // its own notice.
                        new BlueToothThread().start();
                    }
                    notifyState = false;
                } else {
                    notifyState = false;
                }
            } else if (action.equals(HWAudioManager.ACTION_ACTIVE_DEVICE_CHANGED)) {
                // The active-device broadcast is acted on only from Android 9 on, which mirrors
                // the version split in the branch above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    Logger.i(HWAudioManager.TAG, "ACTION_ACTIVE_DEVICE_CHANGED Android 9 以下版本，不需要关注");
                    return;
                }
                BluetoothDevice activeDevice = null;
                try {
                    activeDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                } catch (Exception e) {
                    Logger.e(HWAudioManager.TAG, "exception ", e);
                }
                // A null active device is treated as the headset being taken off. The fallback is
                // applied before enableBluetooth(false), which is the reverse of the adapter-off
                // order above.
                if (activeDevice == null) {
                    HWAudioManager.this.mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    output = HWAudioManager.this.audioDirector.devicePlugForChange(3, 0);
                    Logger.i(HWAudioManager.TAG, "ACTION_ACTIVE_DEVICE_CHANGED 摘除蓝牙耳机 devicePlugForChange output = " + output);
                    if (output != -1) {
                        HWAudioManager.this.mRouterChangeHelper.audioRouteChangeWithMode(output, HWAudioManager.this.curScenario);
                    } else {
                        notifyState = false;
                    }
                    HWAudioManager.this.mRouterChangeHelper.enableBluetooth(false);
                } else {
                    HWAudioManager.this.mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                    new BlueToothThread().start();
                    Logger.i(HWAudioManager.TAG, "ACTION_ACTIVE_DEVICE_CHANGED 带上蓝牙耳机");
                    notifyState = false;
                }
            } else if (!action.equals("android.intent.action.HEADSET_PLUG")) {
                notifyState = false;
            } else {
                // The plug extra is 0 for unplugged and 1 for plugged. A missing extra gives -1
                // and falls to the no-op branch.
                int plugState = intent.getIntExtra("state", -1);
                if (plugState == 0) {
                    HWAudioManager.this.mRouterChangeHelper.setWireHeadSetConnected(false);
                    output = HWAudioManager.this.audioDirector.devicePlugForChange(2, 0);
                    if (output != -1) {
                        // Unplugging a wired headset while Bluetooth is the fallback (output 3)
                        // and no call is running returns early. Neither route nor listeners are
                        // touched, so SCO is not opened.
                        if (output == 3 && !HWAudioManager.this.isInCall) {
                            Logger.i(HWAudioManager.TAG, "拔出耳机,但是并不再会议中，不需要打开sco通道，直接返回, output = " + output + ", isInCall = " + HWAudioManager.this.isInCall);
                            return;
                        }
                        HWAudioManager.this.mRouterChangeHelper.audioRouteChangeWithMode(output, HWAudioManager.this.curScenario);
                    } else {
                        notifyState = false;
                    }
                    Logger.i(HWAudioManager.TAG, "audioLog: 拔出耳机 devicePlugForChange = " + output);
                } else if (plugState == 1) {
                    HWAudioManager.this.mRouterChangeHelper.setWireHeadSetConnected(true);
                    // When a wired headset is plugged in while Bluetooth is connected, Bluetooth
                    // is switched off before the director picks the wired output.
                    if (HWAudioManager.this.mRouterChangeHelper.isBluetoothHeadSetConnected()) {
                        Logger.i(HWAudioManager.TAG, "debug info 连上耳机，如果有蓝牙存在，需要断开蓝牙");
                        HWAudioManager.this.mRouterChangeHelper.enableBluetooth(false);
                    }
                    output = HWAudioManager.this.audioDirector.devicePlugForChange(2, 1);
                    Logger.i(HWAudioManager.TAG, "audioLog: 插入耳机devicePlugForChange" + output);
                    if (output != -1) {
                        HWAudioManager.this.mRouterChangeHelper.audioRouteChangeWithMode(output, HWAudioManager.this.curScenario);
                    } else {
                        notifyState = false;
                    }
                    Logger.i(HWAudioManager.TAG, "debug info 插入耳机");
                } else {
                    notifyState = false;
                }
            }
            // For example, if currentAudioMode is 2 and a Bluetooth event yields 3, listeners get
            // 3 and currentAudioMode becomes 3. A repeat event yielding 3 then sends nothing.
            if (notifyState) {
                Logger.i(HWAudioManager.TAG, "Notify to business, output ===  " + output);
                synchronized (HWAudioManager.this.mRouterChangeLock) {
                    Logger.i(HWAudioManager.TAG, "headsetAndBluetoothReceiver : output === " + output + ", currentAudioMode = " + HWAudioManager.this.currentAudioMode);
                    if (HWAudioManager.this.currentAudioMode != output) {
                        Iterator<AudioRouterChangeReceiver> it = HWAudioManager.this.routerChangeListeners.iterator();
                        while (it.hasNext()) {
                            it.next().onAudioRouterChanged(output);
                        }
                        HWAudioManager.this.currentAudioMode = output;
                    }
                }
            }
        }
    };
    /**
     * Non-null only between startBackgroundThread and stopBackgroundThread, that is, while
     * setInCall has marked a call as active.
     */
    private Handler mBackHandler;
    private HandlerThread mBackgroundThread;
    private Context mContext;
    /**
     * Starts at -1 so the first real output always differs and reaches listeners. It is written
     * only under mRouterChangeLock.
     */
    private int currentAudioMode = -1;
    /**
     * Bound to the main looper. Delayed route restores and BlueToothThread's follow-up run on it.
     */
    private Handler mHandler;
    private RouterChangeHelper mRouterChangeHelper;
    private final Object mRouterChangeLock = new Object();
    /**
     * Wired-headset state as last seen by onHeadsetPluggedInChanged, kept apart from the helper's
     * flag so that repeated device callbacks act only on changes. setAudioMode also reads it.
     */
    private boolean mIsPluggedIn = false;
    /**
     * Registered only while a call is active. It restores the audio route after a phone call on
     * the device ends.
     */
    private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            Logger.i(HWAudioManager.TAG, "on phone state receive");
            // Outgoing-call broadcasts are only logged. Only PHONE_STATE goes on to query the call
            // state.
            if (TextUtils.equals(intent.getAction(), "android.intent.action.NEW_OUTGOING_CALL")) {
                Logger.i(HWAudioManager.TAG, "on call outgoing");
                return;
            }
            int callState = ((TelephonyManager) context.getSystemService("phone")).getCallState();
            // Per TelephonyManager, 0 is idle, 1 ringing and 2 off-hook. Only idle goes past this
            // block; the other states just log.
            if (callState != 0) {
                if (callState != 1) {
                    if (callState == 2) {
                        Logger.i(HWAudioManager.TAG, "CallState -> CALL_STATE_OFFHOOK");
                        return;
                    }
                    return;
                }
                Logger.i(HWAudioManager.TAG, "CallState -> CALL_STATE_RINGING");
                return;
            }
            Logger.i(HWAudioManager.TAG, "CallState -> CALL_STATE_IDLE");
            if (HWAudioManager.this.isInCall) {
                // Reads the route the director now holds for the app's call so it can be reapplied
                // once the phone call has released the audio system.
                int output = HWAudioManager.this.audioDirector.getAudioRouter(false);
                Logger.d(HWAudioManager.TAG, "CALL_STATE_IDLE output : " + output);
                TimerTask newTask = null;
                long delay = -1;
                // For Bluetooth the restore waits 1000 ms and then switches the mode and Bluetooth
                // path by curScenario, without checking the route again.
                if (output == 3) {
                    newTask = new TimerTask() {

                        public void run() {
                            if (HWAudioManager.this.curScenario == 0) {
                                HWAudioManager.this.audioManager.setMode(3);
                                HWAudioManager.this.mRouterChangeHelper.enableBluetooth(true);
                            } else {
                                HWAudioManager.this.audioManager.setMode(0);
                                HWAudioManager.this.mRouterChangeHelper.setBluetoothA2dpOn();
                            }
                            Logger.i(HWAudioManager.TAG, "CallState -> CALL_STATE_IDLE，enableBluetooth output == " + output);
                            synchronized (HWAudioManager.this.mRouterChangeLock) {
                                Logger.i(HWAudioManager.TAG, "phoneStateReceiver 0: output === " + output + ", currentAudioMode = " + HWAudioManager.this.currentAudioMode);
                                if (HWAudioManager.this.currentAudioMode != output) {
                                    Iterator<AudioRouterChangeReceiver> it = HWAudioManager.this.routerChangeListeners.iterator();
                                    while (it.hasNext()) {
                                        it.next().onAudioRouterChanged(output);
                                    }
                                    HWAudioManager.this.currentAudioMode = output;
                                }
                            }
                        }
                    };
                    delay = 1000;
                } else if (output != -1) {
                    // For any other known output the restore waits 2000 ms and applies the route
                    // only if the director still reports the same value. For example, output 2 at
                    // idle that is still 2 after 2 s is reapplied. If the headset was pulled and
                    // the director now reports 1, nothing happens.
                    newTask = new TimerTask() {

                        public void run() {
                            int newOutput = HWAudioManager.this.audioDirector.getAudioRouter(false);
                            Logger.d(HWAudioManager.TAG, "CALL_STATE_IDLE newOutput : " + newOutput + " , output : " + output);
                            if (newOutput == output) {
                                HWAudioManager.this.mRouterChangeHelper.audioRouteChangeWithMode(output, HWAudioManager.this.curScenario);
                                Logger.i(HWAudioManager.TAG, "CallState -> CALL_STATE_IDLE，audioRouteChangeWithMode output == " + output);
                                synchronized (HWAudioManager.this.mRouterChangeLock) {
                                    Logger.i(HWAudioManager.TAG, "phoneStateReceiver 1: output === " + output + ", currentAudioMode = " + HWAudioManager.this.currentAudioMode);
                                    if (HWAudioManager.this.currentAudioMode != output) {
                                        Iterator<AudioRouterChangeReceiver> it = HWAudioManager.this.routerChangeListeners.iterator();
                                        while (it.hasNext()) {
                                            it.next().onAudioRouterChanged(output);
                                        }
                                        HWAudioManager.this.currentAudioMode = output;
                                    }
                                }
                            }
                        }
                    };
                    delay = 2000;
                }
                if (newTask != null) {
                    // TimerTask is used here only as a Runnable: it is posted to the main handler,
                    // not scheduled on a Timer. When output is -1, newTask stays null and nothing
                    // is posted.
                    HWAudioManager.this.mHandler.postDelayed(newTask, delay);
                }
            } else {
                HWAudioManager.this.setInCall(0, false);
                new Thread(new Runnable() {

                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            Logger.e(HWAudioManager.TAG, "exception ", e);
                        }
                        int output = HWAudioManager.this.audioDirector.getAudioRouter(false);
                        Logger.i(HWAudioManager.TAG, "CALL_STATE_IDLE, getAudioRouter() output == " + output);
                        // After a 2 s wait on a plain thread, Bluetooth (3) and unknown (-1)
                        // outputs are left alone and any other output is reapplied. Listeners are
                        // not notified on this path.
                        if (output != -1 && output != 3) {
                            HWAudioManager.this.mRouterChangeHelper.audioRouteChangeWithMode(output, HWAudioManager.this.curScenario);
                        }
                    }
                }).start();
            }
        }
    };

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private HWAudioManager() {
    }

    /**
     * Checks Bluetooth first, then wired, then the speakerphone flag, and falls back to earpiece.
     * A headset counts only when the helper reports it connected and the director's router agrees.
     * For example, a connected wired headset while the director reports 3 falls through to 0 or 1.
     */
    private int getCurrentRouteState() {
        if (isBluetoothHeadSetConnected() && this.audioDirector.getAudioRouter(true) == 3) {
            return 3;
        }
        if (isWireHeadSetConnected() && this.audioDirector.getAudioRouter(true) == 2) {
            return 2;
        }
        if (this.audioManager.isSpeakerphoneOn()) {
            return 0;
        }
        return 1;
    }

    /**
     * Synchronizes on the class so that concurrent first calls still produce a single instance.
     */
    public static HWAudioManager getInstance() {
        synchronized (HWAudioManager.class) {
            if (mHWAudioManager == null) {
                mHWAudioManager = new HWAudioManager();
            }
            return mHWAudioManager;
        }
    }

    /**
     * Order matters: the helper and director must exist before any routing. The receivers are
     * registered after the first route is set, so events arriving during setup do not race with
     * it.
     */
    private void innerInit(Context context, int loudSpeakMode) {
        this.mContext = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        this.mRouterChangeHelper = new RouterChangeHelper(this.audioManager);
        this.audioDirector = new AudioDirector();
        this.mHandler = new Handler(Looper.getMainLooper());
        // From Android 9 on, a connected Bluetooth headset may not be the active device.
        // initRouter asks the headset profile before routing, and it calls setRouter later and
        // asynchronously.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !this.mRouterChangeHelper.isBluetoothHeadSetConnected()) {
            setRouter(loudSpeakMode);
        } else {
            initRouter(loudSpeakMode);
        }
        registerOutputDevicesChangeObserver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // AudioDeviceCallback needs API 23. With a null handler, callbacks run on the main
            // looper.
            this.audioManager.registerAudioDeviceCallback(new WiredHeadsetCallback(), null);
        }
    }

    private boolean isWiredHeadsetPluggedIn() {
        boolean isPluggedIn = false;
        // 3 is GET_DEVICES_ALL (inputs and outputs), and only type 11, TYPE_USB_HEADSET, counts as
        // plugged in. The loop stops at the first match.
        for (AudioDeviceInfo deviceInfo : this.audioManager.getDevices(3)) {
            Logger.i(TAG, "isWiredHeadsetPluggedIn: " + deviceInfo.getType());
            if (deviceInfo.getType() == 11) {
                isPluggedIn = true;
            }
            if (isPluggedIn) {
                break;
            }
        }
        Logger.i(TAG, "isWiredHeadsetPluggedIn2: " + isPluggedIn);
        return isPluggedIn;
    }

    /**
     * Edge-triggered through mIsPluggedIn: only a false→true or true→false change does any work.
     * For example, two calls with true in a row route once, and the second only logs.
     */
    private void onHeadsetPluggedInChanged(boolean isPluggedIn) {
        boolean shouldPostNotify;
        Logger.i(TAG, "isPluggedIn:" + isPluggedIn + " mIsPluggedIn: " + this.mIsPluggedIn);
        int output = -1;
        if (!isPluggedIn || this.mIsPluggedIn) {
            if (!isPluggedIn && this.mIsPluggedIn) {
                this.mIsPluggedIn = false;
                this.mRouterChangeHelper.setWireHeadSetConnected(false);
                output = this.audioDirector.devicePlugForChange(2, 0);
                if (output != -1) {
                    // Same rule as the HEADSET_PLUG branch: a Bluetooth fallback outside a call
                    // returns before routing or notifying. mIsPluggedIn has already been cleared,
                    // so the unplug is still recorded.
                    if (output == 3 && !this.isInCall) {
                        Logger.i(TAG, "拔出耳机,但是并不再会议中，不需要打开sco通道，直接返回, output = " + output + ", isInCall = " + this.isInCall);
                        return;
                    }
                    this.mRouterChangeHelper.audioRouteChangeWithMode(output, this.curScenario);
                    shouldPostNotify = true;
                } else {
                    shouldPostNotify = false;
                }
                Logger.i(TAG, "audioLog: 拔出耳机 devicePlugForChange = " + output);
            } else {
                shouldPostNotify = false;
            }
        } else {
            this.mIsPluggedIn = true;
            // Returns to MODE_NORMAL before routing to the headset, so a call-mode setting from
            // setAudioMode does not linger.
            this.audioManager.setMode(0);
            this.mRouterChangeHelper.setWireHeadSetConnected(true);
            if (this.mRouterChangeHelper.isBluetoothHeadSetConnected()) {
                Logger.i(TAG, "debug info 连上耳机，如果有蓝牙存在，需要断开蓝牙");
                this.mRouterChangeHelper.enableBluetooth(false);
            }
            output = this.audioDirector.devicePlugForChange(2, 1);
            Logger.i(TAG, "audioLog: 插入耳机 devicePlugForChange: " + output);
            if (output != -1) {
                this.mRouterChangeHelper.audioRouteChangeWithMode(output, this.curScenario);
                shouldPostNotify = true;
            } else {
                shouldPostNotify = false;
            }
            Logger.i(TAG, "debug info 插入耳机 needPostNotify:" + shouldPostNotify);
        }
        if (shouldPostNotify) {
            Logger.i(TAG, "onHeadsetPluggedInChanged Notify to business, output ===  " + output);
            synchronized (this.mRouterChangeLock) {
                Logger.i(TAG, "headsetAndBluetoothReceiver : output === " + output + ", currentAudioMode = " + this.currentAudioMode);
                if (this.currentAudioMode != output) {
                    Iterator<AudioRouterChangeReceiver> it = this.routerChangeListeners.iterator();
                    while (it.hasNext()) {
                        it.next().onAudioRouterChanged(output);
                    }
                    this.currentAudioMode = output;
                }
            }
        }
    }

    /**
     * The BLUETOOTH permission argument means only senders holding it are delivered. The receiver
     * stays on the application context for the life of the process, since the file never
     * unregisters it.
     */
    private void registerOutputDevicesChangeObserver() {
        Logger.i(TAG, "registerOutputDevicesChangeObserver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.SCO_AUDIO_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction(ACTION_ACTIVE_DEVICE_CHANGED);
        intentFilter.addAction(AUDIO_STATE_CHANGED);
        this.mContext.getApplicationContext().registerReceiver(this.headsetAndBluetoothReceiver, intentFilter, "android.permission.BLUETOOTH", null);
    }

    /**
     * Called from setInCall when a call starts, and paired with unregisterPhoneStateReceiver when
     * it ends.
     */
    private void registerPhoneStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        this.mContext.getApplicationContext().registerReceiver(this.phoneStateReceiver, intentFilter);
    }

    /**
     * Builds the list of available outputs for audioDirector.init. The list holds one of speaker 0
     * or earpiece 1, then 2 and 3 when those headsets are connected.
     */
    private void setRouter(int loudSpeakMode) {
        boolean isWireHeadSetConnected = this.mRouterChangeHelper.isWireHeadSetConnected();
        boolean isBluetoothHeadSetConnected = this.mRouterChangeHelper.isBluetoothHeadSetConnected();
        ArrayList<Integer> devices = new ArrayList<>();
        // A negative mode is taken from the current speakerphone flag, with speaker on giving 0
        // and off giving 1. On the next line, any value other than 1 becomes 0. For example, -1
        // with the speaker off and a wired headset gives [1, 2].
        if (loudSpeakMode <= -1) {
            boolean isSpeakerUsed = this.audioManager.isSpeakerphoneOn();
            Logger.i(TAG, "init : isSpeakerphoneOn == " + isSpeakerUsed);
            loudSpeakMode = !isSpeakerUsed ? 1 : 0;
        }
        devices.add(loudSpeakMode == 1 ? Integer.valueOf(1) : Integer.valueOf(0));
        if (isWireHeadSetConnected) {
            devices.add(Integer.valueOf(2));
        }
        if (isBluetoothHeadSetConnected) {
            devices.add(Integer.valueOf(3));
        }
        int output = this.audioDirector.init(devices);
        Logger.i(TAG, "init : output == " + output + " ,loudSpeakMode == " + loudSpeakMode);
        // Only speaker or earpiece results are applied here. Headset outputs are left to the
        // system's existing routing.
        if (output == 0 || output == 1) {
            Logger.i(TAG, "init : audioRouteChangeWithMode ");
            this.mRouterChangeHelper.audioRouteChangeWithMode(output, this.curScenario);
        }
    }

    /**
     * Gives changeAudioRouter a looper for its delayed notices while a call is active.
     */
    private void startBackgroundThread() {
        this.mBackgroundThread = new HandlerThread("background");
        this.mBackgroundThread.start();
        this.mBackHandler = new Handler(this.mBackgroundThread.getLooper());
    }

    /**
     * quit followed by join waits for the looper thread to end before the references are dropped.
     * Runnables still queued on mBackHandler do not run after quit.
     */
    private void stopBackgroundThread() {
        HandlerThread handlerThread = this.mBackgroundThread;
        if (handlerThread != null) {
            handlerThread.quit();
            try {
                this.mBackgroundThread.join();
            } catch (InterruptedException e) {
                Logger.i(TAG, "mHandlerThread quit, exception: " + e.getMessage());
            }
            Logger.i(TAG, "mHandlerThread quit, alive: " + this.mBackgroundThread.isAlive());
            this.mBackgroundThread = null;
        }
        if (this.mBackHandler != null) {
            this.mBackHandler = null;
        }
    }

    private void unregisterPhoneStateReceiver() {
        this.mContext.getApplicationContext().unregisterReceiver(this.phoneStateReceiver);
    }

    /**
     * A null receiver is ignored. The add result is logged together with the new size.
     */
    public void addRouterChangeListener(AudioRouterChangeReceiver reveiver) {
        if (reveiver != null) {
            synchronized (this.mRouterChangeLock) {
                Logger.i(TAG, "addRouterChangeListener :" + this.routerChangeListeners.add(reveiver) + " now number is : " + this.routerChangeListeners.size());
            }
        }
    }

    /**
     * Reapplies whatever output the director currently holds, without notifying listeners, and
     * returns it so callers can decide on a switch.
     */
    public int calibration() {
        int output = this.audioDirector.getAudioRouter(false);
        Logger.i(TAG, "calibration : output === " + output);
        this.mRouterChangeHelper.audioRouteChangeWithMode(output, this.curScenario);
        return output;
    }

    /**
     * Asks the director for the next output in its user-toggle order. A -1 answer returns an error
     * code before any route is touched.
     */
    public int changeAudioRouter() {
        int output = this.audioDirector.userClickForChange();
        Logger.i(TAG, "changeAudioRouter : output === " + output);
        if (output == -1) {
            return 90000053;
        }
        this.mRouterChangeHelper.audioRouteChangeWithMode(output, this.curScenario);
        // Listeners are told 800 ms later on the background handler. By then, if another path
        // already reported the same output, they are not told again. Outside a call, when
        // mBackHandler is null, the main handler is used instead.
        Handler notifyHandler = this.mBackHandler != null ? this.mBackHandler : this.mHandler;
        notifyHandler.postDelayed(new Runnable() {

            public void run() {
                synchronized (HWAudioManager.this.mRouterChangeLock) {
                    Logger.i(HWAudioManager.TAG, "changeAudioRouter0 : output === " + output + ", currentAudioMode = " + HWAudioManager.this.currentAudioMode);
                    if (HWAudioManager.this.currentAudioMode != output) {
                        Iterator<AudioRouterChangeReceiver> it = HWAudioManager.this.routerChangeListeners.iterator();
                        while (it.hasNext()) {
                            it.next().onAudioRouterChanged(output);
                        }
                        HWAudioManager.this.currentAudioMode = output;
                    }
                }
            }
        }, 800);
        return 0;
    }

    /**
     * Works only during a call, because it relies on mBackHandler. It refuses whenever any headset
     * is connected. Otherwise it compares the requested state with the calibrated output.
     */
    public int changeAudioRouter(boolean isSpeaker) {
        if (this.mBackHandler == null) {
            Logger.d(TAG, "mHandler not init yet!");
            return 90000006;
        }
        int output = calibration();
        Logger.i(TAG, "changeAudioRouter : output === " + output + ", isSpeaker = " + isSpeaker);
        if (isBluetoothHeadSetConnected() || isWireHeadSetConnected()) {
            Logger.d(TAG, "BluetoothHeadSet or headSet is connected!");
            return 90000052;
        } else if (isSpeaker) {
            // When the speaker is requested and the output is already 0, the route is reapplied
            // and listeners are told after 800 ms only if currentAudioMode differs.
            if (output == 0) {
                this.mRouterChangeHelper.audioRouteChangeWithMode(output, this.curScenario);
                this.mBackHandler.postDelayed(new Runnable() {

                    public void run() {
                        synchronized (HWAudioManager.this.mRouterChangeLock) {
                            Logger.i(HWAudioManager.TAG, "changeAudioRouter 1: output === " + output + ", currentAudioMode = " + HWAudioManager.this.currentAudioMode);
                            if (HWAudioManager.this.currentAudioMode != output) {
                                Iterator<AudioRouterChangeReceiver> it = HWAudioManager.this.routerChangeListeners.iterator();
                                while (it.hasNext()) {
                                    it.next().onAudioRouterChanged(output);
                                }
                                HWAudioManager.this.currentAudioMode = output;
                            }
                        }
                    }
                }, 800);
                return 0;
            } else if (output != -1) {
                return changeAudioRouter();
            } else {
                Logger.i(TAG, "changeAudioRouter : output === " + output + ", 逻辑异常");
                return 90000054;
            }
        } else if (output == 0 || output == -1) {
            if (output == 0) {
                return changeAudioRouter();
            }
            Logger.i(TAG, "changeAudioRouter : output === " + output + ", 逻辑异常");
            return 90000054;
        } else {
            Logger.i(TAG, "当前非外放状态，无需切换！！ ");
            return 90000053;
        }
    }

    /**
     * Reports only a present USB headset. An absent one is not passed on, so this cannot record an
     * unplug.
     */
    public void checkUsbWiredHeadsetPluggedIn() {
        boolean isPluggedIn = isWiredHeadsetPluggedIn();
        if (isPluggedIn) {
            onHeadsetPluggedInChanged(isPluggedIn);
        }
    }

    public int getCurrentScenario() {
        return this.curScenario;
    }

    public boolean getInCall() {
        return this.isInCall;
    }

    /**
     * Runs innerInit once per process. The context and mode of later calls are discarded.
     */
    public void init(Context context, int loudSpeakMode) {
        Logger.i(TAG, "init : loudSpeakMode == " + loudSpeakMode);
        if (this.hasInit) {
            Logger.i(TAG, "init : hasInit == true, loudSpeakMode == " + loudSpeakMode);
            return;
        }
        this.hasInit = true;
        innerInit(context, loudSpeakMode);
    }

    public void initRouter(final int loudSpeakMode) {
        Logger.i(TAG, "initRouter start");
        // The proxy is delivered later through onServiceConnected, so routing happens after this
        // method returns. The final argument 1 is BluetoothProfile.HEADSET.
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(this.mContext, new BluetoothProfile.ServiceListener() {

            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                Logger.i(HWAudioManager.TAG, "getProfileProxy, onServiceConnected ");
                if (proxy instanceof BluetoothHeadset) {
                    BluetoothHeadset headset = (BluetoothHeadset) proxy;
                    try {
                        // getActiveDevice is looked up by reflection on BluetoothHeadset. If it
                        // fails, the error is logged and setRouter is skipped, leaving routing as
                        // it stood.
                        Method method = Class.forName("android.bluetooth.BluetoothHeadset").getMethod("getActiveDevice");
                        Logger.i(HWAudioManager.TAG, "getActiveDevice: ");
                        BluetoothDevice device = (BluetoothDevice) method.invoke(headset);
                        // The active device, not just a connected one, decides whether Bluetooth
                        // is offered to setRouter.
                        HWAudioManager.this.mRouterChangeHelper.setBluetoothHeadSetConnected(device != null);
                        Logger.i(HWAudioManager.TAG, device != null ? "active device name: " + device.getName() : "active device == null ");
                        HWAudioManager.this.setRouter(loudSpeakMode);
                    } catch (Exception e) {
                        Logger.e(HWAudioManager.TAG, "initRouter error: ", e);
                    } finally {
                        // The proxy is closed in finally, so it is released whether the lookup
                        // succeeds or throws.
                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                    }
                }
            }

            public void onServiceDisconnected(int profile) {
                Logger.i(HWAudioManager.TAG, "getProfileProxy, onServiceDisconnected ");
            }
        }, 1);
    }

    public boolean isBluetoothHeadSetConnected() {
        return this.mRouterChangeHelper.isBluetoothHeadSetConnected();
    }

    /**
     * Returns 1 for speaker and 0 otherwise, using the same priority order as
     * getCurrentRouteState.
     */
    public int isSpeakerphoneEnabled() {
        return getCurrentRouteState() == 0 ? 1 : 0;
    }

    public boolean isWireHeadSetConnected() {
        return this.mRouterChangeHelper.isWireHeadSetConnected();
    }

    /**
     * A null receiver is ignored. ArrayList.remove drops only the first matching entry.
     */
    public void removeRouterChangeListener(AudioRouterChangeReceiver reveiver) {
        if (reveiver != null) {
            synchronized (this.mRouterChangeLock) {
                Logger.i(TAG, "removeRouterChangeListener :" + this.routerChangeListeners.remove(reveiver) + " now number is : " + this.routerChangeListeners.size());
            }
        }
    }

    public void setAudioMode(int mode, boolean inCall) {
        Logger.i(TAG, "setAudioMode : mode === " + mode + ", inCall = " + inCall + ", mIsPluggedIn" + this.mIsPluggedIn);
        // MODE_IN_COMMUNICATION (3) is used only for mode 0 during a call with no USB headset
        // recorded in mIsPluggedIn. Every other combination sets MODE_NORMAL (0).
        if (mode != 0 || !inCall || this.mIsPluggedIn) {
            this.audioManager.setMode(0);
        } else {
            this.audioManager.setMode(3);
        }
    }

    /**
     * Takes effect on the next route change. The current route is not reapplied here.
     */
    public void setCurrentScenario(int scenario) {
        this.curScenario = scenario;
    }

    /**
     * HRTC_SPEAKER_MODE_EARPIECE maps to 1 and any other value maps to 0. The new default is
     * stored in the director and applied at once, without notifying listeners.
     */
    public int setDefaultSpeakerMode(HRTCEnums.HRTCSpeakerModel value) {
        int loudSpeakMode;
        if (value == HRTCEnums.HRTCSpeakerModel.HRTC_SPEAKER_MODE_EARPIECE) {
            loudSpeakMode = 1;
        } else {
            loudSpeakMode = 0;
        }
        this.audioDirector.setDefaultAudioMode(loudSpeakMode);
        Logger.i(TAG, "setDefaultSpeakerMode : audioRouteChangeWithMode loudSpeakMode : " + loudSpeakMode);
        this.mRouterChangeHelper.audioRouteChangeWithMode(loudSpeakMode, this.curScenario);
        return 0;
    }

    public void setInCall(final int mode, final boolean inCall) {
        Logger.i(TAG, "current setInCall status is : " + this.isInCall + ", now input setInCall status is : " + inCall + ", input setInCall mode :" + mode);
        // Returns early if the call flag is unchanged, so the receiver and the background thread
        // are started or stopped only once per transition.
        if (this.isInCall == inCall) {
            Logger.i(TAG, "setInCall current setInCall status is same as input, so return!");
            return;
        }
        this.isInCall = inCall;
        if (this.isInCall) {
            registerPhoneStateReceiver();
            startBackgroundThread();
        } else {
            unregisterPhoneStateReceiver();
            stopBackgroundThread();
        }
        // setAudioMode runs on its own thread, so the mode change may land after the Bluetooth and
        // headset steps below.
        new Thread(new Runnable() {
            public void run() {
                HWAudioManager.this.setAudioMode(mode, inCall);
            }
        }).start();
        // When Bluetooth is the active route, a call with mode 0 opens the call path (SCO).
        // Leaving a call, or any other mode, uses A2DP.
        if (isBluetoothHeadSetConnected() && this.audioDirector.getAudioRouter(true) == 3) {
            if (inCall && mode == 0) {
                this.mRouterChangeHelper.enableBluetooth(true);
            } else {
                this.mRouterChangeHelper.setBluetoothA2dpOn();
            }
        } else if (isWireHeadSetConnected() && this.audioDirector.getAudioRouter(true) == 2 && inCall) {
            this.mRouterChangeHelper.changeToHeadsetMode();
        }
        // On entering a call, listeners are told the current route even when it equals
        // currentAudioMode, so they start the call with a known state.
        if (inCall) {
            int output = getCurrentRouteState();
            synchronized (this.mRouterChangeLock) {
                Logger.i(TAG, "setInCall : output === " + output + ", currentAudioMode = " + this.currentAudioMode);
                Iterator<AudioRouterChangeReceiver> it = this.routerChangeListeners.iterator();
                while (it.hasNext()) {
                    it.next().onAudioRouterChanged(output);
                }
                this.currentAudioMode = output;
            }
        }
    }

    /**
     * Both callbacks rescan the full device list instead of inspecting the delta.
     * onHeadsetPluggedInChanged then ignores events that do not change USB headset presence.
     */
    private class WiredHeadsetCallback extends AudioDeviceCallback {
        private WiredHeadsetCallback() {
        }

        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            Logger.i(HWAudioManager.TAG, "onAudioDevicesAdded");
            for (AudioDeviceInfo deviceInfo : addedDevices) {
                Logger.i(HWAudioManager.TAG, "onAudioDevicesAdded: " + deviceInfo.getType());
            }
            updateHeadsetStatus();
        }

        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            Logger.i(HWAudioManager.TAG, "onAudioDevicesRemoved");
            for (AudioDeviceInfo deviceInfo : removedDevices) {
                Logger.i(HWAudioManager.TAG, "onAudioDevicesRemoved: " + deviceInfo.getType());
            }
            updateHeadsetStatus();
        }

        private void updateHeadsetStatus() {
            boolean isPluggedIn = HWAudioManager.this.isWiredHeadsetPluggedIn();
            Logger.i(HWAudioManager.TAG, "updateHeadsetStatus isPluggedIn: " + isPluggedIn);
            HWAudioManager.this.onHeadsetPluggedInChanged(isPluggedIn);
        }
    }

    /**
     * Handles a newly connected or newly active Bluetooth headset. It reports the new output
     * first, then waits 2 s before switching the audio mode.
     */
    private class BlueToothThread extends Thread {
        private BlueToothThread() {
        }

        public void run() {
            boolean needPostNotify = false;
            // 3 with 1 tells the director a Bluetooth headset arrived. Listeners are told only if
            // the result is known and differs from currentAudioMode.
            int output = HWAudioManager.this.audioDirector.devicePlugForChange(3, 1);
            Logger.i(HWAudioManager.TAG, "BlueToothThread output = " + output);
            if (output != -1) {
                needPostNotify = true;
            }
            if (needPostNotify) {
                synchronized (HWAudioManager.this.mRouterChangeLock) {
                    Logger.i(HWAudioManager.TAG, "BlueToothThread notify to business, output = " + output + " , routerChangeListeners size = " + HWAudioManager.this.routerChangeListeners.size());
                    Logger.i(HWAudioManager.TAG, "BlueToothThread : output === " + output + ", currentAudioMode = " + HWAudioManager.this.currentAudioMode);
                    if (HWAudioManager.this.currentAudioMode != output) {
                        Iterator<AudioRouterChangeReceiver> it = HWAudioManager.this.routerChangeListeners.iterator();
                        while (it.hasNext()) {
                            it.next().onAudioRouterChanged(output);
                        }
                        HWAudioManager.this.currentAudioMode = output;
                    }
                }
            }
            try {
                Thread.sleep(2000);
                Logger.i(HWAudioManager.TAG, "BlueToothThread isInCall = " + HWAudioManager.this.isInCall);
                // During a call, the switch is posted to the main handler and made only if the
                // director still reports the same output after the wait. For example, output 3
                // still 3 turns the speaker off and enables SCO when curScenario is 0.
                if (HWAudioManager.this.isInCall) {
                    HWAudioManager.this.mHandler.post(new Runnable() {

                        public void run() {
                            int newOutput = HWAudioManager.this.audioDirector.getAudioRouter(false);
                            Logger.d(HWAudioManager.TAG, "BlueToothThread newOutput : " + newOutput + " , output : " + output);
                            if (newOutput == output) {
                                Logger.i(HWAudioManager.TAG, "BlueToothThread enableBluetooth true");
                                HWAudioManager.this.audioManager.setSpeakerphoneOn(false);
                                if (HWAudioManager.this.curScenario == 0) {
                                    HWAudioManager.this.audioManager.setMode(3);
                                    HWAudioManager.this.mRouterChangeHelper.enableBluetooth(true);
                                } else {
                                    HWAudioManager.this.audioManager.setMode(0);
                                    HWAudioManager.this.mRouterChangeHelper.setBluetoothA2dpOn();
                                }
                            }
                        }
                    });
                    return;
                }
                // Outside a call, the speaker is turned off and Bluetooth is moved to A2DP in
                // MODE_NORMAL without checking the route again.
                HWAudioManager.this.audioManager.setSpeakerphoneOn(false);
                HWAudioManager.this.audioManager.setMode(0);
                HWAudioManager.this.mRouterChangeHelper.setBluetoothA2dpOn();
            } catch (InterruptedException e) {
                Logger.e(HWAudioManager.TAG, "exception ", e);
            }
        }
    }
}
