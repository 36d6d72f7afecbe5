/*
 * Pager holding the frame sprite and 48 TargetSegment sprites, which turns touch drags into
 * world.dragOffset. onTouch adds each move's x change to dragOffset and sets scrolling on release.
 * update then steps dragOffset by about 54 pixels a frame, either back to 0 or, beyond 80 scaled
 * pixels, out toward a full screen width. At that point dragOffset resets to 0 and currentPage
 * moves by one.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.dartNinja.screen.GameState;
import com.cylavo.talroVel.Container;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.Updatable;
import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.FixtureDefs;

/**
 * Horizontal pager over the level grid. world.dragOffset holds the drag in pixels and
 * world.activity.currentPage stays within 0 to 3.
 */
public class LevelSelector extends Container implements Updatable, FixtureDefs{
	private boolean scrolling;
	public PointF lastTouch;
	private PointF currentTouch;
	int scrollOffset=0, stageIndex;
	GameState world;
public LevelSelector(GameState world, int stageIndex) {
		super(world, Layer.MEDIUM_SHOT, 0,0, screenWidth*5, screenHeight);
		this.stageIndex=stageIndex;
		this.world=world;
		scrolling=false;
		initSprites();
		// Registered on Layer.AREA so drag events reach onTouch.
		world.registerHandler(this, Layer.AREA);
	}
	
	private void initSprites() {
		currentTouch=new PointF(-1,-1);
		lastTouch=new PointF(-1,-1);
		add(new LevelBarFrame(this, world, 0));
		for(int i=0;i<48;i++){
			add(new TargetSegment(this, world, i, stageIndex));
			
		}
	}

	// After a release, snaps the scroll back or moves on to the neighbouring page.
	@Override
	public void update() {
		super.update();
		// a records this frame's move: -2 and -3 snap back toward zero from the right and left,
		// while 1 and -1 head to the previous and next page.
		int a=0;
		if(scrolling){
		if(world.dragOffset>=AchievementData.scale*(float)-80&& world.dragOffset<0){
			world.dragOffset+=AchievementData.scale*54;
			a=-3;
			
		}
		else if(world.dragOffset<=AchievementData.scale*(float)80 && world.dragOffset>0){
			world.dragOffset-=54;
			a=-2;

		}

		// A snap step that overshoots zero is clamped. For example, at scale 1 an offset of 30
		// minus 54 gives -24, which becomes 0 and ends the scroll.
		if(a==-2&&world.dragOffset<0){
			
		world.dragOffset=0;
		scrolling=false;}
			
		if(a==-3&&world.dragOffset>0){
			world.dragOffset=0;
			scrolling=false;}
		// A release at rest, or a step that lands exactly on zero, ends the scroll too.
		if(world.dragOffset==0)scrolling=false;
		// Beyond 80 scaled pixels the drag keeps moving outward toward a page change, except past
		// the first page (0) or the last (3), where it is pushed back instead.
		if(world.dragOffset>AchievementData.scale*(float)80 && world.activity.currentPage>0){ 
				a=1;
				world.dragOffset+=(int)(AchievementData.scale*54);
		}
			else if(world.dragOffset>AchievementData.scale*(float)80 && world.activity.currentPage==0){
				a=-2;
				world.dragOffset-=(int)(AchievementData.scale*54);
		}
			else if(world.dragOffset<AchievementData.scale*(float)-80 && world.activity.currentPage<3){
				a=-1;
				world.dragOffset-=(int)(AchievementData.scale*54);
		}
			else if(world.dragOffset<AchievementData.scale*(float)-80 && world.activity.currentPage==3){
				
				world.dragOffset+=(int)(AchievementData.scale*54);
				a=-3;
		}
		// Only an outward move (a is 1 or -1) that passes a full screen width changes the page and
		// restarts the drag from 0.
		if(world.dragOffset>screenWidth && a==1){
				world.dragOffset=0;
				if(world.activity.currentPage>0)world.activity.currentPage--;
				scrolling=false;
			}
			else if(world.dragOffset<-screenWidth&& a==-1){
				world.dragOffset=0;
				
				if(world.activity.currentPage<3)world.activity.currentPage++;
				scrolling=false;
			}
		}
	}
	

	@Override
	public boolean onTouch(MotionEvent t) {
		
		if (t.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouch.x=viewport.toGameX(t.getX(), t.getY());
			lastTouch.y=viewport.toGameY(t.getX(), t.getY());
		}
		else if (t.getAction() == MotionEvent.ACTION_MOVE) {
			currentTouch.x=viewport.toGameX(t.getX(), t.getY());
			currentTouch.y=viewport.toGameY(t.getX(), t.getY());
			
			// Only the x difference moves the pager.
			world.dragOffset+=currentTouch.x-lastTouch.x;
			
			lastTouch.x=currentTouch.x;
			lastTouch.y=currentTouch.y;
		}
		
		else if (t.getAction() == MotionEvent.ACTION_UP) {
		
			// Release hands motion to update; the -1 points mark that no touch is in progress.
			scrolling=true;
			currentTouch.x=-1;
			currentTouch.y=-1;
			lastTouch.x=-1;
			lastTouch.y=-1;

		}
		return false;
	}

}
