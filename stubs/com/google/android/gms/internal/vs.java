// Stand-in for a Play services internal: a client that keeps what it was built from and connects
// to nothing.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.e;
import com.google.android.gms.common.internal.au;

public final class vs implements a.f {
  public final Context context;
  public final Looper looper;
  public final au settings;
  public final e.b connectionCallbacks;
  public final e.c connectionFailedListener;

  public vs(Context context, Looper looper, au settings, e.b connectionCallbacks,
      e.c connectionFailedListener) {
    this.context = context;
    this.looper = looper;
    this.settings = settings;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
  }
}
