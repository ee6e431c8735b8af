/*
 * Listener for a two-button dialog, with one method per button.
 */
package com.wf.sdk.base.interfaces;

public interface IDialogClickListener {


    /**
     * 左边按钮点击
     */
    void onLeft();

    /**
     * 右边按钮点击
     */
    void onRight();
}
