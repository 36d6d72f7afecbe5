package com.cylavo.talroVel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Decodes each drawable once and keeps it until reset.
 */
public class BitmapCache {
	private static final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

	public static synchronized Bitmap get(Scene scene, int id) {
		Bitmap bitmap = bitmaps.get(id);
		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			bitmap = BitmapFactory.decodeResource(scene.getContext().getResources(), id, options);
			// Drawn at its own size in the game's coordinates, whatever the canvas density.
			bitmap.setDensity(Bitmap.DENSITY_NONE);
			bitmaps.put(id, bitmap);
		}
		return bitmap;
	}

	public static Bitmap getBitmap(Scene scene, int id) {
		return get(scene, id);
	}

	public static synchronized void reset() {
		bitmaps.clear();
	}
}
