/*
 * Strokes a polygon's outline in translucent black at the width given on construction, and
 * isVisible reports the visible flag, which code in the package can clear.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.cylavo.talroVel.Scene;
import com.cylavo.dartNinja.shapes.Polygon;

class OutlineLayer extends Layer {
    
    final DartAim scene;
    private Polygon outline;
    private float strokeWidth;
    boolean visible;
    
    public OutlineLayer(DartAim scene, Scene parent, Polygon outline, float strokeWidth){
        super(parent, Layer.MEDIUM_SHOT);
        this.scene = scene;
        this.strokeWidth = strokeWidth;
        visible = true;
        this.outline = outline;
    }
    
    @Override
    public void draw(Canvas canvas){
                    // The paint is set up on every draw, so settings left on it elsewhere do not
                    // carry into this outline; alpha 96 of 255 makes the line translucent.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setColor(Color.BLACK);
                    paint.setAlpha(96);
                    canvas.drawPath(outline.getPath(), paint);
    }
    
    @Override
    public boolean isVisible(){
        return visible;
    }
}
