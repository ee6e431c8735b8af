/*
 * Chooses the current audio mode from two tiers: a list of device-mode actions (modes above 1)
 * whose last entry wins, and a single fallback action holding 0 or 1 that is used when the list is
 * empty. init rebuilds both tiers from a list of modes and returns getAudioRouter(false).
 * devicePlugForChange appends or removes list entries on plug events, and userClickForChange swaps
 * whichever action is in charge. setDefaultAudioMode replaces the fallback and stores the app
 * default, which later steers the fallback back to that value.
 */
package com.huawei.allplatform.audiorouter;

import com.huawei.allplatform.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 逻辑实现
 */
class AudioDirector {
    private static final String TAG = "AudioDirector";

    //app设置的默认的声音输出模式
    private int mDefaultAudioMode = -1;
    // 适用于 更多音频设备出现的情况了( 当前也只处理了单种情况，如有需要，应外部扩展完善)
    private List<AudioAction> mFirstPriorityActions = new ArrayList<>();
    // 适用于更多音频设备出现的情况了( 当前也只处理了单种情况，如有需要，应外部扩展完善)
    private AudioAction mSecondPriorityAction;

    public AudioDirector() {
    }

    /**
     * Each input of 0 or 1 rebuilds the fallback with that mode in front, so the last such input
     * wins; each input above 1 is appended as (mode,0). Example: [1, 3, 2] gives fallback (1,0)
     * and list [3, 2].
     */
    public synchronized int init(List<Integer> inputs) {
        Logger.i("AudioDirector", "init : mFirstPriorityActions size is " +
                mFirstPriorityActions.size() + " content = " + mFirstPriorityActions.toString());

        if (mFirstPriorityActions.size() > 0) {
            mFirstPriorityActions.clear();
        }
        mSecondPriorityAction = null;

        if (!inputs.isEmpty()) {

            Logger.i("AudioDirector", "init : inputs is " + inputs.toString());

            for (Integer mode : inputs) {
                if (mode <= 1) {
                    mSecondPriorityAction = mode == 1 ?
                            new AudioAction(1, 0) :
                            new AudioAction(0, 1);
                } else {
                    AudioAction action = new AudioAction(mode, 0);
                    mFirstPriorityActions.add(action);
                }
            }
        } else {
            Logger.i("AudioDirector", "init : inputs is null!!");
        }

        /*
            反转，确保第一优先级队列里的最后一个元素的优先级别最高
         */
        if (mFirstPriorityActions.size() > 1) {
            Logger.i("AudioDirector", "init : mFirstPriorityActions size = "
                    + mFirstPriorityActions.size());
            if (mFirstPriorityActions.get(mFirstPriorityActions.size() - 1).getAudioMode()
                    == 2) {
                // Only positions 0 and 1 are swapped, so [3, 2] becomes [2, 3] and 3 becomes the
                // tail; in [4, 3, 2] the tail stays 2.
                Collections.swap(mFirstPriorityActions, 0, 1);
            }
        }

        /*
         当没有默认扬声器时 ，保存的默认音频模式就应该是听筒或扬声器，不应该是-1
         */
        if (null == mSecondPriorityAction) {
            // With no 0 or 1 among the inputs, a default of 0 or unset (-1) gives (0,1) and any
            // other default gives (1,0).
            mSecondPriorityAction = (mDefaultAudioMode == 0
                    || mDefaultAudioMode == -1)
                    ? new AudioAction(0, 1) :
                    new AudioAction(1, 0);
        }
        int getAudioMode = getAudioRouter(false);
        Logger.i("AudioDirector", "init : getAudioMode is " + getAudioMode);
        return getAudioMode;
    }

    /**
     * Reads the list tail, or the fallback if the list is empty. With changeMode set, a list entry
     * is swapped only while it shows 1 or below, so a device mode is never swapped away; the
     * fallback is swapped only when a default is set and differs from its current mode.
     */
    public synchronized int getAudioRouter(boolean changeMode) {
        AudioAction action;
        if (!mFirstPriorityActions.isEmpty()) {
            Logger.i("AudioDirector", "getAudioRouter : mFirstPriorityActions size == "
                    + mFirstPriorityActions.size());
            if (changeMode && mFirstPriorityActions.get(mFirstPriorityActions.size() - 1)
                    .getAudioMode()
                    <= 1) {
                mFirstPriorityActions.get(mFirstPriorityActions.size() - 1).changeMode();
            }
            action = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1);
        } else {
            // Null only before any call to init or setDefaultAudioMode; it is then built the same
            // way init builds it.
            if (mSecondPriorityAction == null) {
                Logger.i("AudioDirector", "getAudioRouter : " +
                        "mSecondPriorityAction == null!! ");
                mSecondPriorityAction = (mDefaultAudioMode == 0
                        || mDefaultAudioMode == -1)
                        ? new AudioAction(0, 1)
                        : new AudioAction(1, 0);
            }

            if (changeMode && mDefaultAudioMode != -1 &&
                    mSecondPriorityAction.getAudioMode() != mDefaultAudioMode) {
                mSecondPriorityAction.changeMode();
            }
            action = mSecondPriorityAction;
        }

        int target = action.getAudioMode();

