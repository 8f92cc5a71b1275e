// Stand-in for a Play services internal: the video controller type, which nothing here calls.
package com.google.android.gms.internal;

public final class aed {
}
