/*
 * Lays out an ad view that places at most one child, centred in its own bounds, and passes
 * listener, size and ad unit calls to a delegate. onMeasure sizes the view to its first visible
 * child, or to the pixel size of the ad size when there is no such child. onLayout then centres
 * that same child using the size measured there. The delegate is the only state, so all six ad
 * accessors depend on the constructor having created it.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.aeo;
import com.google.android.gms.internal.bm;
import com.google.android.gms.internal.lk;

/**
 * Ad view container that centers its first child.
 */
@bm
public final class b extends ViewGroup {

  /**
   * Created once in the constructor and never replaced; every ad getter and setter reads or writes
   * through it.
   */
  private aeo delegate;

  public final AdListener getAdListener() {
    return delegate.b();
  }

  public final AdSize getAdSize() {
    return delegate.c();
  }

  public final String getAdUnitId() {
    return delegate.e();
  }

  @Override
  protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Only the first child is placed. A gone child takes no space.
    View view = getChildAt(0);
    if (view == null || view.getVisibility() == View.GONE) {
      return;
    }
    // These are the sizes set by measureChild in onMeasure, so layout depends on measurement
    // having run first.
    int childWidth = view.getMeasuredWidth();
    int childHeight = view.getMeasuredHeight();
    // Half of the spare width becomes the left offset, relative to this view: a 320 wide view
    // holding a 300 wide child gives (320 - 300) / 2 = 10. A child wider than the view gets a
    // negative offset and overhangs both sides.
    int childLeft = (right - left - childWidth) / 2;
    int childTop = (bottom - top - childHeight) / 2;
    view.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width;
    int height;

    // With no visible child, the view still reserves room for the configured ad size, so the slot
    // keeps its size while it is empty.
    View childAt = getChildAt(0);
    if (childAt == null || childAt.getVisibility() == View.GONE) {
      AdSize size = null;
      // A NullPointerException from the delegate is logged and treated as having no size, which
      // gives 0 by 0 before the minimums apply.
      try {
        size = getAdSize();
      } catch (NullPointerException e) {
        lk.b("Unable to retrieve ad size.", e);
      }
      Context context = getContext();
      if (size != null) {
        width = size.getWidthInPixels(context);
        height = size.getHeightInPixels(context);
      } else {
        width = 0;
        height = 0;
      }
    } else {
      measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
      width = childAt.getMeasuredWidth();
      height = childAt.getMeasuredHeight();
    }
    // resolveSize then keeps this value under an UNSPECIFIED spec, clamps it under AT_MOST, and
    // replaces it under EXACTLY.
    width = Math.max(width, getSuggestedMinimumWidth());
    height = Math.max(height, getSuggestedMinimumHeight());
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  public final void setAdListener(AdListener listener) {
    delegate.a(listener);
  }

  public final void setAdSize(AdSize size) {
    // The single size is wrapped in a one-element array because the delegate setter takes an array
    // of sizes.
    delegate.a(new AdSize[]{size});
  }

  public final void setAdUnitId(String adUnitId) {
    delegate.a(adUnitId);
  }

  protected b(Context context) {
    super(context);
    delegate = new aeo();
  }
}
