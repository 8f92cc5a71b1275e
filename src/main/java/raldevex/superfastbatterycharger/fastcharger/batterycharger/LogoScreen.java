/*
 * Splash screen that waits about three seconds on a background thread, then opens MainActivity and
 * finishes itself. onDestroy interrupts the thread, which ends the wait early.
 */
package raldevex.superfastbatterycharger.fastcharger.batterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LogoScreen extends Activity{
    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_screen);
        thread = new Thread(){

            // start counts elapsed milliseconds in steps of 100, so a duration of 3000 means 30
            // sleeps.
            long duration=3000,start=0;
            @Override
            public void run() {
                try {
                    super.run();
                    while (start<duration) {
                        sleep(100);
                        start=start+100;
                    }
                }  catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    // A splash that was left or rotated away (onDestroy interrupts the wait) opens
                    // nothing. finish then removes the splash screen from the back stack.
                    if (!isFinishing() && !isDestroyed()) {
                        Intent mainActivityIntent = new Intent(LogoScreen.this,MainActivity.class);
                        startActivity(mainActivityIntent);
                        finish();
                    }
                }
            }
        };
        thread.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting makes sleep throw, which ends the loop; the finally block then sees the
        // destroyed activity and opens nothing.
        thread.interrupt();
    }
}
