/*
 * Plays a short spark around a fixed centre point, one frame per draw call, then paints the level
 * background back over the spark's area and retires itself. getClipShape builds the rectangle to
 * repaint and cuts it at a band edge at 135/800 of the screen height. A spark reaching above that
 * edge raises the scene's hitCount once, and the last frame lowers it again. The repaint leaves
 * out the launcher target's shape and picks the background from worldIndex/12 and stage.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;

import java.util.LinkedList;

public class SparkEffect extends Layer {
	/**
	 * Centre of the spark; each frame bitmap is drawn so that this point is its middle.
	 */
	private float posX;
	private float posY;
	/**
	 * Size of spark_1, used to centre all six frames and to size the clip rectangle.
	 */
	private float width;
	private float height;
	private int frameIndex;
	/**
	 * Set the first time getClipShape finds the spark reaching above the band edge, so hitCount
	 * rises once and falls once per spark.
	 */
	private boolean clipped = false;
	private GameScene world;
	
	public SparkEffect(GameScene world, float x, float y){
		super(world, Layer.FOREGROUND);
		this.world = world;
		posX = x;
		posY = y;
		width = BitmapCache.getBitmap(world, R.drawable.spark_1)
				.getWidth();
		height = BitmapCache.getBitmap(world, R.drawable.spark_1)
				.getHeight();
		frameIndex = 0;
	}
	
	@Override
	public void draw(Canvas canvas){
		// Called first on every frame, even those that only draw the spark, so hitCount is raised
		// on the first draw rather than at repaint time.
		getClipShape();
		// Frames 0 to 5 show spark_1, 2, 3, 7, 8 and 11 in turn; frames 6 and 7 repaint the
		// background.
		switch (frameIndex){
			case 0:
				canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.spark_1),
						posX - width/2, posY - height/2, paint);
				frameIndex++;
				break;
			case 1:
				canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.spark_2),
						posX - width/2, posY - height/2, paint);
				frameIndex++;
				break;
			case 2:
				canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.spark_3),
						posX - width/2, posY - height/2, paint);
				frameIndex++;
				break;
			case 3:
				canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.spark_7),
						posX - width/2, posY - height/2, paint);
				frameIndex++;
				break;
			case 4:
				canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.spark_8),
						posX - width/2, posY - height/2, paint);
				frameIndex++;
				break;
			case 5:
				canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.spark_11),
						posX - width/2, posY - height/2, paint);
				frameIndex++;
				break;
			case 6:
				frameIndex++;
				// repaint the background over the spark area, except where the mask shape lies
				canvas.save();
				// Repaint is limited to the spark's rectangle minus the launcher target's shape,
				// so the target's area is left as it is.
				canvas.clipPath(getClipShape().toPath());
				canvas.clipPath(world.motion.launcher.target.toPath(),
						Region.Op.DIFFERENCE);
				// worldIndex/12 groups levels twelve at a time, so worldIndex 25 gives group 2.
				// Stage 1 uses the _a backgrounds and stage 2 the plain ones; any other stage, or
				// a group of 4 or more, paints nothing.
				if (world.worldIndex/12 == 0 && world.stage==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_0111_a),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 1 && world.stage==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_1121_a),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 2 && world.stage==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_2131_a),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 3 && world.stage==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_3141_a),
							0.0f, 0.0f, paint);
				}
				
					if (world.worldIndex/12 == 0 && world.stage ==2) {
						canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_0111),
								0.0f, 0.0f, paint);
					} else if (world.worldIndex/12 == 1 && world.stage ==2) {
						canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_1121),
								0.0f, 0.0f, paint);
					} else if (world.worldIndex/12 == 2 && world.stage ==2) {
						canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_2131),
								0.0f, 0.0f, paint);
					} else if (world.worldIndex/12 == 3 && world.stage ==2) {
						canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_3141),
								0.0f, 0.0f, paint);
					} 
				canvas.restore();
				break;
			case 7:
				// Frame 7 repeats the repaint of frame 6 without advancing frameIndex, and then
				// the effect marks itself dead.
				canvas.save();
				canvas.clipPath(getClipShape().toPath());
				canvas.clipPath(world.motion.launcher.target.toPath(),
						Region.Op.DIFFERENCE);
				
				if (world.worldIndex/12 == 0 && world.stage==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_0111_a),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 1 && world.stage==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_1121_a),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 2 && world.stage==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_2131_a),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 3 && world.stage==1) {
					canvas.drawBitmap(BitmapCache.getBitmap(world, R.drawable.bg_3141_a),
							0.0f, 0.0f, paint);
				}
				if (world.worldIndex/12 == 0 && world.stage ==2) {
					canvas.drawBitmap(
							BitmapCache.getBitmap(world, R.drawable.bg_0111),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 1 && world.stage ==2) {
					canvas.drawBitmap(
							BitmapCache.getBitmap(world, R.drawable.bg_1121),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 2 && world.stage ==2) {
					canvas.drawBitmap(
							BitmapCache.getBitmap(world, R.drawable.bg_2131),
							0.0f, 0.0f, paint);
				} else if (world.worldIndex/12 == 3 && world.stage ==2) {
					canvas.drawBitmap(
							BitmapCache.getBitmap(world, R.drawable.bg_3141),
							0.0f, 0.0f, paint);
				}
				canvas.restore();

				setAlive(false);
				// Undoes the single increment made when the spark first reached above the band
				// edge.
				if (clipped){
					world.hitCount--;
				}
				break;
		}
	}
	
	/**
	 * Returns a new rectangle on each call; only the first call that finds the spark above the
	 * band edge changes scene state. Example: a screen height of 800 puts the edge at 135; a spark
	 * 60 tall centred at y 150 spans 120 to 180, so the second branch yields a rectangle from 135
	 * to 180.
	 */
	public com.cylavo.dartNinja.shapes.Polygon getClipShape() {
		com.cylavo.dartNinja.shapes.Polygon clipShape = null;
		// The whole spark lies below the band edge: the full bounding rectangle is used and
		// nothing is counted.
		if (posY - height/2 > screenHeight*135/800.0F) {
			LinkedList<PointF> vertices = new LinkedList<PointF>();
			vertices.add(new PointF(posX - width/2 , posY - height/2));
			vertices.add(new PointF(posX + width/2 , posY - height/2));
			vertices.add(new PointF(posX + width/2 , posY + height/2));
			vertices.add(new PointF(posX - width/2 , posY + height/2));

			LinkedList<Integer> indices = new LinkedList<Integer>();
			// Four zero indices are passed along with the four corners in all three branches.
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			clipShape = new com.cylavo.dartNinja.shapes.Polygon(
					vertices, indices);
		} else if (posY + height/2 > screenHeight*135/800.0F) {
			// the spark reaches into the top band: count it once and clip it at the band
			if (!clipped){
				world.hitCount++;
				clipped = true;
			}
			LinkedList<PointF> vertices = new LinkedList<PointF>();
			vertices.add(new PointF(posX - width/2 , screenHeight*135/800.0F));
			vertices.add(new PointF(posX + width/2 , screenHeight*135/800.0F));
			vertices.add(new PointF(posX + width/2 , posY + height/2));
			vertices.add(new PointF(posX - width/2 , posY + height/2));
			
			LinkedList<Integer> indices = new LinkedList<Integer>();
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			clipShape = new com.cylavo.dartNinja.shapes.Polygon(
					vertices, indices);
		} else {
			// The spark lies wholly above the edge: it is counted as in the partial case, with the
			// same four corners built from the band edge and the spark's bottom.
			if (!clipped){
				world.hitCount++;
				clipped = true;
			}
			LinkedList<PointF> vertices = new LinkedList<PointF>();
			vertices.add(new PointF(posX - width/2 , screenHeight*135/800.0F));
			vertices.add(new PointF(posX + width/2 , screenHeight*135/800.0F));
			vertices.add(new PointF(posX + width/2 , posY + height/2));
			vertices.add(new PointF(posX - width/2 , posY + height/2));

			LinkedList<Integer> indices = new LinkedList<Integer>();
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			indices.add(Integer.valueOf(0));
			clipShape = new com.cylavo.dartNinja.shapes.Polygon(
					vertices, indices);
		}
		return clipShape;
	}
}
