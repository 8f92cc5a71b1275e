/*
 * Checks that m.a returns a vs holding the very context, looper, settings and two listeners it was
 * given; the string argument is not checked.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.e;
import com.google.android.gms.common.internal.au;
import com.google.android.gms.internal.vs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientBuilderTest {
    @Test
    public void buildsItsClientFromWhatItIsGiven() {
        Context context = RuntimeEnvironment.getApplication();
        au settings = new au();
        // Empty anonymous implementations are enough, since only identity is compared.
        e.b callbacks = new e.b() { };
        e.c failed = new e.c() { };
        // The cast throws ClassCastException if m.a returns anything but a vs.
        vs client = (vs) new m().a(context, Looper.getMainLooper(), settings, "ignored", callbacks, failed);
        assertSame(context, client.context);
        assertSame(Looper.getMainLooper(), client.looper);
        assertSame(settings, client.settings);
        assertSame(callbacks, client.connectionCallbacks);
        assertSame(failed, client.connectionFailedListener);
    }
}
