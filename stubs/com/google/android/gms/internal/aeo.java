// Stand-in for a Play services internal: the ad container's delegate. It keeps the listener, the
// sizes and the ad unit id that com.google.android.gms.ads.d.b forwards to it.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class aeo {
  private AdListener listener;
  private AdSize[] sizes;
  private String adUnitId;

  public final void a(AdListener listener) {
    this.listener = listener;
  }

  public final void a(AdSize[] sizes) {
    this.sizes = sizes;
  }

  public final void a(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public final AdListener b() {
    return listener;
  }

  /** The first size; throws NullPointerException while no size is set. */
  public final AdSize c() {
    return sizes[0];
  }

  public final String e() {
    return adUnitId;
  }
}
