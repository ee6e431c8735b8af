/*
 * Full-screen dialog that shows the permission explanation text. BaseDialog inflates the layout
 * named by getLayoutId, and initView binds the title and content views; onCreate then sizes the
 * window to the display and positions it by orientation. setTips fills the content view once it
 * exists.
 */
package com.wf.sdk.base.permission.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.wf.sdk.base.dialog.BaseDialog;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;

/**
 * 权限弹窗
 */
public class PermissionWarningDialog extends BaseDialog {

    private static final String TAG = PermissionWarningDialog.class.getSimpleName();
    private TextView mTvPermissionContent;
    private TextView mTvPermissionTitle;

    public PermissionWarningDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and relies on rootView and both text views being set, since
        // the landscape branch uses them.
        initTextViewLocation();
    }

    private void initTextViewLocation() {
        // Width and height are set to the full display size in pixels, e.g. 1080 by 2340 on such a
        // screen.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = point.x;
        params.height = point.y;
        getWindow().setAttributes(params);

        int orientation = rootView.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setGravity(Gravity.TOP);
        } else {
            // In landscape the window sits at the left and both texts are capped at 15% of display
            // width; on a 2340 px wide screen that is 351 px.
            getWindow().setGravity(Gravity.LEFT);
            Double maxWidth = point.x * 0.15;
            mTvPermissionContent.setMaxWidth(maxWidth.intValue());
            mTvPermissionTitle.setMaxWidth(maxWidth.intValue());
        }
    }

    @Override
    protected int getLayoutId() {
        LogUtil.iT(TAG, "getLayoutId:" + ResUtil.getLayoutId(mContext, "dialog_permission_warning"));
        // The layout is resolved through ResUtil by its resource name, so a layout with this name
        // must exist in the app.
        return ResUtil.getLayoutId(mContext, "dialog_permission_warning");
    }

    @Override
    protected void initView() {
        LogUtil.iT(TAG, "initView rootView:" + rootView);
        mTvPermissionContent = rootView.findViewById(ResUtil.getViewId(mContext,"tv_permission_content"));
        mTvPermissionTitle = rootView.findViewById(ResUtil.getViewId(mContext, "tv_permission_title"));
    }

    /**
     * Leaves the text unchanged if initView has not bound the content view yet.
     */
    public void setTips(String tips){
        if (mTvPermissionContent != null){
            mTvPermissionContent.setText(tips);
        }
    }
}