        Logger.i("AudioDirector", "getAudioRouter : getAudioMode is " + target);

        return target;
    }

    /**
     * Swaps the action in charge and returns its new front; a fallback of (0,1) returns 1, while a
     * device entry (3,0) becomes (0,3) and returns 0.
     */
    public synchronized int userClickForChange() {
        AudioAction action;
        if (!mFirstPriorityActions.isEmpty()) {
            action = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1);
        } else {
            action = mSecondPriorityAction;
        }

        int target = action.changeMode();
        Logger.i("AudioDirector", "userClickForChange : change mode is " + target);
        return target;
    }

    /**
     * Matches through getPluginMode, so an entry swapped to (0,3) is still found for mode 3.
     */
    private synchronized int indexOf(int mode) {
        if (mFirstPriorityActions.isEmpty()) {
            Logger.i("AudioDirector", "indexOf : List is Empty !!");
            return -1;
        }

        for (int i = 0; i < mFirstPriorityActions.size(); i++) {
            if (mFirstPriorityActions.get(i).getPluginMode() == mode) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param mode 音频模式
     * @param plug {1 插入, 0 移除}
     */
    public int devicePlugForChange(int mode, int plug) {
        // Plug values other than 1 and 0 change nothing and return -1.
        if (plug == 1) {
            return handleInsertPlugin(mode);
        } else if (plug == 0) {
            return handleExtractPlugin(mode);
        }
        return -1;
    }

    /**
     * 外设插入时的相应操作
     *
     * @param mode 当前插入的耳机的模式
     * @return 当前应该采取的模式
     */
    private synchronized int handleInsertPlugin(int mode) {
        // Removing an existing entry for the mode first keeps re-plugging from adding a second
        // one, and the new entry becomes the tail.
        int index = indexOf(mode);
        Logger.i("AudioDirector", "handleInsertPlugin : mFirstPriorityActions size = " +
                mFirstPriorityActions.toString() + " index = " + index + " mode  = " + mode);

        if (index != -1) {
            try {
                mFirstPriorityActions.remove(index);
            } catch (Exception e) {
                Logger.i("AudioDirector", "handleInsertPlugin : error == " + e.getMessage());
            }
        }

        AudioAction action = new AudioAction(mode, 0);
        mFirstPriorityActions.add(action);

        return mode;
    }


    /**
     * 外设拔出时的相应操作
     *
     * @param mode 当前操作的耳机的模式
     * @return 当前应该的操作模式
     */
    private synchronized int handleExtractPlugin(int mode) {

        int index = indexOf(mode);
        Logger.i("AudioDirector", "handleExtractPlugin : mFirstPriorityActions = " +
                mFirstPriorityActions.toString() + " index = " + index + " mode  = " + mode);

        if (index == -1) {
            Logger.i("AudioDirector", "handleExtractPlugin : index = "
                    + index + " must return!!!! ");
            return -1;
        } else if (mFirstPriorityActions.size() > 1) {
            // Example: [(2,0), (0,3)] with 2 unplugged leaves (0,3), which is swapped to (3,0),
            // and 3 is returned.
            mFirstPriorityActions.remove(index);
            int latestIndex = mFirstPriorityActions.size() - 1;
            if (mFirstPriorityActions.get(latestIndex).getAudioMode() <= 1) {
                mFirstPriorityActions.get(latestIndex).changeMode();
            }

            Logger.i("AudioDirector", "handleExtractPlugin : actionMode1 = " +
                    mFirstPriorityActions.get(latestIndex).getAudioMode());

            return mFirstPriorityActions.get(latestIndex).getAudioMode();
        } else {
            // The last device is gone, so the fallback takes over, reset to the default if one is
            // set.
            AudioAction action = mFirstPriorityActions.remove(index);
            if (mDefaultAudioMode != -1 && mSecondPriorityAction.getAudioMode() != mDefaultAudioMode) {
                mSecondPriorityAction.changeMode();
            }

            Logger.d("AudioDirector", "handleExtractPlugin " +
                    "mDefaultAudioMode : " + mDefaultAudioMode);
            Logger.d("AudioDirector", "handleExtractPlugin " +
                    "mSecondPriorityAction : " + mSecondPriorityAction.getAudioMode());

            // -1 is returned when the removed entry had been swapped to 1 or below and the
            // fallback now shows 0.
            if (action.getAudioMode() <= 1 &&
                    mSecondPriorityAction.getAudioMode() == 0) {
                Logger.i("AudioDirector", "handleExtractPlugin : actionMode2 = -1");
                return -1;
            }
            Logger.i("AudioDirector", "handleExtractPlugin : " +
                    "actionMode3 = " + mSecondPriorityAction.getAudioMode());
            return mSecondPriorityAction.getAudioMode();
        }
    }

    /**
     * 设置app默认音频输出模式
     */
    public void setDefaultAudioMode(int audioMode) {
        // Any value other than 0, including -1, builds (1,0), while mDefaultAudioMode keeps the
        // raw value.
        mSecondPriorityAction = (audioMode == 0)
                ? new AudioAction(0, 1)
                : new AudioAction(1, 0);
        mDefaultAudioMode = audioMode;
    }
}
