/*
 * Turns a touch drag across the target polygon into a cut and decides which piece is kept. A DOWN
 * event records where the touch starts. MOVE events find where the drag enters the polygon through
 * an edge, which sets startPoint and starts aiming. Aiming stops on type-1 edges and blocking
 * lines. When the drag leaves the polygon, the target is cut. On UP the target is cut again and
 * resolveShot picks the piece that still holds darts. Each frame, update() re-runs checkBounce,
 * which tests the aim line against darts through segmentClear and writes its geometry into world.
 * checkBounce is synchronized because both update and onTouch call it.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cylavo.geometry.Intersection;
import com.cylavo.geometry.Segment;
import com.cylavo.dartNinja.shapes.Edge;
import com.cylavo.dartNinja.shapes.EdgeIterator;
import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.dartNinja.effects.DartProjectile;
import com.cylavo.dartNinja.effects.LevelWorld;
import com.cylavo.dartNinja.effects.PowerUp;
import com.cylavo.dartNinja.effects.SlashFlash;
import com.cylavo.dartNinja.effects.TrailEffect;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Updatable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class DartAim extends Layer implements Updatable, FixtureDefs{

    /**
     * Point where the drag crossed into the target through a non-type-1 edge; the aim line and
     * every cut run from here to movePoint.
     */
    public PointF startPoint = new PointF(0,0);
    /**
     * Edge crossing found when the drag leaves the target; Splash is drawn from startPoint to this
     * point when a shot keeps no single piece.
     */
    public PointF bouncePoint = new PointF(0,0);
    /**
     * Previous touch sample, not just the DOWN point: each MOVE overwrites it with movePoint, so a
     * downPoint-to-movePoint segment spans only the latest step.
     */
    public PointF downPoint = new PointF(0,0);
    public PointF movePoint = new PointF(0,0);
    public Polygon target;
    public Polygon aimTarget;
    /**
     * Pieces discarded by the last resolved shot, rebuilt under world.renderLock.
     */
    public LinkedList otherTargets = new LinkedList();
    public boolean failed;
    public boolean locked ;

    /**
     * Result of the last segmentClear; false when the aim line touched a dart's circle.
     */
    boolean hitOk = true;

    /**
     * inside refers to the latest movePoint; startValid refers to the previous sample, set at DOWN
     * and copied from inside after each MOVE.
     */
    boolean inside = false;
    public boolean aiming = false;
    public boolean startValid = true;

    private GameScene scene;
    /**
     * Segments of the type-1 edges, gathered once in loadTarget; aiming stops when movePoint comes
     * within 10 * scale of any of them.
     */
    private LinkedList lines = new LinkedList();
    /**
     * Outline layers added to world, hidden and dropped by clearArrows.
     */
    private LinkedList arrows = new LinkedList();
    private LevelWorld world;
    private int levelIndex;
    /**
     * Pieces from the latest cut in onTouch; null until the first cut.
     */
    private LinkedList selectedTargets;

    /**
     * Trajectory segment returned by the cut made when the drag leaves the target.
     */
    Segment resultLine = new Segment(null, null);

    AtomicBoolean busy = new AtomicBoolean();

    /**
     * loadTarget runs before registration so that target, aimTarget and the area totals exist
     * before the layer is handed to the scene.
     */
    public DartAim(GameScene game, LevelWorld world, int stage, int levelIndex) {
        super(game, Layer.LAYER_2);
        this.scene = game;
        this.world = world;
        this.levelIndex = levelIndex;
        failed = false;
        locked = false;
        loadTarget();
        scene.registerHandler(this, Layer.AREA);
    }

    /**
     * Only a cut that produced more than one piece is resolved. A piece counts as hit when any
     * dart position in world.targets lies inside it. With pieces A, B and C and darts only in B,
     * hits is 1 and hitIndex is 1, so B becomes the target. With 0 hits, or with 2 or more, a
     * Splash plays instead.
     */
    void resolveShot(Segment trajectory){
        if(selectedTargets.size()>1){
                // index advances once per piece whether or not it was hit, so hitIndex lines up
                // with selectedTargets.get().
                int index = 0;
                int hitIndex = 0;
                int hits = 0;
                for (Iterator iterator = selectedTargets.iterator(); iterator.hasNext(); ) {

                    Polygon nextTarget = (Polygon) iterator.next();
                    boolean dartInTarget = false;
                    synchronized (world.scoreLock){
                        for (Iterator iteratorB = world.targets.iterator(); iteratorB.hasNext(); ) {
                            DartProjectile oldTarget = (DartProjectile) iteratorB.next();
                            // The break stops at the first dart found, so each piece adds at most
                            // one to hits; hitIndex ends at the last piece that held a dart.
                            if(nextTarget.contains(new PointF(oldTarget.getX(), oldTarget.getY()))){
                                dartInTarget = true;
                                hitIndex = index;
                                break;
                            }
                        }
                        index++;
                        if(dartInTarget){
                            hits++;
                        }
                    }
                }

                // Exactly one piece still holds darts: keep it and drop the others
                if(hits==1){
                    // cutArea restarts at zero and then sums the areas of the discarded pieces
                    // below.
                    world.cutArea = 0f;
                    target = (Polygon) selectedTargets.get(hitIndex);
                    // aimTarget is rebuilt from the kept piece so it matches the new target.
                    aimTarget = scene.buildPolygon(target.points);
                    // The old outline is hidden before the outline of the new target is added.
                    clearArrows();

                    OutlineLayer outline = new OutlineLayer(this,scene,target,6f * AchievementData.scale);
                    world.add(outline);
                    arrows.add(outline);
                    world.remainingArea = (float)target.area();
                    world.addKill();
                    // A null trajectory leaves world.trajectory unchanged, so the reflections
                    // below reuse the previous one.
                    if(trajectory!=null){
                        world.trajectory = trajectory;
                        world.paused = true;
                    }

                    synchronized (world.renderLock){
                        // Removing the list from itself empties it, so only this shot's discarded
                        // pieces remain.
                        otherTargets.removeAll(otherTargets);
                            for (Iterator iteratorC = selectedTargets.iterator(); iteratorC.hasNext(); ) {
                                Polygon nextTargetC = (Polygon) iteratorC.next();
                                    // The kept piece is the same object taken from
                                    // selectedTargets, so this test skips exactly that piece.
                                    if(!nextTargetC.equals(target)){
                                        otherTargets.add(nextTargetC);
                                        world.cutArea += nextTargetC.area();
                                    }

                            }

                        world.paused = false;
                        world.stopped = true;

                        world.createBodies(target);

                            for (Iterator iteratorD = otherTargets.iterator(); iteratorD.hasNext(); ) {
                                Polygon nextTargetD = (Polygon) iteratorD.next();

                                    // Reflecting the shot trajectory about the piece's centroid
                                    // gives the path the trail follows.
                                    Segment reflect = world.reflect(world.trajectory, nextTargetD.centroid());

                                TrailEffect trail = new TrailEffect(scene, world, nextTargetD,1,reflect);
                                world.add(trail);
                                // requireNonNull throws if world is null. The flash uses the
                                // trajectory argument, which may be null, and not
                                // world.trajectory.
                                SlashFlash flash = new SlashFlash(Objects.requireNonNull(world),scene,trajectory);
                                world.add(flash);

                                // totalArea holds the full target area from loadTarget, so a
                                // discarded piece earns a power-up only when it exceeds a sixth of
                                // it. For an area of 60000 that means above 10000. It also needs
                                // world.darts to be empty and worldIndex to be 5 or more. Adding
                                // the power-up to world.darts limits this to one per shot.
                                if((nextTargetD.area()>(world.totalArea/6f))&&world.darts.size()==0&&scene.worldIndex>=5){
                                    PowerUp powerUp = new PowerUp(scene, world, world.trajectory, world.reflect(world.trajectory, nextTargetD.centroid()));
                                    world.add(powerUp);
                                    world.darts.add(powerUp);
                                }
                            }



                    }

                }else{
                    Splash splash = new Splash(this,scene,startPoint,bouncePoint);
                    world.add(splash);

                    scene.getSound().play(R.raw.wave);
                }
        }
    }

    /**
     * Returns true when no dart is in the way. A dart is in the way when the segment touches a
     * circle centred on its position with radius getSpeed(). At the first such dart, the segment's
     * length, angle and end points are stored in world and false is returned. Example: from (0,0)
     * to (30,40) gives length 50 and rotation atan(-40/-30) = 53.13 degrees minus 90, which is
     * -36.87.
     */
    private boolean segmentClear(PointF from, PointF to) {
        Segment segment = new Segment(from, to);
        synchronized (world.dartLock){
            for (Iterator iterator = world.targets.iterator(); iterator.hasNext(); ) {
                DartProjectile next = (DartProjectile) iterator.next();
                if(!segment.hitsCircle(new PointF(next.getX(), next.getY()), next.getSpeed())){
                    continue;
                }

                // The length is never shorter than either coordinate difference.
                float length = (float) Math.sqrt((from.x-to.x)*(from.x-to.x)+(from.y-to.y)*(from.y-to.y));

                if(length<Math.abs(from.x-to.x)){
                    length = Math.abs(from.x-to.x);
                }
                if(length<Math.abs(from.y-to.y)){
                    length = Math.abs(from.y-to.y);
                }

                // When dx is 0, the division gives plus or minus infinity, atan gives plus or
                // minus 90, and the rotation becomes 0 or -180.
                world.rotation = (float) ((Math.atan((from.y-to.y)/(from.x-to.x))/Math.PI*180)-90f);
                world.endX = to.x;
                world.endY = to.y;
                world.startX = from.x;
                world.startY = from.y;
                world.length = length;
                return false;
            }
            return true;
        }
    }

    /**
     * Stage 1 uses the level's polygon and every other stage uses altPolygon.
     */
    private void loadTarget(){
        if(scene.stage==1){
            target = AchievementData.levels[this.levelIndex].polygon;
        }else{
            target = AchievementData.levels[this.levelIndex].altPolygon;
        }

        aimTarget = scene.buildPolygon(target.points);

        OutlineLayer outline = new OutlineLayer(this,scene,target,6f * AchievementData.scale);
        world.add(outline);
        arrows.add(outline);


        // totalArea keeps the original area for the whole level, while remainingArea follows the piece
        // currently kept.
        world.totalArea = (float)target.area();
        // The cut area restarts at zero for each new level.
        world.remainingArea = world.totalArea;
        world.cutArea = 0f;

        for (EdgeIterator ediIt = target.edges(); ediIt.hasNext(); ) {
            Edge e = ediIt.next();

            // Only type-1 edges become blocking lines; the other edges can be crossed to start
            // aiming.
            if(e.type==1){
                Segment s = new Segment(e.start,e.end);
                lines.add(s);
            }
        }
    }

    /**
     * The check runs only while the drag started inside, is still inside, is aiming and has not
     * failed. When the aim line touches a dart, world.throwDart() is asked; if it returns false,
     * the shot fails and aiming stops.
     */
    private synchronized void checkBounce(){
        if(startValid&&inside&&aiming&&!failed){
            hitOk = segmentClear(startPoint, movePoint);
            if(!hitOk){
                if(!world.throwDart()){
                    failed = true;
                    aiming = false;
                }
            }
        }
    }

    @Override
    public void update(){
        super.update();

        // Runs after the base update so the dart check happens every frame, even while the finger
        // is still.
        checkBounce();

    }


    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // The level image, and on stage 2 its overlay, are drawn only inside the current target's
        // outline.
        canvas.clipPath(target.toPath());

        Bitmap targetBit = BitmapCache.get(scene,AchievementData.levels[this.levelIndex].image);
        canvas.drawBitmap(targetBit, 0, 0, paint);
        if(scene.stage==2){
            Bitmap hole = BitmapCache.get(scene,AchievementData.levels[this.levelIndex].overlay);
            canvas.drawBitmap(hole,0,0,paint);
        }

        // The clip is restored and the canvas saved again so that the aim line gets its own clip
        // and rotation.
        canvas.restore();
        canvas.save();

        if(aiming && !failed){
            float length = (float) Math.sqrt((startPoint.x-movePoint.x)*(startPoint.x-movePoint.x)+(startPoint.y-movePoint.y)*(startPoint.y-movePoint.y));

            if(length<Math.abs(startPoint.x-movePoint.x)){
                length = Math.abs(startPoint.x-movePoint.x);
            }
            if(length<Math.abs(startPoint.y-movePoint.y)){
                length = Math.abs(startPoint.y-movePoint.y);
            }

            // The line bitmap is clipped to a vertical strip 3 units wide and length tall, centred
            // on the midpoint. Rotating by the segment angle minus 90 lines that strip up with the
            // segment. A horizontal segment gives atan(0) = 0, so the strip turns by -90 and lies
            // flat.
            canvas.rotate((float) ((Math.atan((startPoint.y-movePoint.y)/(startPoint.x-movePoint.x))/Math.PI*180)-90f),(startPoint.x+movePoint.x)/2f,(startPoint.y+movePoint.y)/2f);

            canvas.clipRect(new RectF((startPoint.x+movePoint.x)/2f-1.5f,(startPoint.y+movePoint.y)/2f-length/2f,(startPoint.x+movePoint.x)/2f+1.5f,(startPoint.y+movePoint.y)/2f+length/2f));

            canvas.drawBitmap(BitmapCache.get(scene, R.drawable.line), (startPoint.x+movePoint.x)/2f-1.5f,(startPoint.y+movePoint.y)/2f-length/2f,paint);
        }


        canvas.restore();
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        Edge mark;
        Segment segment;
        // resetPoints does not touch movePoint, and aiming is always cleared, so each touch must
        // re-enter the target.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            aiming = false;
            resetPoints();

            downPoint.x = viewport.toGameX(event.getX(),event.getY());
            downPoint.y = viewport.toGameY(event.getX(),event.getY());

            startValid = target.contains(downPoint);

        }else if(event.getAction()==MotionEvent.ACTION_MOVE){
            movePoint.x = viewport.toGameX(event.getX(), event.getY());
            movePoint.y = viewport.toGameY(event.getX(), event.getY());

            inside = target.contains(movePoint);

            // The drag has moved from outside to inside. The first target edge crossed by the
            // slightly extended last step decides what happens: no crossing cancels the aim, a
            // type-1 edge sparks and blocks, and any other edge becomes startPoint.
            if(!startValid&&inside){
                //Create the segment from down point to current point and find the edge it crosses
                PointF dartHit = null;
                mark = new Edge(new PointF(), new PointF(), 0);
                Segment tear = new Segment(downPoint,movePoint).extend(0,1f*0.1f);

                for (EdgeIterator ediIt = target.edges(); ediIt.hasNext(); ) {
                    mark = ediIt.next();
                    PointF hit = tear.intersect(mark);
                    if(hit!=null){
                        dartHit = hit;
                        break;
                    }
                }
                //If we still find no intersection, its an error
                if(dartHit==null){
                    aiming = false;
                }else if(mark.type==1){
                    aiming = false;
                    scene.getSound().play(R.raw.peng);
                    SparkEffect spark = new SparkEffect(scene,dartHit.x,dartHit.y);
                    world.add(spark);
                }else{
                    startPoint.x = dartHit.x;
                    startPoint.y = dartHit.y;
                    aiming = true;
                }
            }else if(startValid&&inside&&aiming){
                // The loop does not stop after the first match, so several lines within range each
                // add their own spark.
                checkBounce();

                for(int i = 0;i<lines.size();i++){
                    Segment line = (Segment)lines.get(i);

                    if(line.isFarFrom(movePoint,10f * AchievementData.scale)){

                    }else{
                        aiming = false;
                        scene.getSound().play(R.raw.peng);
                        SparkEffect spark = new SparkEffect(scene,movePoint.x,movePoint.y);
                        world.add(spark);
                    }
                }
            }else if(startValid&&!inside&&aiming){
                aiming = false;
                mark = new Edge(new PointF(), new PointF(), 0);
                PointF dartHit = null;
                segment = new Segment(downPoint,movePoint);

                for (EdgeIterator ediIt = target.edges(); ediIt.hasNext(); ) {
                    mark = ediIt.next();
                    PointF hit = segment.intersect(mark);
                    if(hit!=null){
                        dartHit = hit;
                        break;
                    }
                }
                if(dartHit!=null){
                    bouncePoint.x = dartHit.x;
                    bouncePoint.y = dartHit.y;
                }


                segment = new Segment(startPoint, movePoint).extend(1,1f*0.1f);

                // cut() yields {status, intersection, {pieces, trajectory}}
                Object[] cutResult = target.cut(segment.start,segment.end);

                // Status 0 is a plain cut, and status 1 is a cut that crossed something, marked
                // with a spark. Any other status keeps the previous selectedTargets, but cutResult[2]
                // is still read below.
                if(Integer.parseInt(cutResult[0].toString())==0){
                    selectedTargets = (LinkedList) ((Object[])cutResult[2])[0];
                }else if(Integer.parseInt(cutResult[0].toString())==1){
                    Intersection crossing =  (Intersection) cutResult[1];
                    scene.getSound().play(R.raw.peng);
                    SparkEffect spark = new SparkEffect(scene,crossing.point.x,crossing.point.y);
                    world.add(spark);
                    selectedTargets = (LinkedList) ((Object[])cutResult[2])[0];
                }
                resultLine = (Segment) ((Object[])cutResult[2])[1];
                // A RefreshTask is posted to the scene after the cut.
                scene.post(new RefreshTask(this));

            }

            // This copy makes the next MOVE compare against this sample, which is how the enter
            // and leave cases are detected.
            startValid = inside;

            downPoint.x = movePoint.x;
            downPoint.y = movePoint.y;

        }else if(event.getAction()==MotionEvent.ACTION_UP){
            // Determine if the drop point is a valid shot
            if(inside&&aiming){

                    movePoint.x = viewport.toGameX(event.getX(),event.getY());
                    movePoint.y = viewport.toGameY(event.getX(),event.getY());

                    Segment tear = new Segment(startPoint,movePoint).extend(1,1f*0.1f);
                    segment = new Segment(null, null);
                    Object[] cutResult = target.cut(tear.start,tear.end);

                    if(Integer.parseInt(cutResult[0].toString())==0){
                        selectedTargets = (LinkedList) ((Object[])cutResult[2])[0];
                        // A cut that leaves a single piece only plays a sound; resolveShot then
                        // ignores it because it needs more than one piece.
                        if(selectedTargets.size()==1){
                            scene.getSound().play(R.raw.wave);
                        }

                    }else if(Integer.parseInt(cutResult[0].toString())==1){
                        Intersection crossing =  (Intersection) cutResult[1];
                        scene.getSound().play(R.raw.peng);
                        SparkEffect spark = new SparkEffect(scene,crossing.point.x,crossing.point.y);
                        world.add(spark);
                        selectedTargets = (LinkedList) ((Object[])cutResult[2])[0];
                    }


                    // The cut's trajectory is passed even when the status was neither 0 nor 1; in
                    // that case selectedTargets still holds the pieces from an earlier cut.
                    this.resolveShot((Segment) ((Object[])cutResult[2])[1]);



                aiming=false;
                inside = false;
            }
        }
        // Always returns false, whatever the event did.
        return false;
    }

    public void clearArrows(){

        if(arrows.size()>0){
            for(Iterator iterator = arrows.iterator();iterator.hasNext();){
                OutlineLayer outline = (OutlineLayer)iterator.next();
                outline.visible = false;
            }
        }
        // Removing the list from itself empties it once every outline is hidden.
        arrows.removeAll(arrows);
    }

    /**
     * Clearing startValid makes the next MOVE inside the target count as an entry, so aiming can
     * only restart from an edge crossing.
     */
    public void cancelAim(){
        aiming = false;
        startValid = false;
    }

    /**
     * New PointF objects replace the old ones instead of zeroing them; movePoint is left as it is.
     */
    public void resetPoints(){
        startPoint = new PointF(0,0);
        bouncePoint = new PointF(0,0);
        downPoint = new PointF(0,0);
    }

}
