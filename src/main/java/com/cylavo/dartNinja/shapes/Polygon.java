package com.cylavo.dartNinja.shapes;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.geometry.Intersection;
import com.cylavo.geometry.Segment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * A closed board outline. Edge i runs from point i to point i+1 (the last back to the first) and
 * has type edgeTypes[i]: 1 metal, 0 cuttable. The given lists are kept, so points moved in place
 * show after rebuild().
 */
public class Polygon {
	/** Cut ends closer than this (in pixels) to the line's ends still count as on it. */
	private static final double EPS = 0.01;

	public LinkedList<PointF> points;
	private LinkedList<Integer> edgeTypes;
	public RectF bounds = new RectF();
	private Path path;

	public Polygon(LinkedList<PointF> points, LinkedList<Integer> edgeTypes) {
		this.points = points;
		this.edgeTypes = edgeTypes;
		rebuild();
	}

	public LinkedList<PointF> getPoints() {
		return points;
	}

	public LinkedList<PointF> getVertices() {
		return points;
	}

	/** Refreshes the bounds and the path after the points were moved. */
	public void rebuild() {
		bounds.setEmpty();
		boolean first = true;
		for (PointF p : points) {
			if (first) {
				bounds.set(p.x, p.y, p.x, p.y);
				first = false;
			} else {
				bounds.union(p.x, p.y);
			}
		}
		path = null;
	}

	public EdgeIterator edges() {
		return new EdgeIterator(points, types());
	}

	private int[] types() {
		int[] t = new int[points.size()];
		int i = 0;
		for (Integer type : edgeTypes) {
			if (i == t.length) {
				break;
			}
			t[i++] = type;
		}
		return t;
	}

	/** Even-odd test: true when p lies inside the outline. */
	public boolean contains(PointF p) {
		PointF[] v = points.toArray(new PointF[0]);
		boolean in = false;
		for (int i = 0, j = v.length - 1; i < v.length; j = i++) {
			if ((v[i].y > p.y) != (v[j].y > p.y)
					&& p.x < (v[j].x - v[i].x) * (p.y - v[i].y) / (v[j].y - v[i].y) + v[i].x) {
				in = !in;
			}
		}
		return in;
	}

	public double area() {
		return Math.abs(signedArea(points.toArray(new PointF[0])));
	}

	private static double signedArea(PointF[] v) {
		double a = 0;
		for (int i = 0; i < v.length; i++) {
			PointF p = v[i], q = v[(i + 1) % v.length];
			a += (double) p.x * q.y - (double) q.x * p.y;
		}
		return a / 2;
	}

	/** The centre of mass of the enclosed area (the mean of the points when there is none). */
	public PointF centroid() {
		PointF[] v = points.toArray(new PointF[0]);
		double a = signedArea(v), cx = 0, cy = 0;
		for (int i = 0; i < v.length; i++) {
			PointF p = v[i], q = v[(i + 1) % v.length];
			double c = (double) p.x * q.y - (double) q.x * p.y;
			cx += (p.x + q.x) * c;
			cy += (p.y + q.y) * c;
		}
		if (a == 0) {
			cx = 0;
			cy = 0;
			for (PointF p : v) {
				cx += p.x / v.length;
				cy += p.y / v.length;
			}
			return new PointF((float) cx, (float) cy);
		}
		return new PointF((float) (cx / (6 * a)), (float) (cy / (6 * a)));
	}

	/** The centre of the bounds. */
	public PointF getCenter() {
		return new PointF(bounds.centerX(), bounds.centerY());
	}

	/** The closed outline as a path, made once per rebuild. */
	public Path toPath() {
		if (path == null) {
			Path p = new Path();
			boolean first = true;
			for (PointF pt : points) {
				if (first) {
					p.moveTo(pt.x, pt.y);
					first = false;
				} else {
					p.lineTo(pt.x, pt.y);
				}
			}
			p.close();
			path = p;
		}
		return path;
	}

	public Path getPath() {
		return toPath();
	}

