/*
 * Holds a foreground and a background audio mode that can be swapped, and picks which one applies
 * on plug events. Values above 1 count as device modes: getPluginMode returns the slot holding one
 * (foreground first), getUnPluginMode returns the other slot, and both return 0 when neither slot
 * exceeds 1.
 */
package com.huawei.allplatform.audiorouter;

/**
 * 用于存储音频模式信息
 */
class AudioAction {

    private int mBackgroundAudioMode;

    private int mAudioMode;

    public AudioAction (int audioMode) {
        mAudioMode = audioMode;
    }

    public AudioAction (int audioMode, int bAudioMode) {
        mAudioMode = audioMode;
        mBackgroundAudioMode = bAudioMode;
    }


    /**
     * 切换音频模式
     * 交换两者的值
     *
     * @return AudioMode
     */
    public int changeMode() {

        int temp = mAudioMode;
        mAudioMode = mBackgroundAudioMode;
        mBackgroundAudioMode = temp;

        return mAudioMode;
    }

    /**
     * 获取当前模式
     *
     * @return AudioMode
     */
    public int getAudioMode() {
        return mAudioMode;
    }

    /**
     * 获取插入设备时应该切换会的模式
     * @return 插入设备时应该切换会的模式
     */
    public int getPluginMode() {
        if (mAudioMode > 1) {
            return mAudioMode;

        } else if (mBackgroundAudioMode > 1) {
            return mBackgroundAudioMode;
        }

        return 0;
    }

    /**
     * 获取拔出设备时应该切换的模式
     * @return 拔出设备时应该切换的模式
     */
    public int getUnPluginMode() {
        // Example: (2,0) or (0,2) both give 0 here and 2 from getPluginMode.
        if (mAudioMode > 1) {
            return mBackgroundAudioMode;
        } else if (mBackgroundAudioMode > 1) {
            return mAudioMode;
        }

        return 0;
    }

}
