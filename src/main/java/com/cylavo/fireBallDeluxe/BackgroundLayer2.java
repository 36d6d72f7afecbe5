/*
 * Paints the level background up to four times per frame, each pass under its own clip, choosing
 * the bitmap from stage.worldIndex/12 and stage.stage. The first pass fills stage.pauseBounds. The
 * second always runs and paints everything outside the launcher target's path; once pendingTaps
 * has reached 2 it is also narrowed to the area from stage.buildHitArea. The third and fourth
 * passes repeat the outside-the-target drawing when stage.showProgress is set or stage.extra is
 * positive. Each draw call increments stage.pendingTaps, so this layer both reads and advances
 * that shared counter.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;
import android.graphics.Region;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Scene;

/**
 * Takes all of its drawing decisions from the GameScene it holds and keeps no state of its own
 * between frames.
 */
class BackgroundLayer2 extends Layer {
    
    /**
     * Its worldIndex, stage, pendingTaps, showProgress, extra, pauseBounds and launcher target
     * drive every pass in draw.
     */
    final GameScene stage;
    
    /**
     * Registers at Layer.BACKGROUND with the given Scene; the GameScene is kept separately because
     * draw needs its game fields.
     */
    public BackgroundLayer2(GameScene stage, Scene scene){
        super(scene, Layer.BACKGROUND);
        this.stage = stage;
    }
    
    @Override
    public void draw(Canvas canvas) {
        
                    // Each pass is bracketed by save and restore, so its clip stays local to that
                    // pass and the next pass starts from the unclipped canvas.
                    canvas.save();
                    canvas.clipRect(stage.pauseBounds);
                    // worldIndex/12 is integer division, so each group of 12 worlds shares one
                    // bitmap: worldIndex 17 gives 17/12 = 1 and, with stage 1, bg_1121_a. A
                    // worldIndex of 48 or more, or a stage other than 1 or 2, matches no branch,
                    // and the pass paints nothing.
                    if (stage.worldIndex/12 == 0 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141_a), 0, 0, paint);
                    }
                    // Stage 2 uses the bitmaps without the _a suffix; since stage cannot equal
                    // both 1 and 2, at most one of the two chains draws in any pass.
                    if (stage.worldIndex/12 == 0 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141), 0, 0, paint);
                    }
                    canvas.restore();
                    
        // pendingTaps is raised on every frame in both branches, so starting from 0 the first two
        // frames take this branch and every later frame takes the else branch, unless other code
        // lowers the counter.
        if (stage.pendingTaps < 2){
            
                    stage.pendingTaps++;

                    canvas.save();

                    // DIFFERENCE removes the target's path from the clip, so the background covers
                    // everything except the inside of the launcher target, which this pass leaves
                    // unpainted.
                    canvas.clipPath(stage.motion.launcher.target.getPath(), Region.Op.DIFFERENCE);

                    if (stage.worldIndex/12 == 0 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141_a), 0, 0, paint);
                    }
                    if (stage.worldIndex/12 == 0 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141), 0, 0, paint);
                    }
                    canvas.restore();
                    
        } else {
            
                    stage.pendingTaps++;

                    canvas.save();

                    // The default clip op intersects, so this narrows painting to the hit area
                    // built from the target's bounds. The next line then cuts the target path out
                    // of that area, leaving the hit area minus the target.
                    canvas.clipPath(stage.buildHitArea(stage.motion.launcher.target.bounds).getPath());
                    canvas.clipPath(stage.motion.launcher.target.getPath(), Region.Op.DIFFERENCE);

                    if (stage.worldIndex/12 == 0 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141_a), 0, 0, paint);
                    }
                    if (stage.worldIndex/12 == 0 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141), 0, 0, paint);
                    }
                    canvas.restore();
                    
        }
        // LevelResult's constructor sets showProgress, which adds another outside-the-target pass
        // on top of the earlier ones.
        if (stage.showProgress){
            
                    canvas.save();

                    canvas.clipPath(stage.motion.launcher.target.getPath(), Region.Op.DIFFERENCE);

                    if (stage.worldIndex/12 == 0 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141_a), 0, 0, paint);
                    }
                    if (stage.worldIndex/12 == 0 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141), 0, 0, paint);
                    }
                    canvas.restore();
                    
        }
        // Any positive extra adds one more identical pass; beyond this sign check the value is not
        // used.
        if (stage.extra > 0){
            
                    canvas.save();

                    canvas.clipPath(stage.motion.launcher.target.getPath(), Region.Op.DIFFERENCE);

                    if (stage.worldIndex/12 == 0 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131_a), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 1){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141_a), 0, 0, paint);
                    }
                    if (stage.worldIndex/12 == 0 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_0111), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 1 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_1121), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 2 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_2131), 0, 0, paint);
                    } else if (stage.worldIndex/12 == 3 && stage.stage == 2){
                        canvas.drawBitmap(BitmapCache.getBitmap(context, R.drawable.bg_3141), 0, 0, paint);
                    }
                    canvas.restore();
                    
        }
    }
}
