/*
 * Plays an explosion centred on a point, drawing one sprite frame per draw call for eleven calls.
 * The next two calls repaint the level background over the sprite's area, leaving the current
 * target alone, and then mark the layer dead. getClipShape sets that area from where the sprite
 * sits relative to a line at 135/800 of the screen height. The first time any part of the sprite
 * is above that line, it adds one to scene.hitCount, and the last frame takes that one back off.
 * The constructor also adds a BackgroundLayer to scene.motion.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Region;

import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.talroVel.BitmapCache;

import java.util.LinkedList;

public class Explosion extends Layer {
    private GameScene scene;
    /**
     * width and height come from explode_01 and are used to centre every frame.
     */
    private float centerX,centerY,width,height;
    /**
     * Frames 0 to 10 draw sprites; 11 and 12 repaint the background.
     */
    int frame;
    /**
     * Makes sure hitCount goes up at most once, and down only if it went up.
     */
    private boolean counted = false;

    public Explosion(GameScene scene, float x, float y) {
        super(scene, Layer.FOREGROUND);
        this.scene = scene;
        this.centerX = x;
        this.centerY = y;
        width = BitmapCache.get(this.scene,R.drawable.explode_01).getWidth();
        height = BitmapCache.get(this.scene,R.drawable.explode_01).getHeight();
        frame = 0;
        BackgroundLayer background = new BackgroundLayer(this,scene);
        scene.motion.add(background);
    }

    @Override
    public void draw(Canvas canvas) {
        // The returned shape is discarded; the call runs only so that hitCount is counted before
        // the first frame.
        getClipShape();
        switch(frame){
            case 0:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_01), centerX - width / 2f, centerY - height / 2f,  paint);
                // Each draw call moves on by one frame, so the sprite lasts eleven draw calls.
                frame++;
                break;
            case 1:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_02), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 2:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_03), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 3:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_04), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 4:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_05), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 5:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_06), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 6:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_07), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 7:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_08), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 8:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_09), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 9:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_10), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 10:
                canvas.drawBitmap(BitmapCache.get(scene,R.drawable.explode_11), centerX - width / 2f, centerY - height / 2f,  paint);
                frame++;
                break;
            case 11:
                // Here frame moves on before drawing, so the next call goes to case 12.
                frame++;
                canvas.save();

                //Redraw the background over the explosion area, except inside the current shape
                canvas.clipPath(getClipShape().toPath());
                // DIFFERENCE removes the current target from the clip, so the target's picture is
                // not painted over.
                canvas.clipPath(scene.motion.launcher.target.toPath(), Region.Op.DIFFERENCE);

                // Integer division groups worlds by twelve: worldIndex 0 to 11 picks bg_0111, and
                // 13 gives 1 and picks bg_1121. Stage 1 uses the _a bitmaps. From worldIndex 48
                // onward nothing is drawn.
                if(scene.worldIndex/12==0&&scene.stage==1){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_0111_a),0,0,paint);
                }else if(scene.worldIndex/12==1&&scene.stage==1){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_1121_a),0,0,paint);
                }else if(scene.worldIndex/12==2&&scene.stage==1){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_2131_a),0,0,paint);
                }else if(scene.worldIndex/12==3&&scene.stage==1){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_3141_a),0,0,paint);
                }

                // Stage 2 uses the plain background bitmaps with the same grouping by twelve.
                if(scene.worldIndex/12==0&&scene.stage==2){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_0111),0,0,paint);
                }else if(scene.worldIndex/12==1&&scene.stage==2){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_1121),0,0,paint);
                }else if(scene.worldIndex/12==2&&scene.stage==2){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_2131),0,0,paint);
                }else if(scene.worldIndex/12==3&&scene.stage==2){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_3141),0,0,paint);
                }

                canvas.restore();
                break;
            case 12:
                canvas.save();

                //Redraw the background over the explosion area, except inside the current shape
                canvas.clipPath(getClipShape().toPath());
                // Same repaint as case 11; this last frame then ends the layer.
                canvas.clipPath(scene.motion.launcher.target.toPath(), Region.Op.DIFFERENCE);

                if(scene.worldIndex/12==0&&scene.stage==1){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_0111_a),0,0,paint);
                }else if(scene.worldIndex/12==1&&scene.stage==1){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_1121_a),0,0,paint);
                }else if(scene.worldIndex/12==2&&scene.stage==1){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_2131_a),0,0,paint);
                }else if(scene.worldIndex/12==3&&scene.stage==1){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_3141_a),0,0,paint);
                }

                if(scene.worldIndex/12==0&&scene.stage==2){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_0111),0,0,paint);
                }else if(scene.worldIndex/12==1&&scene.stage==2){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_1121),0,0,paint);
                }else if(scene.worldIndex/12==2&&scene.stage==2){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_2131),0,0,paint);
                }else if(scene.worldIndex/12==3&&scene.stage==2){
                    canvas.drawBitmap(BitmapCache.get(scene,R.drawable.bg_3141),0,0,paint);
                }

                canvas.restore();
                // frame is not moved on here; after this draw the layer is marked not alive.
                setAlive(false);
                if(counted){
                    // Undoes the increment made in getClipShape, so hitCount only counts
                    // explosions that have not finished.
                    scene.hitCount--;
                }
                break;
        }
    }

    /**
     * Canvas y grows downward. A sprite whose top is below the line gets its full rectangle. A
     * sprite that straddles the line is trimmed to start at the line. A sprite wholly above the
     * line gets an empty shape. Example with screenHeight 800 and sprite height 100: the line is
     * at y = 135. For centerY 150, the top is 100 and the bottom is 200, so the shape runs from y
     * 135 to 200.
     */
    public Polygon getClipShape(){
        Polygon mask;
        // The line sits at 135 parts in 800 of screenHeight, so it scales with the screen.
        if(centerY-height/2f>screenHeight*135/800f){
            LinkedList<PointF> corners = new LinkedList<PointF>();
            corners.add(new PointF(centerX - width / 2f, centerY - height / 2f));
            corners.add(new PointF(centerX + width / 2f, centerY - height / 2f));
            corners.add(new PointF(centerX + width / 2f, centerY + height / 2f));
            corners.add(new PointF(centerX - width / 2f, centerY + height / 2f));

            LinkedList<Integer> edgeTypes = new LinkedList<Integer>();
            edgeTypes.add(0);
            edgeTypes.add(0);
            edgeTypes.add(0);
            edgeTypes.add(0);

            mask = new Polygon(corners,edgeTypes);
        }else if(centerY+height/2f>screenHeight*135/800f){
            // The part above the line is left out of the repaint, and the explosion is counted
            // once.
            if(!counted){
                scene.hitCount++;
                counted = true;
            }

            LinkedList<PointF> corners = new LinkedList<PointF>();
            corners.add(new PointF(centerX - width / 2f, screenHeight*135/800f));
            corners.add(new PointF(centerX + width / 2f, screenHeight*135/800f));
            corners.add(new PointF(centerX + width / 2f, centerY + height / 2f));
            corners.add(new PointF(centerX - width / 2f, centerY + height / 2f));

            LinkedList<Integer> edgeTypes = new LinkedList<Integer>();
            edgeTypes.add(0);
            edgeTypes.add(0);
            edgeTypes.add(0);
            edgeTypes.add(0);

            mask = new Polygon(corners,edgeTypes);
        }else{
            if(!counted){
                scene.hitCount++;
                counted = true;
            }

            // Four corners at (0,0) give a zero-area polygon, so a clip made from it leaves
            // nothing to repaint.
            LinkedList<PointF> corners = new LinkedList<PointF>();
            corners.add(new PointF(0, 0));
            corners.add(new PointF(0, 0));
            corners.add(new PointF(0, 0));
            corners.add(new PointF(0, 0));

            LinkedList<Integer> edgeTypes = new LinkedList<Integer>();
            edgeTypes.add(0);
            edgeTypes.add(0);
            edgeTypes.add(0);
            edgeTypes.add(0);

            mask = new Polygon(corners,edgeTypes);
        }

        return mask;
    }
}
