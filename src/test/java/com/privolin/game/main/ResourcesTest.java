/*
 * Checks, under a plain Application so the game's own application class is not created, that the
 * string resource WF_Game_Activity holds MainActivity's full class name.
 */
package com.privolin.game.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void gameActivityIsNamedByResource() {
        Context context = RuntimeEnvironment.getApplication();
        // getIdentifier gives 0 when no such string exists, and getString(0) then throws, so a
        // missing resource also fails the test.
        int id = context.getResources().getIdentifier("WF_Game_Activity", "string", context.getPackageName());
        assertEquals("com.privolin.game.main.MainActivity", context.getString(id));
    }
}
