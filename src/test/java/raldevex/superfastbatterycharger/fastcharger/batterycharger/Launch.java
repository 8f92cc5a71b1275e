/*
 * Builds LogoScreen and prints its visible texts. It then polls Robolectric's queue of started
 * activities, builds each started app activity from its own intent and prints it. The run ends
 * once nothing starts within half a second.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start: does what Android's launcher does. It opens LogoScreen, lets its splash run out, then
 * brings up each activity that the app starts and prints each screen. Run with
 * `mvn -q test -Dtest=Launch`; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Activity screen = Robolectric.buildActivity(LogoScreen.class).setup().get();
        print(screen);
        // Five seconds, so the splash delay has time to run out before the first wait gives up.
        Intent next = waitForNextStarted(app, 5000);
        while (next != null) {
            if (next.getComponent() == null) {
                // A system screen, such as the permission dialog, is not part of the app.
                System.out.println("== (system) " + next.getAction());
                next = waitForNextStarted(app, 500);
                continue;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity, which
            // ends the run.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            print(Robolectric.buildActivity(type, next).setup().get());
            // Later screens get only 500 ms to appear; a null ends the loop.
            next = waitForNextStarted(app, 500);
        }
    }

    /**
     * Polls the shadow's started-activity queue every 50 ms of real time and returns the first
     * intent found, or null once millis have passed. Each intent read is taken off the queue.
     */
    static Intent waitForNextStarted(ShadowApplication app, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Read once before the loop, so an intent already queued is returned at once even with a
        // zero wait.
        Intent next = app.getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            next = app.getNextStartedActivity();
        }
        return next;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CompoundButton extends TextView, so it must be tested first for its check mark to be
        // printed.
        if (view instanceof CompoundButton) {
            System.out.println("  [" + (((CompoundButton) view).isChecked() ? "x" : " ") + "] "
                    + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
