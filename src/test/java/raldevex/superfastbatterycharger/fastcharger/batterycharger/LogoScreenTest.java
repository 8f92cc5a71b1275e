/*
 * Tests LogoScreen's timed hand-off. It must start MainActivity within five seconds of real time
 * and then finish. It must start it only once when recreated during the wait, and start nothing
 * when finished and destroyed first.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LogoScreenTest {
    @Test
    public void splashOpensMainActivityAfterThreeSecondsAndFinishes() throws InterruptedException {
        LogoScreen splash = Robolectric.buildActivity(LogoScreen.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Nothing is started at once; the start waits for the splash.
        assertNull(app.peekNextStartedActivity());

        Intent next = Launch.waitForNextStarted(app, 5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Finishing may follow the start, so this waits up to 20 × 50 = 1000 ms.
        for (int i = 0; i < 20 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rotatingOrLeavingDuringTheSplashOpensMainActivityOnceOrNotAtAll() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<LogoScreen> rotated = Robolectric.buildActivity(LogoScreen.class).setup();
        rotated.recreate();
        assertEquals(MainActivity.class.getName(),
                Launch.waitForNextStarted(app, 5000).getComponent().getClassName());
        // A second start within another second would mean the recreated instance started
        // MainActivity again.
        assertNull(Launch.waitForNextStarted(app, 1000));

        ActivityController<LogoScreen> left = Robolectric.buildActivity(LogoScreen.class).setup();
        left.get().finish();
        left.pause().stop().destroy();
        // Four seconds covers the splash delay, so a late start from the destroyed screen would
        // show up here.
        assertNull(Launch.waitForNextStarted(app, 4000));
    }
}
