// Stand-in for the ads SDK's full-screen ad: an ad service is not rebuilt here. It reaches no
// network, and show() displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  private final Context context;
  private String adUnitId;
  private AdRequest request;

  public InterstitialAd(Context context) {
    this.context = context;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request) {
    this.request = request;
  }

  public void show() {
  }
}
