/*
 * Splash screen that shows the drawable named game_splash full screen, then starts the game
 * Activity by class name and finishes itself. appendAnimation looks up the drawable at runtime and
 * schedules the shared runnable on a main-looper Handler: 2000 ms later when the image exists, or
 * at once when it does not. The runnable calls startNextActivity. onDestroy removes the runnable
 * so it cannot run after the Activity is gone, and the back key does nothing while the splash is
 * shown.
 */
package com.wf.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/***
 * 开屏页：显示 drawable/game_splash 图片后启动游戏的 Activity
 */
public class SplashActivity extends Activity {
    private String activityName;
    private Handler handler;
    //开屏启动页显示2000ms
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startNextActivity();
        }
    };

    //如果无开屏启动页图片，停留时间为0ms
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        appendAnimation();
    }

    /**
     * 拼接布局
     */
    private void appendAnimation() {
        ImageView imageView_start = new ImageView(this);
        handler = new Handler(getMainLooper());

        // getIdentifier returns 0 when the package has no drawable of that name, and every later
        // branch tests for that 0.
        int imageResourcesId = getResources().getIdentifier("game_splash", "drawable", getPackageName());

        // With an id of 0 this sets no content view, so the window keeps its default background
        // until the game starts.
        setContentView(imageView_start, imageResourcesId);

        activityName = "com.privolin.game.main.MainActivity"; // 游戏启动Activity的完整类名

        if (imageResourcesId == 0) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, 2000);
        }
    }

    private void setContentView(ImageView imageView, int imageResourcesId) {
        if (imageResourcesId != 0) {
            Drawable drawable = getResources().getDrawable(imageResourcesId);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(drawable);
            setContentView(imageView);
        }
    }

    private void startNextActivity() {
        try {
            // The class is loaded by name, so this class has no compile-time reference to the
            // game. If loading or starting fails, the exception is only printed and the splash is
            // not finished.
            Class clazz = Class.forName(activityName);

            startActivity(new Intent(SplashActivity.this, clazz));
            SplashActivity.this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //设置全屏
    private void setFullScreen() {
        // requestWindowFeature must be called before any content is set, which is why onCreate
        // calls setFullScreen before appendAnimation; in the reverse order Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().setAttributes(lp);
        }
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES lets the image extend into the display cutout
        // area on API 28 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }
    //重写onBackPressed 禁用后退键
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

}
