/*
 * Draws the light bitmap rotated 90 degrees around a pivot that moves with the ScrollScreen's
 * scroll offset and direction, scaled by scaleFactor and clipped to below y = 120.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Rect;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Scene;

class LightBeamLayer extends Layer {
    
    final ScrollScreen scene;
    private float offsetX, originY;
    private float scaleFactor;
    
    public LightBeamLayer(ScrollScreen scene, Scene parent, float offsetX, float originY){
        super(parent, Layer.MEDIUM_SHOT);
        this.scene = scene;
        this.offsetX = offsetX;
        this.originY = originY;
        scaleFactor = 0.78175896f;
    }
    
    @Override
    public void draw(Canvas canvas){
        canvas.save();
        canvas.clipRect(new Rect(0, 120, width, height));
        canvas.rotate(90, offsetX + width/2, originY + scene.scrollOffset*scene.scrollDirection);
        canvas.scale(scaleFactor, scaleFactor);
        // The position is divided by scaleFactor because the scale applied above also scales these
        // coordinates, which keeps the bitmap placed relative to the unscaled pivot.
        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.light), (offsetX + width/2)/scaleFactor - 17f, (originY + scene.scrollOffset*scene.scrollDirection - 240f)/scaleFactor, paint);
        canvas.restore();
    }
}
