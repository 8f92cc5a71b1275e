/*
 * Listens for the charger being plugged in and opens MainActivity unless MainActivity or
 * FastChargingActivity is currently started. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives exactly as long as the service. onBind returns null, so
 * clients can start the service but not bind to it.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class FastChargerService extends Service {
  public BroadcastReceiver powerConnectedReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Both flags are static fields set in each activity's onStart and cleared in its onStop.
      if (!FastChargingActivity.isForeground && !MainActivity.isForeground) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        // The new task flag is required because the launch comes from the application context, not
        // from an activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(launchIntent);
      }
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    registerReceiver(powerConnectedReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(powerConnectedReceiver);
  }
}
