/*
 * Tests MainActivity with Robolectric: its button and foreground flag, which permissions it
 * requests on create, the PermissionActivity helper's checks and request codes, and the toasts
 * shown when results are handed back through the activity. Permissions are granted or denied on
 * the application shadow before the activity is built. WRITE_SETTINGS is set through AppOpsManager
 * instead.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every permission that MainActivity's checks cover; grantedMainActivity grants all of them at
     * once.
     */
    private static final String[] ALL = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BROADCAST_STICKY, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.KILL_BACKGROUND_PROCESSES,
            Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.WRITE_SETTINGS};

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity grantedMainActivity() {
        shadowOf(app).grantPermissions(ALL);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * WRITE_SETTINGS is an app op, so it is allowed or refused through AppOpsManager for this
     * app's uid and package, not granted like the others.
     */
    private void writeSettings(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void buttonOpensFastChargingAndForegroundFollowsStartAndStop() {
        shadowOf(app).grantPermissions(ALL);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Only create and start run, so onStart has raised the flag without a resume.
        controller.create().start();
        assertTrue(MainActivity.isForeground);

        controller.get().findViewById(R.id.fastCharging).performClick();
        assertEquals(FastChargingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        controller.stop();
        assertFalse(MainActivity.isForeground);
    }

    @Test
    public void requestsWhatIsMissingAndNothingWhenAllIsGranted() {
        // Write settings is refused and no permission is granted, so every check finds something
        // missing.
        writeSettings(AppOpsManager.MODE_ERRORED);
        MainActivity missing = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest last = shadowOf(missing).getLastRequestedPermission();
        // Code 15 with CHANGE_NETWORK_STATE is the last runtime request. This matches onCreate,
        // where the change-network check comes just before the write-settings check.
        assertEquals(15, last.requestCode);
        assertEquals(Manifest.permission.CHANGE_NETWORK_STATE, last.requestedPermissions[0]);
        // Writing settings is granted on the system's own screen, not by a runtime request.
        Intent settings = shadowOf(app).getNextStartedActivity();
        // Other started activities are skipped until the write-settings screen; if none is queued,
        // settings becomes null and the loop throws.
        while (!Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(app).getNextStartedActivity();
        }
        // The package: URI points the settings screen at this app.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Cleared so that only the starts made by the next activity are seen.
        shadowOf(app).clearNextStartedActivities();
        // With everything granted and write settings allowed, no permission is requested and no
        // screen is opened.
        assertNull(shadowOf(grantedMainActivity()).getLastRequestedPermission());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eitherLocationPermissionIsEnough() {
        MainActivity activity = grantedMainActivity();
        PermissionActivity helper = activity.permissionActivity;
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only fine location is denied and coarse is still granted, so the check passes.
        assertTrue(helper.checkLocationPermissions());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Fine is back and coarse is denied, so it passes again; neither case made a request.
        assertTrue(helper.checkLocationPermissions());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(helper.checkLocationPermissions());
        // With both denied the check fails and requests with code 4.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aMissingPermissionIsRequestedWithItsCode() {
        MainActivity activity = grantedMainActivity();
        assertTrue(activity.permissionActivity.checkBluetoothPermission());
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH);
        assertFalse(activity.permissionActivity.checkBluetoothPermission());
        PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        // Bluetooth is requested with code 11, with its permission as the first entry.
        assertEquals(11, last.requestCode);
        assertEquals(Manifest.permission.BLUETOOTH, last.requestedPermissions[0]);
    }

    @Test
    public void resultsHandedToMainActivityShowTheHelpersToasts() {
        MainActivity activity = grantedMainActivity();
        String[] wifi = {Manifest.permission.ACCESS_WIFI_STATE};
        // Code 12 is wifi state; the toast follows the first grant result.
        activity.onRequestPermissionsResult(12, wifi, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("ACCESS_WIFI_STATE Granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(12, wifi, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("ACCESS_WIFI_STATE Denied", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        // Code 3 with empty arrays still gives a toast, the denied one.
        assertEquals("AccecesFINE Denied", ShadowToast.getTextOfLatestToast());

        int before = ShadowToast.shownToastCount();
        // Code 2 shows three toasts, with the phone-state one last.
        activity.onRequestPermissionsResult(2, wifi, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(before + 3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("PermissionCall Granted"));
        assertTrue(ShadowToast.showedToast("Cantact_Raed Granted"));
        assertEquals("Phone State Permission Granted", ShadowToast.getTextOfLatestToast());

        activity.onRequestPermissionsResult(99, wifi, new int[]{PackageManager.PERMISSION_GRANTED});
        // An unknown code such as 99 shows no toast.
        assertEquals(before + 3, ShadowToast.shownToastCount());
    }
}
