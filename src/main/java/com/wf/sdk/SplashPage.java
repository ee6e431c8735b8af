/*
 * Shows a full-screen splash image that fades in over two seconds, then looks for numbered
 * follow-up images and fades each in turn, and finally opens the game activity whose class name is
 * stored in a string resource. onCreate hides the system bars, loads the layout and image view by
 * resource name, and starts the chain. Each animation's end callback bumps the shared index and
 * either calls appendAnimation again or hands off to the game. Layout, view, drawables and target
 * class are all looked up by name at runtime, so they must exist in the host app's resources.
 */
package com.wf.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class SplashPage extends Activity {
    ImageView mImage = null;
    private int index = 0;
    private static final String SPLASH_LAYOUT= "wf_splash";
    private static final String SPLASH_IMAGE = "wf_splash_img";
    /**
     * Follow-up image names are this prefix plus index, so after the first fade the drawable
     * looked up is wf_splash1, then wf_splash2, and so on.
     */
    private String defaultName= SPLASH_LAYOUT;
    /**
     * Starts as the bare prefix, so the first image shown is the drawable with the same name as
     * the layout.
     */
    private String imageName = SPLASH_LAYOUT;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature fails once content has been
        // set.
        setFullScreen();
        setContentView(this.getResources().getIdentifier(SPLASH_LAYOUT, "layout", getPackageName()));
        mImage = findViewById(this.getResources().getIdentifier(SPLASH_IMAGE, "id", getPackageName()));
        appendAnimation();
    }

    private void setFullScreen() {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//隐藏导航栏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().setAttributes(lp);
        }

        // On Android 9 and up the layout also extends under the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
            // 设置页面延伸到刘海区显示
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 动态加载所有splash图片进行展示
     */
    private void appendAnimation() {
        AlphaAnimation mFadeInAnimation = new AlphaAnimation(0, 1);
        // With a repeat count of zero the reverse mode has no effect: the fade plays once, from
        // transparent to opaque over 2000 ms.
        mFadeInAnimation.setRepeatMode(Animation.REVERSE);
        mFadeInAnimation.setRepeatCount(0);
        mFadeInAnimation.setDuration(2000);

        // Uses the current imageName; later images reach this line only after the end listener has
        // checked that their id is non-zero.
        mImage.setBackgroundResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mImage.setAnimation(mFadeInAnimation);
        mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: after the first fade index becomes 1 and imageName becomes wf_splash1;
                // if no such drawable exists its id is 0 and the game activity opens instead.
                index++;
                imageName = defaultName + index;
                int mResId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                if (mResId != 0) {
                    appendAnimation();
                } else {
                    startGameActivity();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void startGameActivity() {
        try {
            // A missing string resource or class name is caught and only logged, so in that case
            // the splash stays on screen.
            String mainActivity = getResources().getString(getResources().getIdentifier("WF_Game_Activity", "string", getPackageName()));
            Intent intent = new Intent(this, Class.forName(mainActivity));
            startActivity(intent);
            // Finishing removes the splash so back navigation does not return to it.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
