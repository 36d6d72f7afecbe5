package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.cylavo.talroVel.BitmapCache;

/**
 * A short splash along a cut that could not separate the balls: over six frames a spark runs from
 * the start point to the bounce point. After that the layer is no longer alive.
 */
class Splash extends Layer {
	private static final int[] FRAMES = {R.drawable.spark_1, R.drawable.spark_2, R.drawable.spark_3,
			R.drawable.spark_7, R.drawable.spark_8, R.drawable.spark_11};
	private final PointF start, end;
	private int frameIndex = 0;

	Splash(DartAim owner, GameScene scene, PointF start, PointF end) {
		super(scene, Layer.FOREGROUND);
		this.start = new PointF(start.x, start.y);
		this.end = new PointF(end.x, end.y);
	}

	@Override
	public void draw(Canvas canvas) {
		if (frameIndex >= FRAMES.length) {
			setAlive(false);
			return;
		}
		float t = frameIndex / (float) (FRAMES.length - 1);
		android.graphics.Bitmap spark = BitmapCache.getBitmap(context, FRAMES[frameIndex]);
		canvas.drawBitmap(spark, start.x + (end.x - start.x) * t - spark.getWidth() / 2,
				start.y + (end.y - start.y) * t - spark.getHeight() / 2, paint);
		frameIndex++;
	}
}
