package com.wf.sdk.base.utils.toast.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Toast 样式接口
 */
public interface IToastStyle<V extends View> {

    /**
     * 创建 StyleView 对象
     *
     * @param context Toast 提供的 Context
     * @return StyleView
     */
    V createView(Context context);

    /**
     * 获取 Toast 显示的重心
     */
    default int getGravity() {
        // By default the toast is centred with zero offsets and zero margins. Override only the
        // values that differ.
        return Gravity.CENTER;
    }

    /**
     * 获取 Toast 的 x 偏移
     */
    default int getHorizontalOffset() {
        return 0;
    }

    /**
     * 获取 Toast 的 y 偏移
     */
    default int getVerticalOffset() {
        return 0;
    }

    /**
     * 获取 Toast 水平外边距
     */
    default float getHorizontalMargin() {
        // Margins are floats, while the offsets above are ints.
        return 0;
    }

    /**
     * 获取 Toast 垂直外边距
     */
    default float getVerticalMargin() {
        return 0;
    }
}
