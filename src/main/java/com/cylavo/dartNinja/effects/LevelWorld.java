/*
 * Runs one level as a zero-gravity physics scene holding a progress bar, the DartAim launcher, a
 * DartProjectile per level point and static walls along the level polygon. Each update counts
 * ticks and locks the launcher once progress reaches 100. A failed launcher takes the fail path
 * once: targets are damped, progress is shown, the trajectory falls apart in pieces, progress is
 * saved and the screen changes after 30 more updates. A locked launcher that has not failed takes
 * the win path once, with staggered damping and the game layers shown after 60 updates. throwDart
 * spends darts and marks stacked buffs collected.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.physics.PhysicsEntity;
import com.cylavo.talroVel.physics.PhysicsScene;
import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.DartAim;
import com.cylavo.fireBallDeluxe.FixtureDefs;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.ProgressBar;
import com.cylavo.fireBallDeluxe.R;
import com.cylavo.dartNinja.shapes.Polygon;
import com.cylavo.geometry.Segment;

import java.util.Iterator;
import java.util.LinkedList;

public class LevelWorld extends PhysicsScene implements FixtureDefs {
	public boolean paused;
	public LinkedList targets;
	private LinkedList<PhysicsEntity> newBodies;
	private LinkedList<PhysicsEntity> bodies2;
	

	public DartAim launcher;
	public Segment trajectory;
	public float remainingArea;
	public float cutArea;
	public float totalArea;
	public float startX;
	public float startY;
	public float endX;
	public float endY;
	public float rotation;
	public float length;

	private boolean succeeded=false;
	private boolean halted=false;

	public LinkedList darts;
	public LinkedList dartStack;
	public Object targetsLock=new Object();
	public Object dartLock=new Object();
	public Object scoreLock=new Object();
	public Object bodiesLock=new Object();
	public Object physicsLock=new Object();
	public boolean stopped=false;
	public Object renderLock=new Object();


	int failTimer=0;
	int winTimer=0;
	
	boolean playing=true;
	public boolean shake=false;

	private GameScene game;

	public int ticks;

	private int kills;

	public ProgressBar progressBar;

	private int dartCount;

	private int stage, worldIndex;
	
	/**
	 * The progress bar and launcher are added before addTargets, which picks the polygon by
	 * game.stage rather than by the stage argument.
	 */
	public LevelWorld(GameScene scene, int stage, int worldIndex) {
		super(scene, Layer.MEDIUM_SHOT, 0,0, screenWidth, screenHeight);
		trajectory=new Segment(null, null);
		paused=false;
		newBodies=new LinkedList();
		bodies2=new LinkedList();
		targets=new LinkedList();
		darts=new LinkedList();
		dartStack=new LinkedList();
		
		
		getWorld().setGravity(new Vector2(0,0));
		dartCount=0;
		// Only worldIndex selects the AchievementData.levels entry.
		this.stage=stage;this.worldIndex=worldIndex;
		game=scene;
		ticks=0;
		kills=0;

		this.progressBar =new ProgressBar(game);
		add(progressBar);
		launcher=new DartAim(game, this, stage, worldIndex);
		add(launcher);
		addTargets();
	}


	private void addTargets() {

		// points and pointValues are read with the same index, so both lists must have
		// the same length.
		for(int i=0;i<AchievementData.levels[worldIndex].points.size();i++){
			add(new DartProjectile(game, this, ((PointF)AchievementData.levels[worldIndex].points.get(i)).x, ((PointF)AchievementData.levels[worldIndex].points.get(i)).y, ((Integer)AchievementData.levels[worldIndex].pointValues.get(i)).intValue()));
		}
		// Stage 1 uses polygon; any other stage value uses altPolygon.
		if(game.stage==1){
			createBodies(AchievementData.levels[worldIndex].polygon);}
		else createBodies(AchievementData.levels[worldIndex].altPolygon);
	}
	
	
