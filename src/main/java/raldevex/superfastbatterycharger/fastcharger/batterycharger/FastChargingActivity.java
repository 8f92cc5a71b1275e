/*
 * Shows live battery readings and a fast charging switch. While the device charges, turning the
 * switch on kills background apps and turns off Wi-Fi, mobile data, Bluetooth and a high screen
 * brightness, and offers a settings prompt for GPS; turning it off turns back on only what was
 * turned off. Two receivers on the battery changed broadcast feed the screen: one fills the level,
 * voltage, temperature, technology, status and health texts and the picture, and the other sets
 * the static isCharging flag and the switch state. The FastChargingMode preference and the *WasOn
 * flags link saveStateAndTurnOff to restoreStates. Public toggle methods that take a View flip one
 * feature each and keep its check box in step.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FastChargingActivity extends Activity {
      private TextView batteryStatusText;
    private TextView batteryHealthText;
    /**
     * The feature boxes reflect what the enable and disable helpers last did, not a fresh reading
     * of the system state.
     */
    CheckBox fastChargeCheckBox, wifiCheckBox, bluetoothCheckBox, mobileDataCheckBox, brightnessCheckBox, gpsCheckBox;
    BluetoothAdapter bluetoothAdapter;
    TextView chargeMessageText;
    ConnectivityManager connectivityManager;
    private TextView batteryLevelText;
    private TextView batteryVoltageText;
    private TextView batteryTemperatureText;
    private TextView batteryTechnologyText;
    /**
     * Caches the last GPS provider reading taken by GPSToggle, saveStateAndTurnOff or
     * restoreStates.
     */
    boolean gpsEnabled;
    /**
     * Set by saveStateAndTurnOff only for features it switched off, and cleared one at a time by
     * restoreStates. They are plain instance fields, so a recreated activity starts with all of
     * them false.
     */
    boolean wifiWasOn, mobileDataWasOn, gpsWasOn, bluetoothWasOn, brightnessWasHigh;
    /**
     * The brightness read just before dimming. It stays 0 until a dim has happened, and
     * brtnessToggle relies on that.
     */
    int savedBrightness;
    GifImageView batteryGifView;
    /**
     * The last level taken from a battery intent, used by updateBatteryImage. It is 0 until the
     * first broadcast arrives.
     */
    int batteryLevel;
    InterstitialAd interstitialAd;
    /**
     * Static, so every instance shares it and it outlives this activity. Only chargerStateReceiver
     * writes it; batteryInfoReceiver and the switch listener read it.
     */
    static boolean isCharging;
    /**
     * The raw EXTRA_STATUS value, or -1 when the intent carries none.
     */
    static int batteryStatus;
    /**
     * Turns each battery changed intent into text on screen, then picks the main picture: the
     * animated gif while charging with fast mode on, otherwise the picture for the current level.
     */
    private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                    .equals(Intent.ACTION_BATTERY_CHANGED)) {

                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                batteryLevelText.setText("Level: " + String.valueOf(level) + "%");

                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                // Voltage arrives in millivolts, so 4123 is shown as 4.123V.
                batteryVoltageText.setText("Voltage: " + String.valueOf(voltage / 1000.0f) + "V");

                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // Temperature arrives in tenths of a degree, so 287 is shown as 28.7c.
                batteryTemperatureText.setText("Temperature: " + String.valueOf(temperature / 10.0f) + "c");

                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                batteryTechnologyText.setText("Technology: " + technology);

                // status management
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Kept in a field so that updateBatteryImage can pick the level picture later,
                // including from the switch listener.
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                String statusString = "Unknown";

                // A status with no case here, such as unknown, leaves the text as Unknown.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusString = "Charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusString = "Dis-charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusString = "Not charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusString = "Full";
                        break;
                }
                batteryStatusText.setText("Status: " + statusString);



                // Health management
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                String healthString = "Unknown";

                // A health code with no case here, such as cold, leaves the text as Unknown.
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthString = "Good";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthString = "Over Heat";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthString = "Dead";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthString = "Over Voltage";
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        healthString = "Unspecified Failure";
                        break;
                }
                batteryHealthText.setText("Health: " + healthString);
            }

            // The picture choice runs outside the action check. A missing preference counts as on,
            // but onCreate writes false before any receiver is registered.
            SharedPreferences prefs = getSharedPreferences("BatteryChangePrefsFile", MODE_PRIVATE);
            if (isCharging && prefs.getBoolean("FastChargingMode", true)) {
                batteryGifView.setBackgroundResource(R.drawable.gif);
            }
            else {
                updateBatteryImage();
            }

        }
    };
    /**
     * Drives the switch from the charging state. When not charging, the switch is hidden, disabled
     * and unchecked, and a plug-in hint is shown. When charging, it is shown, enabled and checked
     * to match the stored FastChargingMode.
     */
    private BroadcastReceiver chargerStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Receive battery status from intent

            batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // Only BATTERY_STATUS_CHARGING counts, so a battery reported as full while still
            // plugged in is treated as not charging and hides the switch.
            isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING;
            if (!isCharging) {
                chargeMessageText.setText("Plug in the Charger");
                // setChecked does not fire the click listener, so unplugging leaves
                // FastChargingMode and the switched-off features as they were.
                fastChargeCheckBox.setChecked(false);
                fastChargeCheckBox.setEnabled(false);
                fastChargeCheckBox.setVisibility(View.INVISIBLE);


            }
            if (isCharging) {
                fastChargeCheckBox.setVisibility(View.VISIBLE);
                SharedPreferences prefs = getSharedPreferences("BatteryChangePrefsFile", MODE_PRIVATE);
                if (prefs.getBoolean("FastChargingMode", true)) {
                    chargeMessageText.setText("Fast Charging Mode is ON");
                    fastChargeCheckBox.setEnabled(true);
                    fastChargeCheckBox.setChecked(true);

                }
                else {
                    chargeMessageText.setText("Turn ON Fast Charging Mode");
                    fastChargeCheckBox.setEnabled(true);
                    fastChargeCheckBox.setChecked(false);
                }

            }

        }
    };
    /**
     * Set in onStart and cleared in onStop; FastChargerService reads it so that it does not open
     * MainActivity on top of this screen.
     */
    static boolean isForeground=false;
    /**
     * Must run after setAdUnitId; onCreate calls it once, immediately after setting the id.
     */
    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Flips Bluetooth based on the adapter's current state. The adapter is fetched again here
     * because disableBluetooth and enableBluetooth use the field.
     */
    public void BlueToothToggle(View view) {

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter.isEnabled()) {
            disableBluetooth();
        }

        else {
            enableBluetooth();
        }


    }
    /**
     * GPS is not switched directly; each branch only shows a dialog that can open the location
     * settings screen.
     */
    public void GPSToggle(View view) {
        LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gpsEnabled) {
            promptDisableGps();
        }
        else {
            promptEnableGps();
        }





    }

    public void WifiToggle(View view) {
        // The interstitial is shown before the Wi-Fi change, on every tap.
        interstitialAd.show();
        // Wi-Fi counts as on when it is enabled, connected or not.
        boolean wifiEnabled = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        if (wifiEnabled)
        {
            disableWifi();
        }
        else {
            enableWifi();
        }


    }
    /**
     * Records which features were on, then turns them off, so that restoreStates turns back on
     * only those. Each flag is set only after its disable call returns. Where the hidden mobile
     * data switch fails, mobileDataWasOn stays false and the GPS, Bluetooth and brightness steps
     * still run.
     */
    public void saveStateAndTurnOff() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // Background processes of every installed non-system app other than this one are killed
        // before any feature is turned off.
        killBackgroundApps();

        boolean mobileDataEnabled = isMobileDataConnected();
        boolean wifiEnabled = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothEnabled = bluetoothAdapter.isEnabled();
        // Stays 0 when the setting cannot be read; 0 is below the threshold of 100, so the screen
        // is left as it is.
        int brightness=0;
        try {
            brightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (wifiEnabled) {
            disableWifi();
            wifiWasOn=true;}
        if (mobileDataEnabled) {
            try {
                disableMobileData();
                mobileDataWasOn=true;
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }}
        // gpsWasOn is set as soon as the prompt is shown, whatever the user answers.
        if (gpsEnabled) {
            promptDisableGps();
            gpsWasOn=true;
        }
        if (bluetoothEnabled) {
            disableBluetooth();
            bluetoothWasOn=true;
        }
        // Brightness above 100 is dimmed to 50 and the old value is kept: a reading of 180 becomes
        // 50, and savedBrightness becomes 180.
        if (brightness > 100) {
            dimScreen();
            brightnessWasHigh=true;
            savedBrightness = brightness;
        }


    }
    /**
     * Writes the system brightness setting, which needs the write settings permission. It then
     * checks the brightness box; dimScreen unchecks it.
     */
    public void setScreenBrightness(int brightnessValue){
        android.provider.Settings.System.putInt(getApplicationContext().getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS,brightnessValue);

        brightnessCheckBox.setChecked(true);

    }
    /**
     * Undoes saveStateAndTurnOff one feature at a time, resetting each flag after its step so that
     * a second call does nothing. If the mobile data call throws, the method exits before GPS,
     * Bluetooth and brightness are handled, and mobileDataWasOn stays true.
     */
    public void restoreStates() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (wifiWasOn){
            enableWifi();
            wifiWasOn=false;
        }
        if (mobileDataWasOn){
            enableMobileData();
            mobileDataWasOn=false;
}
        if (gpsWasOn){
            // GPS is read again, and the enable prompt is offered only if GPS is still off,
            // because the user may have declined to turn it off.
            LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled) {promptEnableGps();}
            gpsWasOn=false;
        }
        if (bluetoothWasOn){
            enableBluetooth();
            bluetoothWasOn=false;
        }
        if (brightnessWasHigh){
            setScreenBrightness(savedBrightness);
            brightnessWasHigh=false;

        }

    }
    /**
     * Dims the screen when it is above 100, and otherwise puts back the saved brightness. For
     * example, at 200 a tap dims to 50 and saves 200; the next tap reads 50 and restores 200.
     */
    public void brtnessToggle(View view) {
        interstitialAd.show();
        int brightnessValue=0;
        try {
            brightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Same threshold as saveStateAndTurnOff. If the screen was never dimmed here,
        // savedBrightness is still 0 and nothing is restored.
        if (brightnessValue > 100) {
            dimScreen();
            savedBrightness = brightnessValue;
        }
        else if (savedBrightness > 0) {


            setScreenBrightness(savedBrightness);
        }


    }


    /**
     * Asks the activity manager to kill the background processes of each installed package that is
     * neither a system app nor this app. This needs the kill background processes permission and
     * does not touch foreground apps.
     */
    public void killBackgroundApps(){

        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = this.getApplicationContext().getPackageManager();

        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        for (ApplicationInfo packageInfo : packages) {
            // A bit test on FLAG_SYSTEM skips preinstalled system apps.
            if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                continue;
            if(packageInfo.packageName.equals(getPackageName()))
                continue;


            mActivityManager.killBackgroundProcesses(packageInfo.packageName);

        }
    }
    /**
     * Requests that Wi-Fi turn on and checks the box without waiting for the change to take
     * effect.
     */
    public void enableWifi(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        wifiCheckBox.setChecked(true);
    }
    public void disableWifi(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
        wifiCheckBox.setChecked(false);
    }
    /**
     * Checks the GPS box first, then shows a dialog that only a button can close. Yes opens the
     * location settings screen and No only closes the dialog, so the actual GPS state is left to
     * the user.
     */
    public void promptEnableGps() {
        gpsCheckBox.setChecked(true);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String message = "Your GPS was Enabled, do you want to Enable it back?";
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                FastChargingActivity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Works like promptEnableGps: it unchecks the box before the user answers, and Yes opens the
     * same location settings screen.
     */
    public void promptDisableGps() {
gpsCheckBox.setChecked(false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String message = "Your GPS seems to be Enabled, do you want to Disable it while Charging?";
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                FastChargingActivity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();

    }
    /**
     * Uses the bluetoothAdapter field, so a caller must set it first. BlueToothToggle and
     * saveStateAndTurnOff set it, and restoreStates reaches enableBluetooth only after
     * saveStateAndTurnOff has run.
     */
    public void disableBluetooth(){
        bluetoothAdapter.disable();
        bluetoothCheckBox.setChecked(false);
    }
    public void enableBluetooth(){
        bluetoothAdapter.enable();
        bluetoothCheckBox.setChecked(true);
    }

    /**
     * Calls ConnectivityManager's non-public setMobileDataEnabled through reflection on the
     * manager obtained in onCreate. If the method is missing or the call fails, the exception
     * propagates and the box stays unchanged.
     */
    public void enableMobileData() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Method setMobileDataEnabledMethod;
        setMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled",
                boolean.class);
        setMobileDataEnabledMethod.setAccessible(true);
        setMobileDataEnabledMethod.invoke(connectivityManager, true);
        mobileDataCheckBox.setChecked(true);
    }
    /**
     * Makes the same reflective call with false. The box is cleared only if the invoke returns
     * normally.
     */
    public void disableMobileData() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Method setMobileDataEnabledMethod;
        setMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled",
                boolean.class);
        setMobileDataEnabledMethod.setAccessible(false);
        setMobileDataEnabledMethod.invoke(connectivityManager, false);
        mobileDataCheckBox.setChecked(false);


    }
    /**
     * Sets system brightness to the fixed value 50, below the threshold of 100 used by
     * saveStateAndTurnOff and brtnessToggle, and unchecks the brightness box.
     */
    public void dimScreen(){
        android.provider.Settings.System.putInt(getApplicationContext().getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS,50);
        brightnessCheckBox.setChecked(false);

    }
    /**
     * Picks a picture by level band: 10 or less, 11 to 30, 31 to 50, 51 to 70, 71 to 85 and 86 to
     * 100, so a level of 45 gives fortypercent. The bands do not overlap, and a level above 100
     * matches none and keeps the previous background.
     */
    public void updateBatteryImage(){
        if (batteryLevel <= 10)
            batteryGifView.setBackgroundResource(R.drawable.critical);
        if (batteryLevel <= 30 && batteryLevel > 10)
            batteryGifView.setBackgroundResource(R.drawable.twentypercent);
        if (batteryLevel <= 50 && batteryLevel > 30)
            batteryGifView.setBackgroundResource(R.drawable.fortypercent);
        if (batteryLevel <= 70 && batteryLevel > 50)
            batteryGifView.setBackgroundResource(R.drawable.sixtypercent);
        if (batteryLevel <= 85 && batteryLevel > 70)
            batteryGifView.setBackgroundResource(R.drawable.eightypercent);
        if (batteryLevel <= 100 && batteryLevel > 85)
            batteryGifView.setBackgroundResource(R.drawable.hunderedpercent);


    }

    /**
     * Mobile data that is on but not connected, or a device without a cellular radio (no mobile
     * network info), is treated as off.
     */
    private boolean isMobileDataConnected() {
        // Uses the connectivityManager field, so onCreate must have run first.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Exceptions from the reflective calls are not caught here and reach the caller.
     */
    public void mobileDateToggle(View view) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        boolean mobileDataEnabled = isMobileDataConnected();
        if (mobileDataEnabled) {
            disableMobileData();
        }
        else {
            enableMobileData();
        }

    }
    @Override
    public void onBackPressed()
    {super.onBackPressed(); interstitialAd.show();}

    /**
     * Binds the views, starts FastChargerService, loads both ads and resets FastChargingMode to
     * off, so every creation of this activity starts with the switch unchecked whatever was stored
     * before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_charging);
        chargeMessageText = findViewById(R.id.textView2);
        batteryGifView = findViewById(R.id.img);
        fastChargeCheckBox = findViewById(R.id.fast);
        wifiCheckBox = findViewById(R.id.ButtonWi);
        bluetoothCheckBox = findViewById(R.id.Buttonbluetooth);
        gpsCheckBox = findViewById(R.id.Buttongps);
        mobileDataCheckBox = findViewById(R.id.Buttonmobiledate);
        brightnessCheckBox = findViewById(R.id.Buttonbrightness);
        batteryLevelText = findViewById(R.id.batterylevel);
        batteryVoltageText = findViewById(R.id.batteryvoltage);
        batteryTemperatureText = findViewById(R.id.batterytemperature);
        batteryTechnologyText = findViewById(R.id.batterytechology);
        batteryStatusText = findViewById(R.id.batterystatus);
        batteryHealthText = findViewById(R.id.batteryhealth);
        connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service is started rather than bound, so it does not stop when this activity is
        // destroyed.
        startService(new Intent(getApplicationContext(), FastChargerService.class));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        loadAdRequest();
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        SharedPreferences prefs = getSharedPreferences("BatteryChangePrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("FastChargingMode", false);
        // commit writes synchronously, so the receivers registered later in onResume already read
        // false.
        editor.commit();
        fastChargeCheckBox.setChecked(false);
        fastChargeCheckBox.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPreferences prefs = getSharedPreferences("BatteryChangePrefsFile", MODE_PRIVATE);
                // A tap while not charging changes nothing; in that state chargerStateReceiver
                // keeps the box hidden and disabled.
                if (isCharging) {
                    // The stored preference decides which way to flip, not the box. The box has
                    // already toggled itself before onClick runs, so each branch sets it
                    // explicitly to match the new mode.
                    if (!prefs.getBoolean("FastChargingMode", true)) {

                        batteryGifView.setBackgroundResource(R.drawable.gif);

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("FastChargingMode", true);
                        editor.commit();
                        chargeMessageText.setText("Fast Charging Mode is ON");
                        fastChargeCheckBox.setChecked(true);
                        try {
                            // Exceptions from the reflective calls are only logged, and the mode
                            // stays on.
                            saveStateAndTurnOff();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("FastChargingMode", false);
                        editor.commit();
                        chargeMessageText.setText("Turn ON Fast Charging Mode");
                        fastChargeCheckBox.setChecked(false);
                        updateBatteryImage();
                        try {
                            restoreStates();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }
        }
        );



    }

    @Override
    public void onPause() {
        super.onPause();
        // Both receivers are removed here and added again in onResume, so the texts, the picture
        // and the switch update only while the activity is resumed.
        unregisterReceiver(chargerStateReceiver);
        unregisterReceiver(batteryInfoReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The battery changed broadcast is sticky, so each receiver gets the current state as soon
        // as it is registered, and the screen fills at once.
        registerReceiver(chargerStateReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(batteryInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


    }
    @Override
    protected void onStart(){
        super.onStart();
        isForeground =true;

    }
    @Override
    protected void onStop(){
        super.onStop();
        isForeground=false;

    }

}
