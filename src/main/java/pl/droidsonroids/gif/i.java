/*
 * Attribute tables for two GIF views; each int constant is a position in its array, so
 * GifTextureView_isOpaque = 1 selects the second entry.
 */
package pl.droidsonroids.gif;

public final class i {
	public static final class a {
		public static final int GifTextureView_gifSource = 0;
		public static final int GifTextureView_isOpaque = 1;
		public static final int[] GifTextureView = new int[]{2130772150, 2130772151};

		public static final int GifView_freezesAnimation = 0;
		public static final int[] GifView = new int[]{2130772152};

	}
}
