// Stand-in for the ads SDK's full-screen ad: an ad service is not rebuilt here. It reaches no
// network, loads nothing, and show() displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  /**
   * The SDK throws here while no ad unit id is set; this stub does not check.
   */
  public void loadAd(AdRequest request) {
  }

  public void show() {
  }
}
