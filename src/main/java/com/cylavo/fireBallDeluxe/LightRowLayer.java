/*
 * Paints nothing itself. Its constructor adds nine LightBeamLayer instances to the ScrollScreen,
 * 110 apart from originY 150 to 1030, and those do the drawing.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import com.cylavo.talroVel.Scene;

class LightRowLayer extends Layer {
    
    final ScrollScreen scene;
    
    public LightRowLayer(ScrollScreen scene, Scene parent){
        super(parent, Layer.MEDIUM_SHOT);
        this.scene = scene;
        // All beams share x offset 0, so they differ only in their vertical origin.
        scene.add(new LightBeamLayer(scene, parent, 0f, 150f));
        scene.add(new LightBeamLayer(scene, parent, 0f, 260f));
        scene.add(new LightBeamLayer(scene, parent, 0f, 370f));
        scene.add(new LightBeamLayer(scene, parent, 0f, 480f));
        scene.add(new LightBeamLayer(scene, parent, 0f, 590f));
        scene.add(new LightBeamLayer(scene, parent, 0f, 700f));
        scene.add(new LightBeamLayer(scene, parent, 0f, 810f));
        scene.add(new LightBeamLayer(scene, parent, 0f, 920f));
        scene.add(new LightBeamLayer(scene, parent, 0f, 1030f));
    }
    
    @Override
    public void draw(Canvas canvas){
    }
}
