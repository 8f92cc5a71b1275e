/*
 * Wraps a caller-supplied Context to check Android permissions one at a time and to ask for any
 * that are missing. Each check method reads the current grant state. When the permission is not
 * granted, it asks through ActivityCompat with a fixed request code and returns false at once,
 * without waiting for the answer, so callers must check again later to learn the outcome. The
 * stored context is the shared state behind every call: it is used to read grant state, show
 * toasts and start screens, and it is cast to Activity whenever a request is made.
 * onRequestPermissionsResult maps each request code back to a short toast that names the
 * permission and says whether it was granted.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Although this type extends Activity, every platform call below goes through the stored context
 * rather than through this instance.
 */
public class PermissionActivity extends Activity {
    /**
     * Supplied once by the constructor and never replaced; it must be an Activity for any request
     * to be made, because the request calls cast it.
     */
    private Context context;

    /**
     * Nothing is validated here; a wrong kind of Context only shows up when a check method first
     * needs to issue a request.
     */
    public PermissionActivity(Context context) {
        this.context = context;
    }

    /**
     * Returns true when at least one of fine or coarse location is already granted, and false
     * after requesting both when neither is.
     */
    public boolean checkLocationPermissions() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.ACCESS_FINE_LOCATION);
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.ACCESS_COARSE_LOCATION);
        // The request branch needs both permissions to be missing: with fine denied and coarse
        // granted, the second comparison is false, so nothing is requested and the method returns
        // true.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine and coarse are requested in two separate calls with codes 3 and 4, so each
            // answer arrives on its own and is handled by its own case below.
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
            // False means only that a request was started, not that the user refused; the answer
            // comes later through the result callback.
            isPermission = false;
        }
        return isPermission;
    }
    /**
     * Returns true if already granted. Otherwise it requests with code 9 and returns false before
     * the user answers. The remaining check methods follow the same pattern with codes 10 to 15.
     */
    public boolean checkBroadcastStickyPermission() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.BROADCAST_STICKY);
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.BROADCAST_STICKY) != PackageManager.PERMISSION_GRANTED) {
            // This cast throws ClassCastException if the stored context is not an Activity, but
            // only on the path where the permission is missing.
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.BROADCAST_STICKY}, 9);
            isPermission = false;
        }
        return isPermission;
    }
    /**
     * Same pattern as above with request code 10; its outcome is reported by case 10 of the result
     * handler.
     */
    public boolean checkBluetoothAdminPermission() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.BLUETOOTH_ADMIN);
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 10);
            isPermission = false;
        }
        return isPermission;
    }
    /**
     * Request code 11, reported by case 11.
     */
    public boolean checkBluetoothPermission() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.BLUETOOTH);
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.BLUETOOTH}, 11);
            isPermission = false;
        }
        return isPermission;
    }
    /**
     * Request code 12, reported by case 12.
     */
    public boolean checkWifiStatePermission() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.ACCESS_WIFI_STATE);
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 12);
            isPermission = false;
        }
        return isPermission;
    }
    /**
     * Request code 13, reported by case 13.
     */
    public boolean checkNetworkStatePermission() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.ACCESS_NETWORK_STATE);
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 13);
            isPermission = false;
        }
        return isPermission;
    }
    /**
     * Request code 14, reported by case 14.
     */
    public boolean checkKillBackgroundProcessesPermission() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.KILL_BACKGROUND_PROCESSES);
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.KILL_BACKGROUND_PROCESSES) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.KILL_BACKGROUND_PROCESSES}, 14);
            isPermission = false;
        }
        return isPermission;
    }
    /**
     * Request code 15, reported by case 15.
     */
    public boolean checkChangeNetworkStatePermission() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.CHANGE_NETWORK_STATE);
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CHANGE_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.CHANGE_NETWORK_STATE}, 15);
            isPermission = false;
        }
        return isPermission;
    }
    /**
     * WRITE_SETTINGS is not granted by a runtime dialog: the system's settings screen for this app
     * is opened instead, and no result comes back.
     */
    public boolean checkWriteSettingsPermission() {
        boolean isPermission = true;
        ContextCompat.checkSelfPermission(this.context,Manifest.permission.WRITE_SETTINGS);
        // The decision uses Settings.System.canWrite, which reports whether this app may change
        // system settings; when it is true, no screen is opened and the method returns true.
        if (!Settings.System.canWrite(this.context)) {
            // The package: URI is built from this app's own package name, so the opened settings
            // screen is scoped to this app; it is launched from the stored context.
            this.context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + this.context.getPackageName())));
            // False here means the user still has to turn on the switch in the settings screen;
            // since no result is delivered back, the caller has to call this method again to see
            // the new state.
            isPermission = false;
        }
        return isPermission;
    }
    String[] permissions = new String[]{
            Manifest.permission.READ_SMS,
             Manifest.permission.SEND_SMS
            };

    /**
     * Request codes 3, 4 and 9 to 15 match the codes issued by the check methods above. Codes 1, 2
     * and 5 to 8 and 16 are not issued by any check in this class. Each branch only shows a toast;
     * nothing is stored or retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case reads the answer to one request code and shows a short toast on the stored
        // context; cases 2 and 7 carry the existing fall-through markers.
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which the platform delivers when the request was
                // interrupted, counts as denied. Only index 0 is read, because every request in
                // this class carries a single permission.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context, "PermissionSMS Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context, "PermissionSMS Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"PermissionCall Denied", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.context,"PermissionCall Granted", Toast.LENGTH_SHORT).show();
                }
                // falls through
            case 7:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"Cantact_Raed Denied", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.context,"Cantact_Raed Granted", Toast.LENGTH_SHORT).show();
                }
                // falls through
            case 8:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context, "Phone State Permission Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"Phone State Permission Granted",Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for the fine location request that checkLocationPermissions issues with code
            // 3.
            case 3:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"AccecesFINE Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context, "AccecesFINE Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for the coarse location request that checkLocationPermissions issues with
            // code 4.
            case 4:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"AccecesCOARSE Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"AccecesCOARSE Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Unlike the other cases, both branches here end at one shared return, which has the
            // same effect.
            case 5:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"PermissionSMS Denied",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.context,"PermissionSMS Granted",Toast.LENGTH_SHORT).show();
                }
                return;
            case 6:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"PermissionCamera Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"PermissionCamera Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for checkBroadcastStickyPermission; a denial here is reported only by the
            // toast, and that check method keeps returning false until the permission is granted.
            case 9:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"BROADCAST_STICKY Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"BROADCAST_STICKY Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for the request made with code 10 by checkBluetoothAdminPermission.
            case 10:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"BLUETOOTH_ADMIN Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"BLUETOOTH_ADMIN Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for the request made with code 11 by checkBluetoothPermission.
            case 11:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"BLUETOOTH Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"BLUETOOTH Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for the request made with code 12 by checkWifiStatePermission.
            case 12:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context, "ACCESS_WIFI_STATE Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"ACCESS_WIFI_STATE Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for the request made with code 13 by checkNetworkStatePermission.
            case 13:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context, "ACCESS_NETWORK_STATE Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"ACCESS_NETWORK_STATE Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for the request made with code 14 by checkKillBackgroundProcessesPermission.
            case 14:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"KILL_BACKGROUND_PROCESSES Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"KILL_BACKGROUND_PROCESSES Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Answer for the request made with code 15 by checkChangeNetworkStatePermission.
            case 15:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"CHANGE_NETWORK_STATE Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"CHANGE_NETWORK_STATE Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // checkWriteSettingsPermission opens a settings screen rather than making a runtime
            // request, so it never produces this code itself.
            case 16:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.context,"WRITE_SETTINGS Denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.context,"WRITE_SETTINGS Granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Results for any request code not listed above are dropped with no toast.
            default:
                return;
        }
    }
}
