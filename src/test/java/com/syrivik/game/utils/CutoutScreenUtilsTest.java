package com.syrivik.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CutoutScreenUtilsTest {

    /**
     * The game's window is full screen into the cutout area with the bars hidden. Robolectric's
     * window insets carry no display cutout (even with one set on the display), so the posted
     * check finds none and isCutoutScreen answers false.
     */
    @Test
    public void mainActivityShowsRealFullScreenAndChecksForACutout() {
        MainActivity game = ProgramStart.start();
        GameSide.settle(Duration.ZERO);

        WindowManager.LayoutParams attributes = game.getWindow().getAttributes();
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);
        int hidden = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(hidden, game.getWindow().getDecorView().getSystemUiVisibility() & hidden);
        assertFalse(CutoutScreenUtils.isCutoutScreen());
    }
}
