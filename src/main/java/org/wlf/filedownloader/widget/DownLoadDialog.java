/*
 * Bottom-anchored download progress dialog whose layout and view ids are looked up by name at
 * runtime through UniR. onCreate inflates the layout, sizes the window to the full screen width
 * and a quarter of the screen height, and binds the text and progress views. The fields stay null
 * until the dialog is first created, so setMax, setProgress and setText work only after that.
 */
package org.wlf.filedownloader.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.wlf.filedownloader.util.UniR;

/**
 * 下载框。
 */
public class DownLoadDialog extends AlertDialog {

    private TextView tv;

    private ProgressBar pb;

    private ImageView ib;

    private Activity mContext;

    public DownLoadDialog(Activity context) {
        super(context);
        mContext = context;
    }

    public DownLoadDialog(Activity context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is resolved by its resource name through UniR rather than by a compiled R id.
        View view = View.inflate(mContext, UniR.getLayoutId(mContext, "dialog_download"), null);
        Log.i("test", "view:");
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d =  mContext.getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();

        p.width = d.getWidth();    //宽度设置为屏幕宽度
        // For example, on a 1080x1920 display the window becomes 1080 wide and 480 tall.
        p.height = d.getHeight() / 4;
        getWindow().setAttributes(p);     //设置生效
        tv = findViewById(UniR.getViewID(mContext, "tv")); //可以在此处手动设置提示文字的其它属性，如文字大小，字体等
        pb = findViewById(UniR.getViewID(mContext, "pb"));
        // Lets the hint text wrap over several lines instead of being cut to one.
        tv.setSingleLine(false);
    }

    /**
     * 设置最大值。
     *
     * @param max
     */
    public void setMax(int max) {
        // pb is null before onCreate runs, so calling this before the dialog is shown throws
        // NullPointerException; the same holds for setProgress and setText.
        pb.setMax(max);
    }

    /**
     * 设置下载进度。
     *
     * @param progress
     */
    public void setProgress(int progress) {
        pb.setProgress(progress);
    }

    /**
     * 设置提示文字。
     *
     * @param text
     */
    public void setText(String text) {
        tv.setText(text);
    }
}
