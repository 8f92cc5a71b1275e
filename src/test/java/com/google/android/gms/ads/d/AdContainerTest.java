/*
 * Robolectric tests of the container view b. It must place its first child centred within its own
 * bounds. With no visible child, it must measure to its AdSize in pixels, or to zero when it has
 * no AdSize.
 */
package com.google.android.gms.ads.d;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each method, so each test starts with an empty
     * container.
     */
    private final b container = new b(context);
    private static final int UNSPECIFIED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    @Test
    public void centresItsFirstChild() {
        View child = new View(context);
        child.setLayoutParams(new ViewGroup.LayoutParams(300, 50));
        container.addView(child);
        container.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        container.layout(0, 0, 320, 100);
        // Centring in 320 by 100 gives a left of (320 - 300) / 2 = 10 and a top of (100 - 50) / 2
        // = 25, so the right is 310 and the bottom is 75.
        assertEquals(10, child.getLeft());
        assertEquals(25, child.getTop());
        assertEquals(310, child.getRight());
        assertEquals(75, child.getBottom());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void withNoVisibleChildMeasuresToItsAdSizeOrNothing() {
        View gone = new View(context);
        gone.setVisibility(View.GONE);
        container.addView(gone);
        container.measure(UNSPECIFIED, UNSPECIFIED);
        assertEquals(0, container.getMeasuredWidth());
        assertEquals(0, container.getMeasuredHeight());

        container.setAdSize(new AdSize(320, 50));
        container.measure(UNSPECIFIED, UNSPECIFIED);
        // The hdpi qualifier gives a density of 1.5, so the 320 by 50 ad size measures 480 by 75
        // pixels.
        assertEquals(480, container.getMeasuredWidth());
        assertEquals(75, container.getMeasuredHeight());
    }
}
