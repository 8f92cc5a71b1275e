package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.aed;

/**
 * Provides a video controller.
 */
public interface l {
  /**
   * Callers get the video controller through this one method.
   */
  aed getVideoController();
}
