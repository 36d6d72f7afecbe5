package com.cylavo.dartNinja.shapes;

import android.graphics.PointF;

import com.cylavo.geometry.Segment;

/**
 * One side of a polygon. type 1 is a metal edge that refuses cuts, 0 a cuttable one.
 */
public class Edge extends Segment {
	public int type;

	public Edge(PointF start, PointF end, int type) {
		super(start, end);
		this.type = type;
	}
}
