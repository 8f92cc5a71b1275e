// Stand-in for android-gif-drawable's GifImageView: a plain ImageView. The served library decodes
// GIFs in native Android libraries that cannot load on the JVM host, so a GIF shows as a still.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
  public GifImageView(Context context, AttributeSet attrs) {
    // The library loads the src and background attributes as animated GIFs here.
    super(context, attrs);
  }
}
