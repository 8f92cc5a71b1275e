// Stand-in for a Play services internal: the client settings, which carry nothing here.
package com.google.android.gms.common.internal;

public final class au {
}
