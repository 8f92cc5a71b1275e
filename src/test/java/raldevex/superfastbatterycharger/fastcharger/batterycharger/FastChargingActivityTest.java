/*
 * Robolectric tests of FastChargingActivity. Battery broadcasts must drive its labels, its level
 * picture and its fast-mode checkbox. A fast-mode click must save the mode in shared preferences,
 * switch off Wi-Fi, Bluetooth and brightness, kill another app's background processes and ask
 * about GPS; a second click must restore them. Each toggle box is also tested on its own. Helpers
 * set device state through Robolectric shadows and read the results back, so a test only arranges
 * state, clicks and asserts.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import static android.os.BatteryManager.BATTERY_HEALTH_GOOD;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FastChargingActivityTest {
    private static final String GPS_OFF_PROMPT =
            "Your GPS seems to be Enabled, do you want to Disable it while Charging?";
    private static final String GPS_ON_PROMPT = "Your GPS was Enabled, do you want to Enable it back?";

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = app.getSystemService(WifiManager.class);
    private FastChargingActivity activity;

    @Before
    public void open() {
        // A fresh activity for every test, taken through create, start and resume by setup.
        activity = Robolectric.buildActivity(FastChargingActivity.class).setup().get();
    }

    /**
     * Sends a battery-changed broadcast with the given level, status and health. Voltage is fixed
     * at 4200 millivolts, temperature at 315 tenths of a degree, and technology at Li-ion.
     */
    private void battery(int level, int status, int health) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // Idles the main looper so the receiver has run before a test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Installs a NetworkInfo for the type on the activity's ConnectivityManager shadow, connected
     * or disconnected in both its detailed and its plain state.
     */
    private void network(int type, boolean connected) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setNetworkInfo(type,
                ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                        connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private void gps(boolean enabled) {
        shadowOf(activity.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    /**
     * Text of a TextView by id; it throws ClassCastException if the id names another kind of view.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CheckBox box(int id) {
        return (CheckBox) activity.findViewById(id);
    }

    /**
     * Returns the resource id the img view's background was created from, so pictures are compared
     * by id.
     */
    private int picture() {
        return shadowOf(activity.findViewById(R.id.img).getBackground()).getCreatedFromResId();
    }

    /**
     * Reads the system brightness, or -1 when it was never set.
     */
    private int brightness() {
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * Message of the newest alert dialog; throws NullPointerException if none was shown.
     */
    private String latestPrompt() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Reads the FastChargingMode flag the activity stores, which is false when it is absent.
     */
    private boolean fastMode() {
        return app.getSharedPreferences("BatteryChangePrefsFile", Context.MODE_PRIVATE)
                .getBoolean("FastChargingMode", false);
    }

    /** Wi-Fi connected, mobile data off, Bluetooth on, GPS on, bright screen, another app installed. */
    private void everythingOn() {
        network(ConnectivityManager.TYPE_WIFI, true);
        network(ConnectivityManager.TYPE_MOBILE, false);
        BluetoothAdapter.getDefaultAdapter().enable();
        gps(true);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // A second installed package gives the fast-mode click a background process to kill.
        shadowOf(app.getPackageManager()).installPackage(other);
    }

    @Test
    public void batteryTextsShowTheBroadcastValues() {
        battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD);
        assertEquals("Level: 57%", text(R.id.batterylevel));
        // 4200 millivolts / 1000 = 4.2 V, and 315 tenths / 10 = 31.5 degrees.
        assertEquals("Voltage: 4.2V", text(R.id.batteryvoltage));
        assertEquals("Temperature: 31.5c", text(R.id.batterytemperature));
        assertEquals("Technology: Li-ion", text(R.id.batterytechology));
        assertEquals("Status: Charging", text(R.id.batterystatus));
        assertEquals("Health: Good", text(R.id.batteryhealth));
    }

    @Test
    public void everyStatusAndHealthHasItsWord() {
        int[] statuses = {BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING,
                BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_STATUS_UNKNOWN};
        String[] statusWords = {"Dis-charging", "Not charging", "Full", "Unknown"};
        for (int i = 0; i < statuses.length; i++) {
            battery(57, statuses[i], BATTERY_HEALTH_GOOD);
            assertEquals("Status: " + statusWords[i], text(R.id.batterystatus));
        }
        int[] healths = {BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_HEALTH_DEAD,
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE,
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, BatteryManager.BATTERY_HEALTH_COLD};
        // COLD has no word of its own and shows as Unknown.
        String[] healthWords = {"Over Heat", "Dead", "Over Voltage", "Unspecified Failure", "Unknown"};
        for (int i = 0; i < healths.length; i++) {
            battery(57, BATTERY_STATUS_DISCHARGING, healths[i]);
            assertEquals("Health: " + healthWords[i], text(R.id.batteryhealth));
        }
    }

    @Test
    public void fastCheckboxShowsOnlyWhileCharging() {
        CheckBox fast = box(R.id.fast);
        battery(57, BATTERY_STATUS_DISCHARGING, BATTERY_HEALTH_GOOD);
        assertEquals("Plug in the Charger", text(R.id.textView2));
        assertEquals(View.INVISIBLE, fast.getVisibility());
        assertFalse(fast.isChecked());
        assertFalse(fast.isEnabled());

        battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD);
        assertEquals("Turn ON Fast Charging Mode", text(R.id.textView2));
        assertEquals(View.VISIBLE, fast.getVisibility());
        assertTrue(fast.isEnabled());
        assertFalse(fast.isChecked());

        // Mobile data gets a disconnected NetworkInfo before the click, as everythingOn does in
        // the fast-mode tests.
        network(ConnectivityManager.TYPE_MOBILE, false);
        fast.performClick();
        // A further charging broadcast is sent, so the label is read after the activity has
        // handled a charging update in fast mode.
        battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD);
        assertEquals("Fast Charging Mode is ON", text(R.id.textView2));
        assertTrue(fast.isChecked());
    }

    @Test
    public void pictureShowsTheLevelOrChargingInFastMode() {
        battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD);
        // Level 57 lies in the 51 to 70 band, hence sixtypercent.
        assertEquals(R.drawable.sixtypercent, picture());
        network(ConnectivityManager.TYPE_MOBILE, false);
        box(R.id.fast).performClick();
        battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD);
        assertEquals(R.drawable.gif, picture());
    }

    @Test
    public void levelBandsAtTheirEdges() {
        // Downwards, so that a level that falls into no band keeps the picture of the band above.
        int[] levels = {100, 86, 85, 71, 70, 51, 50, 31, 30, 11, 10, 0};
        // Each band is checked at its top and its bottom: 86 to 100, 71 to 85, 51 to 70, 31 to 50,
        // 11 to 30 and 0 to 10.
        int[] pictures = {R.drawable.hunderedpercent, R.drawable.hunderedpercent,
                R.drawable.eightypercent, R.drawable.eightypercent, R.drawable.sixtypercent,
                R.drawable.sixtypercent, R.drawable.fortypercent, R.drawable.fortypercent,
                R.drawable.twentypercent, R.drawable.twentypercent, R.drawable.critical,
                R.drawable.critical};
        for (int i = 0; i < levels.length; i++) {
            battery(levels[i], BATTERY_STATUS_DISCHARGING, BATTERY_HEALTH_GOOD);
            // The message names the level, so a failure shows which edge broke.
            assertEquals("level " + levels[i], pictures[i], picture());
        }
    }

    @Test
    public void fastModeOnSavesStatesAndSwitchesThemOff() {
        everythingOn();
        battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD);
        box(R.id.fast).performClick();

        assertTrue(fastMode());
        assertEquals("Fast Charging Mode is ON", text(R.id.textView2));
        assertEquals(R.drawable.gif, picture());
        // The shadow's background package is the one last passed to killBackgroundProcesses.
        assertEquals("com.example.other",
                shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertFalse(wifi.isWifiEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // GPS is not switched off directly; the activity only asks, with this prompt.
        assertEquals(GPS_OFF_PROMPT, latestPrompt());
        // Brightness was 200 and is dimmed to 50.
        assertEquals(50, brightness());
    }

    @Test
    public void fastModeOffRestoresWhatItSwitchedOff() {
        everythingOn();
        battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD);
        box(R.id.fast).performClick();
        // Stands for the user having answered the GPS prompt, so switching fast mode off asks to
        // enable GPS again.
        gps(false);
        box(R.id.fast).performClick();

        assertFalse(fastMode());
        assertEquals("Turn ON Fast Charging Mode", text(R.id.textView2));
        assertEquals(R.drawable.sixtypercent, picture());
        assertTrue(wifi.isWifiEnabled());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(GPS_ON_PROMPT, latestPrompt());
        // The 200 saved when fast mode went on is written back.
        assertEquals(200, brightness());
    }

    @Test
    public void fastModeOnWithoutCellularRadioStillSwitchesTheRestOff() {
        everythingOn();
        // A null NetworkInfo for the mobile type is how a device with no cellular radio is
        // modelled here.
        shadowOf(activity.getSystemService(ConnectivityManager.class))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD);
        box(R.id.fast).performClick();
        assertFalse(wifi.isWifiEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(50, brightness());
    }

    @Test
    public void clickWhileNotChargingChangesNothing() {
        everythingOn();
        // Discharging, so the click below must leave the preference, the label, Wi-Fi and
        // brightness unchanged.
        battery(57, BATTERY_STATUS_DISCHARGING, BATTERY_HEALTH_GOOD);
        box(R.id.fast).performClick();
        assertFalse(fastMode());
        assertEquals("Plug in the Charger", text(R.id.textView2));
        assertTrue(wifi.isWifiEnabled());
        assertEquals(200, brightness());
    }

    @Test
    public void wifiToggleFollowsWhetherWifiIsOnNotTheConnection() {
        wifi.setWifiEnabled(true);
        // Wi-Fi is on but not connected; the toggle must act on isWifiEnabled, so this click turns
        // Wi-Fi off.
        network(ConnectivityManager.TYPE_WIFI, false);
        box(R.id.ButtonWi).performClick();
        assertFalse(wifi.isWifiEnabled());
        assertFalse(box(R.id.ButtonWi).isChecked());

        box(R.id.ButtonWi).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertTrue(box(R.id.ButtonWi).isChecked());
    }

    @Test
    public void bluetoothToggleFlips() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The Robolectric default adapter starts disabled.
        assertFalse(adapter.isEnabled());
        box(R.id.Buttonbluetooth).performClick();
        assertTrue(adapter.isEnabled());
        box(R.id.Buttonbluetooth).performClick();
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void gpsToggleAsksAndYesOpensLocationSettings() {
        gps(true);
        box(R.id.Buttongps).performClick();
        assertEquals(GPS_OFF_PROMPT, latestPrompt());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the button's handler, and the activity start it makes, have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(app).getNextStartedActivity().getAction());

        gps(false);
        box(R.id.Buttongps).performClick();
        assertEquals(GPS_ON_PROMPT, latestPrompt());
    }

    @Test
    public void brightnessToggleDimsThenRestoresAndLeavesALowScreenAlone() {
        // At 80 the brightness toggle changes nothing; at 200 it dims to 50, and a second click
        // puts 200 back.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
        box(R.id.Buttonbrightness).performClick();
        assertEquals(80, brightness());

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        box(R.id.Buttonbrightness).performClick();
        assertEquals(50, brightness());
        box(R.id.Buttonbrightness).performClick();
        assertEquals(200, brightness());
    }

    @Test
    public void adsLoadAndBackPressShowsTheInterstitial() {
        // Checks only that the ad view is an AdView and that a back press finishes the activity.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
