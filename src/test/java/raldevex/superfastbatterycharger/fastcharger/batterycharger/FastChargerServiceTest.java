/*
 * Tests FastChargerService, started the way FastChargingActivity starts it. On a power-connected
 * broadcast it must open MainActivity in a new task. It must open nothing while either screen's
 * isForeground flag is set.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FastChargerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the service as FastChargingActivity does, then leaves both screens out of front. */
    @Before
    public void startAsTheAppDoes() {
        Robolectric.buildActivity(FastChargingActivity.class).setup().stop();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FastChargerService.class.getName(), started.getComponent().getClassName());
        // Only create runs on the service, which is built from the very intent the activity
        // started.
        Robolectric.buildService(FastChargerService.class, started).create();
        FastChargingActivity.isForeground = false;
        MainActivity.isForeground = false;
        // Clears the activities started so far, so powerConnected sees only what the service
        // opens.
        shadowOf(app).clearNextStartedActivities();
    }

    private Intent powerConnected() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Idling the main looper delivers the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void powerConnectOpensMainActivityInANewTask() {
        Intent started = powerConnected();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; the mask
        // checks that bit alone, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void powerConnectOpensNothingOverEitherScreen() {
        MainActivity.isForeground = true;
        // Null means no activity was started.
        assertNull(powerConnected());
        MainActivity.isForeground = false;
        FastChargingActivity.isForeground = true;
        assertNull(powerConnected());
    }
}