	/**
	 * Cuts along the segment start-end. Every stretch of the segment that runs inside the polygon
	 * from one side to another is a cut, up to the first metal edge the segment meets: that edge is
	 * not crossed, and the stretch ending on it is no cut. Returns {status, Intersection,
	 * {LinkedList of pieces, Segment chord}}: status 0 with a null Intersection, or 1 with the
	 * point on the metal edge. The pieces are this polygon alone when nothing was cut; the chord
	 * runs from the first cut's start to the last cut's end (null when nothing was cut). Edges
	 * along a cut are cuttable, the others keep their types.
	 */
	public Object[] cut(PointF start, PointF end) {
		PointF[] v = points.toArray(new PointF[0]);
		int[] types = types();
		int n = v.length;
		double dx = end.x - start.x, dy = end.y - start.y;
		double len = Math.hypot(dx, dy);
		double epsT = len == 0 ? 0 : EPS / len;

		// Crossings of the infinite line with the edges, {t along the line, edge, u along the edge,
		// x, y}. A vertex on the line counts as lying on its negative side, so the count is even.
		ArrayList<double[]> crossings = new ArrayList<double[]>();
		double[] side = new double[n];
		for (int i = 0; i < n; i++) {
			side[i] = dx * (v[i].y - start.y) - dy * (v[i].x - start.x);
		}
		for (int i = 0; len > 0 && i < n; i++) {
			int j = (i + 1) % n;
			if ((side[i] > 0) != (side[j] > 0)) {
				double u = side[i] / (side[i] - side[j]);
				double x = v[i].x + u * (v[j].x - v[i].x);
				double y = v[i].y + u * (v[j].y - v[i].y);
				double t = ((x - start.x) * dx + (y - start.y) * dy) / (len * len);
				crossings.add(new double[] { t, i, u, x, y });
			}
		}
		Collections.sort(crossings, new Comparator<double[]>() {
			@Override
			public int compare(double[] a, double[] b) {
				return Double.compare(a[0], b[0]);
			}
		});

		int status = 0;
		Intersection metal = null;
		double stopT = 1 + epsT;
		for (double[] c : crossings) {
			if (c[0] >= -epsT && c[0] <= 1 + epsT && types[(int) c[1]] == 1) {
				status = 1;
				metal = new Intersection(new PointF((float) c[3], (float) c[4]));
				stopT = c[0];
				break;
			}
		}

		// Sorted crossings pair up into the stretches of the line inside the polygon.
		ArrayList<double[]> cuts = new ArrayList<double[]>();
		for (int k = 0; k + 1 < crossings.size(); k += 2) {
			double[] a = crossings.get(k), b = crossings.get(k + 1);
			boolean before = status == 1 ? b[0] < stopT : b[0] <= stopT;
			if (a[0] >= -epsT && before && (b[0] - a[0]) * len > EPS) {
				cuts.add(a);
				cuts.add(b);
			}
		}
		LinkedList<Polygon> pieces = new LinkedList<Polygon>();
		if (cuts.isEmpty()) {
			pieces.add(this);
			return new Object[] { status, metal, new Object[] { pieces, null } };
		}
		Segment chord = new Segment(new PointF((float) cuts.get(0)[3], (float) cuts.get(0)[4]),
				new PointF((float) cuts.get(cuts.size() - 1)[3], (float) cuts.get(cuts.size() - 1)[4]));

		// The outline with the cut ends inserted in order along their edges.
		ArrayList<double[]> onEdges = new ArrayList<double[]>(cuts);
		Collections.sort(onEdges, new Comparator<double[]>() {
			@Override
			public int compare(double[] a, double[] b) {
				return a[1] != b[1] ? Double.compare(a[1], b[1]) : Double.compare(a[2], b[2]);
			}
		});
		int m = n + cuts.size();
		float[] nx = new float[m], ny = new float[m];
		int[] nType = new int[m], partner = new int[m];
		int[] nodeOf = new int[cuts.size()];
		int node = 0, next = 0;
		for (int i = 0; i < n; i++) {
			nx[node] = v[i].x;
			ny[node] = v[i].y;
			nType[node] = types[i];
			partner[node++] = -1;
			while (next < onEdges.size() && onEdges.get(next)[1] == i) {
				double[] c = onEdges.get(next++);
				nx[node] = (float) c[3];
				ny[node] = (float) c[4];
				nType[node] = types[i];
				nodeOf[cuts.indexOf(c)] = node++;
			}
		}
		for (int k = 0; k < cuts.size(); k += 2) {
			partner[nodeOf[k]] = nodeOf[k + 1];
			partner[nodeOf[k + 1]] = nodeOf[k];
		}

		// Each piece follows the outline and turns along a cut wherever it reaches one.
		boolean[] done = new boolean[m];
		for (int s = 0; s < m; s++) {
			if (done[s]) {
				continue;
			}
			LinkedList<PointF> pts = new LinkedList<PointF>();
			LinkedList<Integer> pieceTypes = new LinkedList<Integer>();
			int cur = s;
			do {
				done[cur] = true;
				addPoint(pts, pieceTypes, nx[cur], ny[cur], nType[cur]);
				int after = (cur + 1) % m;
				if (partner[after] >= 0) {
					addPoint(pts, pieceTypes, nx[after], ny[after], 0);
					cur = partner[after];
				} else {
					cur = after;
				}
			} while (cur != s);
			PointF first = pts.getFirst(), last = pts.getLast();
			if (pts.size() > 1 && first.x == last.x && first.y == last.y) {
				pts.removeLast();
				pieceTypes.removeLast();
			}
			if (pts.size() >= 3) {
				pieces.add(new Polygon(pts, pieceTypes));
			}
		}
		return new Object[] { status, metal, new Object[] { pieces, chord } };
	}

	/** Adds a point; one equal to the previous point replaces it, taking the new edge type. */
	private static void addPoint(LinkedList<PointF> pts, LinkedList<Integer> types, float x, float y, int type) {
		if (!pts.isEmpty() && pts.getLast().x == x && pts.getLast().y == y) {
			types.removeLast();
			types.add(type);
			return;
		}
		pts.add(new PointF(x, y));
		types.add(type);
	}
}
