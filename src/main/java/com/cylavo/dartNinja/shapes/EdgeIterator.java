package com.cylavo.dartNinja.shapes;

import android.graphics.PointF;

import java.util.Iterator;
import java.util.List;

/**
 * Walks a polygon's edges: edge i runs from point i to point i+1, the last one back to the first.
 */
public class EdgeIterator implements Iterator<Edge> {
	private final PointF[] points;
	private final int[] types;
	private int index = 0;

	EdgeIterator(List<PointF> points, int[] types) {
		this.points = points.toArray(new PointF[0]);
		this.types = types;
	}

	@Override
	public boolean hasNext() {
		return index < points.length;
	}

	@Override
	public Edge next() {
		Edge e = new Edge(points[index], points[(index + 1) % points.length], types[index]);
		index++;
		return e;
	}
}
