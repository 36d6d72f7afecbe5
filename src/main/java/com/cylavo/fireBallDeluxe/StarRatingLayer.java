/*
 * Draws a row of five star slots for the level result, using star_a for the first starCount slots
 * and star_b for the rest. LevelResult passes the rating it computed from the score, which is
 * always 1 to 5.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import com.cylavo.talroVel.BitmapCache;

class StarRatingLayer extends Layer {
    
    /**
     * The result panel that created this layer; draw does not read it.
     */
    final LevelResult owner;
    private int starCount;
    
    /**
     * Registered on the GameScene at Layer.FOREGROUND. starCount fixes the rating for the layer's
     * lifetime, since nothing changes it after construction.
     */
    public StarRatingLayer(LevelResult stage, GameScene parent, int starCount){
        super(parent, Layer.FOREGROUND);
        this.owner = stage;
        this.starCount = starCount;
    }
    
    @Override
    public void draw(Canvas canvas) {
    
                    canvas.save();

                    // Slots sit at 0.1875, 0.3125, 0.4375, 0.5625 and 0.6875 of the width, 0.125
                    // apart, all at 0.1875 of the height; on a 480-wide layer that gives x = 90,
                    // 150, 210, 270 and 330. The branches differ only in where star_a stops:
                    // starCount 3 fills the first three slots and leaves two star_b.
                    if (starCount == 1){

                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.18749999f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.3125f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.43749997f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.5625f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.68749994f*width, 0.1875f*height, paint);

                    } else if (starCount ==2){

                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.18749999f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.3125f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.43749997f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.5625f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.68749994f*width, 0.1875f*height, paint);

                    } else if (starCount == 3){

                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.18749999f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.3125f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.43749997f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.5625f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.68749994f*width, 0.1875f*height, paint);

                    } else if (starCount == 4){

                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.18749999f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.3125f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.43749997f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.5625f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_b), 0.68749994f*width, 0.1875f*height, paint);

                    } else if (starCount == 5){

                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.18749999f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.3125f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.43749997f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.5625f*width, 0.1875f*height, paint);
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.star_a), 0.68749994f*width, 0.1875f*height, paint);

                    }

                    // A starCount outside 1 to 5 matches no branch and leaves the row empty.
                    canvas.restore();
    }
}
