/*
 * Sizes a dialog's window by screen orientation, on top of the BaseDialog lifecycle, which calls
 * setSize after the content view is set. In landscape the window gets a fixed width. In portrait
 * the usable width is the screen width in dp minus padding on both sides, clamped between a
 * minimum and a maximum. Subclasses tune the three limits by overriding the protected getters
 * rather than the private defaults.
 */
package com.wf.sdk.base.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.DensityUtil;
import com.wf.sdk.base.utils.LogUtil;

public abstract class AbstractCommonDialog extends BaseDialog {

    private static final String TAG = AbstractCommonDialog.class.getSimpleName();

    // 横向最多显示的宽度dp
    private final int defaultMaxWidthDp = 400;

    //小屏下，横向最少显示的宽度dp
    private final int defaultMinWidthDp = 320;

    // 竖向默认显示的左右边距
    private final int defaultPaddingHorizontal = 27;


    public AbstractCommonDialog(Activity context) {
        super(context);
    }

    @Override
    protected void setSize() {
        // 目前支持竖屏/横向
        if (CommonUtils.isLandscape(mContext)) {
            setLandscape();
        } else {
            setPortraitSize();
        }
    }

    /**
     * Landscape always uses the maximum width, converted from dp to pixels, and clears the decor
     * padding so the window edge matches that width; the screen size is read here only for
     * logging.
     */
    private void setLandscape() {
        int width = getMaxWidthDp();
        Point point = getPoint();
        LogUtil.iT(TAG, "point.y>> " + point.y);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.dip2px(mContext, width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Example with the defaults (padding 27, min 320, max 400): a 360dp-wide screen gives w = 360
     * - 54 = 306, below 320, so the window is fixed at 320dp; a 411dp screen gives 357, inside the
     * range, so the window fills the width and the decor view gets 27dp side padding; an 800dp
     * screen gives 746, so it is capped at 400dp.
     */
    private void setPortraitSize() {
        int paddingHorizontal = getPaddingHorizontal();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Point point = getPoint();
        int totalWidthDp = DensityUtil.px2dip(mContext, point.x);
        int w = totalWidthDp - paddingHorizontal * 2;

        if (w > getMaxWidthDp()) {
            // 当屏幕过大时，最多显示maxWidth
            LogUtil.iT(TAG, "大屏幕，最多显示 " + getMaxWidthDp());
            lp.width = DensityUtil.dip2px(mContext, getMaxWidthDp());
        } else if (w < getMinWidthDp()){
            //当屏幕较小时，最少显示minWidth
            LogUtil.iT(TAG, "小屏幕，最少显示 " + getMinWidthDp());
            lp.width = DensityUtil.dip2px(mContext, getMinWidthDp());
        } else {
            // 使用默认的paddingHorizontal
            LogUtil.iT(TAG, "默认屏幕，显示左右间距 " + paddingHorizontal);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            int padding = DensityUtil.dip2px(mContext, paddingHorizontal);
            // 给rootView，设置两侧距离
            getWindow().getDecorView().setPadding(padding, 0, padding, 0);
        }

        getWindow().setAttributes(lp);


        LogUtil.iT(TAG, "totalWidthDp >> " + totalWidthDp);
    }

    /**
     * Returns the default display size in pixels; callers convert it to dp before comparing it
     * with the limits.
     */
    private Point getPoint() {
        // 获取屏幕尺寸
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        return point;
    }

    // 返回最多显示的宽度
    protected int getMaxWidthDp() {
        return defaultMaxWidthDp;
    }

    // 返回竖屏时最小显示的宽度
    protected int getMinWidthDp(){
        return defaultMinWidthDp;
    }

    // 返回竖屏时左右默认边距
    protected int getPaddingHorizontal() {
        return defaultPaddingHorizontal;
    }

}
