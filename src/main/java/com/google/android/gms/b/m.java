/*
 * Factory method that builds a vs client by passing the context, looper, client settings and both
 * connection callbacks to its constructor.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.au;
import com.google.android.gms.internal.vs;

final class m extends com.google.android.gms.common.api.a.b {
  @Override
  public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, au clientSettings, Object options,
      com.google.android.gms.common.api.e.b connectionCallbacks,
      com.google.android.gms.common.api.e.c connectionFailedListener) {
    return new vs(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
  }
}
