/*
 * Static helpers: a null-or-empty string check, and drawing a drawable into a new ARGB_8888
 * bitmap.
 */
package com.zenvevia.amp.lib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class Utils {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/**
	 * Draws the drawable into a new bitmap of its intrinsic size.
	 */
	public static Bitmap convertDrawableToBitmap(Drawable drawable) {
		// createBitmap needs a positive width and height, so a drawable with no intrinsic size
		// (-1) makes it throw.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
