// Stand-in for a Play services internal: the ads logger, writing to Android's log.
package com.google.android.gms.internal;

import android.util.Log;

public final class lk {
  public static void b(String message, Throwable error) {
    Log.w("Ads", message, error);
  }
}
