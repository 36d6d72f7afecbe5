/*
 * Holds one level's setup: a board outline built twice as polygons that share one vertex list but
 * carry different per-vertex values, plus a separate list of star points with their values.
 * Coordinates arrive in a 480 by 800 design space, and rescale maps them in place onto the real
 * screen size.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.PointF;

import com.cylavo.dartNinja.shapes.Polygon;

import java.util.LinkedList;

public class LevelData {
	public Polygon polygon;
	public Polygon altPolygon;
	public LinkedList points;
	public LinkedList pointValues;
	public int levelId;
	public int difficulty;
	public int timeLimit;
	public int targetScore;
	public float scale;
	// Share of the board that may remain when the level is won.
	public float ratio;
	// Board image and its stage-2 overlay (drawable ids).
	public int image;
	public int overlay;
	
	public LevelData(int levelId, int difficulty, int timeLimit, 
			int targetScore, float scale, PointF[] graphPoints,
			Integer[] pointValues, Integer[] altPointValues, PointF[] starPoints, 
			Integer[] starPointValues ) {
		LinkedList gPoints = new LinkedList();
		LinkedList regularPointValues = new LinkedList();
		LinkedList altPointVals = new LinkedList();
		points = new LinkedList();
		this.pointValues = new LinkedList();
		
		this.levelId = levelId;
		this.difficulty = difficulty;
		this.timeLimit = timeLimit;
		this.targetScore = targetScore;
		this.scale = scale;
		
		// Outline arrays are copied only when graphPoints and pointValues have equal length;
		// otherwise both polygons are built from empty lists.
		if ( graphPoints.length == pointValues.length ) {
			for ( int i = 0; i < graphPoints.length; i++ ) {
				gPoints.add( graphPoints[i] );
				regularPointValues.add( pointValues[i] );
				altPointVals.add( altPointValues[i] );
			}
		}
		if ( starPoints.length == starPointValues.length ) {
			for ( int i = 0; i < starPoints.length; i++ ) {
				points.add( starPoints[i] );
				this.pointValues.add(starPointValues[i]);
			}
		}
		
		polygon = new Polygon( gPoints, regularPointValues );
		altPolygon = new Polygon( gPoints, altPointVals );
	}
	
	/**
	 * Scales each star point and outline vertex in place, e.g. x 240 at width 320 becomes 160. The
	 * PointF objects are the caller's own, so a second call scales them again.
	 */
	public void rescale( int width, int height ) {
		for ( PointF pt: (LinkedList<PointF>) points ) {
			pt.x = pt.x * width / 480.0f;
			pt.y = pt.y * height / 800.0f;
		}
		
		for ( PointF pt: polygon.getVertices() ) {
			pt.x = pt.x * width / 480.0f;
			pt.y = pt.y * height / 800.0f;
		}
		
		polygon.rebuild();
		altPolygon.rebuild();
	}
}
