package com.huawei.allplatform.audiorouter;

/**
 * Listener of HWAudioManager: told the new route (0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth).
 */
public interface AudioRouterChangeReceiver {
    void onAudioRouterChanged(int route);
}
