/*
 * Opens the app's main screen, has a PermissionActivity helper check each permission the app uses,
 * and passes every permission result back to that helper. A button handler starts
 * FastChargingActivity. The static isForeground flag is raised in onStart and lowered in onStop,
 * so it is true only between those two callbacks.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {
    /**
     * FastChargerService reads this so it does not relaunch this screen over itself.
     */
    static boolean isForeground = false;
    /**
     * Set in onCreate; onRequestPermissionsResult uses it, so it must exist before any result is
     * delivered.
     */
    PermissionActivity permissionActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The helper requests through this activity, so the answers come back here.
        permissionActivity = new PermissionActivity(this);
        // The checks run in this fixed order on every create, and each one requests its permission
        // with its own request code when it is missing.
        permissionActivity.checkLocationPermissions();
        permissionActivity.checkBroadcastStickyPermission();
        permissionActivity.checkBluetoothAdminPermission();
        permissionActivity.checkBluetoothPermission();
        permissionActivity.checkWifiStatePermission();
        permissionActivity.checkNetworkStatePermission();
        permissionActivity.checkKillBackgroundProcessesPermission();
        permissionActivity.checkChangeNetworkStatePermission();
        permissionActivity.checkWriteSettingsPermission();
    }

    /**
     * The method is public and takes a View, which is the shape Android requires for an
     * android:onClick handler named in a layout.
     */
    public void openFastCharging(View view) {
        startActivity(new Intent(this, FastChargingActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }
}
