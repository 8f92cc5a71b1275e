// Stand-in for a Play services internal: an API, with its client builder (b) and client (f) types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.au;

public final class a {
  public abstract static class b {
    public abstract f a(Context context, Looper looper, au clientSettings, Object options,
        e.b connectionCallbacks, e.c connectionFailedListener);
  }

  public interface f {
  }
}
