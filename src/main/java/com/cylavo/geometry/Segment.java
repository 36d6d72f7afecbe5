package com.cylavo.geometry;

import android.graphics.PointF;

/**
 * A straight piece of line from start to end. The two points are kept, not copied.
 */
public class Segment {
	public PointF start;
	public PointF end;

	public Segment(PointF start, PointF end) {
		this.start = start;
		this.end = end;
	}

	public float length() {
		return (float) Math.hypot(end.x - start.x, end.y - start.y);
	}

	/**
	 * The point where the two segments cross, ends included, or null when they do not meet or run
	 * parallel.
	 */
	public PointF intersect(Segment other) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double ex = other.end.x - other.start.x, ey = other.end.y - other.start.y;
		double denom = dx * ey - dy * ex;
		if (denom == 0) {
			return null;
		}
		double fx = other.start.x - start.x, fy = other.start.y - start.y;
		double t = (fx * ey - fy * ex) / denom;
		double u = (fx * dy - fy * dx) / denom;
		if (t < 0 || t > 1 || u < 0 || u > 1) {
			return null;
		}
		return new PointF((float) (start.x + t * dx), (float) (start.y + t * dy));
	}

	/**
	 * A new segment lengthened past its start (whichEnd 0) or its end (1) by fraction of its
	 * length. The other end stays where it is.
	 */
	public Segment extend(int whichEnd, float fraction) {
		float dx = (end.x - start.x) * fraction;
		float dy = (end.y - start.y) * fraction;
		if (whichEnd == 0) {
			return new Segment(new PointF(start.x - dx, start.y - dy), new PointF(end.x, end.y));
		}
		return new Segment(new PointF(start.x, start.y), new PointF(end.x + dx, end.y + dy));
	}

	/** True when the segment comes within radius of centre. */
	public boolean hitsCircle(PointF centre, float radius) {
		return distanceTo(centre) <= radius;
	}

	/** True when every point of the segment is more than distance away from point. */
	public boolean isFarFrom(PointF point, float distance) {
		return distanceTo(point) > distance;
	}

	private double distanceTo(PointF p) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : ((p.x - start.x) * dx + (p.y - start.y) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return Math.hypot(start.x + t * dx - p.x, start.y + t * dy - p.y);
	}
}
