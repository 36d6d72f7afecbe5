package com.cylavo.geometry;

import android.graphics.PointF;

/**
 * Where a cut met an edge it may not cross.
 */
public class Intersection {
	public PointF point;

	public Intersection(PointF point) {
		this.point = point;
	}
}
