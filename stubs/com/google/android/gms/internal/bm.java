// Stand-in for a Play services internal: a marker annotation with no behaviour.
package com.google.android.gms.internal;

public @interface bm {
}