// Returns the segment from the foot of the perpendicular on the line through a to the point b.
public Segment reflect(Segment a, PointF b){

	float k, l ,m;
	
	Segment d;
	// When start and end are the same PointF object there is no line, so a fixed segment from
	// (0,0) to (1,1) is returned.
	if(a.start!=a.end){
		
	// The line through start and end is k*x + l*y + m = 0; start (0,0) and end (2,2) give k=2,
	// l=-2, m=0, which is y=x.
	k=a.end.y-a.start.y;
	l=a.start.x-a.end.x;
	m=a.start.y*a.end.x-a.start.x*a.end.y;
	
	// Negating all three coefficients keeps the same line with k non-negative.
	if(k<0){k*=-1; l*=-1; m*=-1;}
	float s=b.y*k-b.x*l;
	// Foot of the perpendicular from b: with the line y=x and b=(2,0), s=4 and f=(8/8, 8/8)=(1,1).
	PointF f=new PointF((-l*s-k*m)/(k*k+l*l),(s*k-m*l)/(k*k+l*l));
	d=new Segment(f, b);}
	else d=new Segment(new PointF(0,0), new PointF(1,1));
	return d;
	
	
}

	@Override
	public void update() {
		// While halted or frozen only the timer advances; ticks and the win and fail checks wait.
		if (halted || game.isFrozen()) {
			timer.tick();
			return;
		}
		ticks++;
		if(progressBar.progress>=100f) launcher.locked=true;
	
		
		if(launcher.failed &&playing){

			game.unregisterHandler(launcher);
			game.getSound().play(R.raw.gamefail);
			synchronized(targetsLock) {
				
				
				for(int t=0;t<targets.size();t++){
					DartProjectile e=(DartProjectile)targets.get(t);
					e.decelerating=true;
					e.dampingCounter=10000;
				}
				
			}
			game.showProgress=true;
			// The trajectory length is cut into 22-pixel FallingStreak pieces plus one FallingLine
			// for the remainder. For example, length 100 gives 4 streaks and a 12-pixel line.
			int a=(int)(length/(float)22);
			int b=(int)(length%(float)22);
			for (int i=0;i<a;i++)
			{
				FallingStreak f=new FallingStreak(this, game, i, b);
				add(f);
			}
			
			if(b>0){
				add(new FallingLine(this, game, a, b));
			}
			
			saveProgress();
			// Clearing playing keeps this branch from running again and starts failTimer.
			playing=false;}

		else if(!launcher.failed &&launcher.locked&&!succeeded){
			game.getSound().play(R.raw.gamesucc);
			// Targets get counters 25, 32, 39 and so on in list order, 7 apart.
			int t=25;
			for(int i=0;i<targets.size();i++){
				DartProjectile e=(DartProjectile)targets.get(i);
				e.decelerating=true;
				e.dampingCounter=t;
				t+=7;
			}
		
			succeeded=true;
			game.unregisterHandler(launcher);

		}
		if(!playing){
			failTimer++;
			// The screen changes on the 31st update after a fail; a win shows the game layers on
			// the 61st.
			if(failTimer>30)game.goTo(23);
		}
		if(succeeded){
			winTimer++;
			if(winTimer>60)game.showGameLayers();
		}
		super.update();

	}
	

	
	@Override
	public void draw(Canvas c) {

		// A shake moves the centre by screenWidth/480 and 3*(screenHeight/800) for one frame only,
		// since the flag is cleared and the next draw re-centres.
		if(shake){
		super.setCenter(screenWidth/2+screenWidth/480, screenHeight/2+(screenHeight/800)*3);
		shake=false; 
		game.pendingTaps=-4; }
		else super.setCenter(screenWidth/2, screenHeight/2);
		super.draw(c);

	}


	// Builds static wall bodies along the shape's outline and closes it back to the first point.
	public void createBodies(Polygon shape) {
		BodyDef boxDef = new BodyDef();
		boxDef.type = BodyDef.BodyType.StaticBody;
		PointF end=new PointF();
		PointF start=new PointF();

		Iterator shapeIterator=shape.getPoints().iterator();

		if(shapeIterator.hasNext()){
			PointF p=(PointF)shapeIterator.next();
			start.x=p.x;start.y=p.y;
			
			while(shapeIterator.hasNext()){

				PointF q=(PointF)shapeIterator.next();

				// Each edge p to q becomes one box fixture at the edge midpoint, sized b/2 by 5
				// and turned by asin(|dy|/b). The angle is mirrored to π minus that when x and y
				// change in opposite directions; p(0,0) to q(3,4) gives b=5 and asin(0.8)≈0.927.
				float a=Math.abs(p.x-q.x);
				float c=Math.abs(p.y-q.y);
				double b=Math.sqrt(a*a+c*c);
				double angle;

				
				// Zero-length edges, such as repeated points, get no body.
				if(b!=0){
										
				if((p.x<=q.x&&p.y<=q.y)||(q.x<=p.x&&q.y<=p.y))
				angle=Math.asin((b==0)?0:c/b>1?1:c/b);
				else angle=Math.PI-Math.asin((b==0)?0:c/b>1?1:c/b);
						
				PhysicsEntity body=new PhysicsEntity(game,this, Layer.FOREGROUND, boxDef);
				body.addBoxFixture(HEAVY_FIXTURE, (float)b/(float)(2), (float)(5), (p.x+q.x)/2, (p.y+q.y)/2, (float)angle);

				removeBody(body);

				newBodies.add(body);
				
			}
				
			
				// The last point becomes end for the closing edge back to start.
				if(!shapeIterator.hasNext()){
					end.x=q.x;end.y=q.y;break;
				}
				p=q;
				
				
			}

			if(start!=end){
				float a=Math.abs(start.x-end.x);
				float c=Math.abs(start.y-end.y);
				double b=Math.sqrt(a*a+c*c);
				float angle;
				
				if(b!=0){
				if((start.x<=end.x&&start.y<=end.y)||(end.x<=start.x&&end.y<=start.y))
				angle=(float)Math.asin((b==0)?0:c/b>1?1:c/b);
			else angle=(float)(Math.PI-Math.asin((b==0)?0:c/b>1?1:c/b));

				PhysicsEntity body=new PhysicsEntity(game,this, Layer.FOREGROUND, boxDef);


				// The closing edge's first size argument is one unit larger than for the other
				// edges.
				body.addBoxFixture(HEAVY_FIXTURE, (float)b/(float)(2)+1, (float)(5), (start.x+end.x)/2, (start.y+end.y)/2, angle);
				
				removeBody(body);

				newBodies.add(body);}
				
			}

			// Old walls are destroyed before the new ones move into bodies2, so a second call
			// replaces the walls rather than adding to them.
			clearBodies();
			while(newBodies.size()>0) {
				bodies2.add(newBodies.get(0));
				newBodies.remove(0);
			}
		}
	}

	/** Once the result is made, the level stops updating. */
	public void stop() {
		halted = true;
	}

	public int getTicks() {
		return ticks;
	}

	public int getKills() {
		return kills;
	}

	public void addKill() {
		kills++;

	}



	public void addDart() {
		dartCount++;
	}

	public int getDarts() {
		return dartCount;
	}
	/**
	 * With a dart left, this resets the launcher aim, spends the dart and marks the last stacked
	 * BuffEffect collected, then returns true. At zero it changes nothing and returns false.
	 */
	public boolean throwDart() {
		if(dartCount>0){
			launcher.resetPoints();
			launcher.cancelAim();
			dartCount--;
			if(dartStack.size()>0) {
				BuffEffect dartEffect=(BuffEffect)dartStack.getLast();
				dartStack.remove(dartEffect);
				dartEffect.collected=true;}
			return true;
		}
		else return false;
	}

	
	public void saveProgress() {
game.activity.replayData.totalTime+=kills;
// ticks are scaled by 70/1000 with integer division, so 1500 ticks add 105.
game.activity.replayData.totalMoves+=(ticks*70)/1000; 
	}



	public void clearBodies() {
		if(bodies2.size()>0)
			
		for (PhysicsEntity body : bodies2) 
		{
			body.destroy();
		}	
		// removeAll on itself empties the list after every body is destroyed.
		bodies2.removeAll(bodies2);
	}

}
