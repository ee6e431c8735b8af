/*
 * Robolectric tests of QLocationTool.getCurrentCoord run through the started game. They check the
 * permission request it makes and the result string the game side receives once the permission is
 * granted or refused.
 */
package com.syrivik.game.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class QLocationToolTest {

    /** Without the permission it asks; once granted, the device's next fix answers the game. */
    @Test
    public void getCurrentCoordAsksForPermissionThenAnswersTheDevicesLocation() {
        // Shadowing the started activity's location service lets the test enable a provider and
        // inject a fix by hand.
        MainActivity game = ProgramStart.start();
        ShadowLocationManager device = shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE));
        // The fix below is injected through the network provider, so that provider is enabled
        // first.
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        QLocationTool.getCurrentCoord();
        // Lets queued work run before the last permission request is read back from the activity's
        // shadow.
        GameSide.settle(Duration.ZERO);
        PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        // The coarse-location request is expected under request code 3001.
        assertEquals(3001, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);

        ProgramStart.answerPermissions(true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        device.simulateLocation(fix);
        // The result carries status 1, "OK", then latitude and longitude, here 31.25 and 121.5
        // from the injected fix.
        assertEquals("onCoordResult(1;OK;31.25;121.5)", GameSide.waitFor("onCoordResult"));
    }

    @Test
    public void aRefusedPermissionAnswersError() {
        ProgramStart.start();
        QLocationTool.getCurrentCoord();
        GameSide.settle(Duration.ZERO);
        ProgramStart.answerPermissions(false);
        // A refusal gives status 2, "Error" and zero coordinates, with no fix ever injected.
        assertEquals("onCoordResult(2;Error;0.0;0.0)", GameSide.waitFor("onCoordResult"));
    }
}
