/*
 * Exercises Polygon's contains, area, centroid and cut on a 10x10 square and a 30x30 U, each built
 * from x,y pairs and one type per edge. cut returns an Object[]: slot 0 is 0, or 1 when a type 1
 * edge (called metal here) stopped the line; slot 1 is the Intersection where it stopped, or null;
 * slot 2 is an Object[] holding the piece list and the chord Segment. The pieces' areas are
 * checked to sum to the board's.
 */
package com.cylavo.dartNinja.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.cylavo.geometry.Intersection;
import com.cylavo.geometry.Segment;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolygonTest {

	/** Points as x,y pairs; edge i gets types[i]. */
	private static Polygon polygon(float[] xy, int... types) {
		LinkedList<PointF> points = new LinkedList<PointF>();
		LinkedList<Integer> edgeTypes = new LinkedList<Integer>();
		for (int i = 0; i < xy.length; i += 2) {
			points.add(new PointF(xy[i], xy[i + 1]));
			// i steps over pairs, so i / 2 is both the point's index and its edge's type index; a
			// types array shorter than the point count throws.
			edgeTypes.add(types[i / 2]);
		}
		return new Polygon(points, edgeTypes);
	}

	/**
	 * Edge 1 runs from (10, 0) to (10, 10), the right side, which the tests below mark as metal.
	 */
	private static final float[] SQUARE = { 0, 0, 10, 0, 10, 10, 0, 10 };
	// A U: a 30x30 block with a 10 wide notch from y=10 to y=30.
	private static final float[] U = { 0, 0, 30, 0, 30, 30, 20, 30, 20, 10, 10, 10, 10, 30, 0, 30 };

	@SuppressWarnings("unchecked")
	private static LinkedList<Polygon> pieces(Object[] cut) {
		return (LinkedList<Polygon>) ((Object[]) cut[2])[0];
	}

	private static Object[] cut(Polygon p, float x1, float y1, float x2, float y2) {
		return p.cut(new PointF(x1, y1), new PointF(x2, y2));
	}

	private static double sumOfAreas(LinkedList<Polygon> pieces) {
		double sum = 0;
		for (Polygon piece : pieces) {
			sum += piece.area();
		}
		return sum;
	}

	@Test
	public void containsAreaAndCentroidFollowAConcaveBoard() {
		Polygon u = polygon(U, 0, 0, 0, 0, 0, 0, 0, 0);
		assertTrue(u.contains(new PointF(5, 20)));
		assertFalse(u.contains(new PointF(15, 20)));
		assertFalse(u.contains(new PointF(35, 5)));
		// The area is the block's 900 minus the 10x20 notch, 700. The centroid y is (900 * 15 -
		// 200 * 20) / 700 = 9500 / 700, and x is 15 by symmetry.
		assertEquals(700, u.area(), 1e-6);
		assertEquals(15f, u.centroid().x, 1e-4f);
		assertEquals(9500f / 700f, u.centroid().y, 1e-4f);
	}

	@Test
	public void cutSplitsAConvexBoardAndKeepsEdgeTypes() {
		Polygon square = polygon(SQUARE, 0, 1, 0, 0);
		// The line x = 4 crosses the whole square, leaving pieces of 40 and 60. The right piece
		// keeps its metal side, its new edge on x = 4 gets type 0, and the chord spans y 0 to 10.
		Object[] result = cut(square, 4, -5, 4, 15);
		assertEquals(0, result[0]);
		assertNull(result[1]);
		LinkedList<Polygon> pieces = pieces(result);
		assertEquals(2, pieces.size());
		assertEquals(100, sumOfAreas(pieces), 1e-4);
		Polygon right = pieces.get(0).contains(new PointF(7, 5)) ? pieces.get(0) : pieces.get(1);
		assertEquals(60, right.area(), 1e-4);
		int metal = 0, cutEdges = 0;
		for (EdgeIterator it = right.edges(); it.hasNext(); ) {
			Edge e = it.next();
			if (e.start.x == 10 && e.end.x == 10) {
				assertEquals(1, e.type);
				metal++;
			}
			if (e.start.x == 4 && e.end.x == 4) {
				assertEquals(0, e.type);
				cutEdges++;
			}
		}
		assertEquals(1, metal);
		assertEquals(1, cutEdges);
		Segment chord = (Segment) ((Object[]) result[2])[1];
		assertEquals(10f, chord.length(), 1e-4f);
	}

	@Test
	public void lineThatMissesOrStopsInsideLeavesTheBoardWhole() {
		Polygon square = polygon(SQUARE, 0, 0, 0, 0);
		// One line misses the square and the other ends at y 6 inside it, so neither splits it.
		for (Object[] result : new Object[][] { cut(square, 20, -5, 20, 15), cut(square, 4, -5, 4, 6) }) {
			assertEquals(0, result[0]);
			assertEquals(1, pieces(result).size());
			assertSame(square, pieces(result).get(0));
		}
	}

	@Test
	public void cutAcrossAConcaveBoardMakesEveryPiece() {
		Polygon u = polygon(U, 0, 0, 0, 0, 0, 0, 0, 0);
		// The line at y 20 crosses both arms and the notch; each arm beyond y 20 is 10 by 10, so
		// 100, and the rest is 500.
		LinkedList<Polygon> pieces = pieces(cut(u, -5, 20, 35, 20));
		assertEquals(3, pieces.size());
		assertEquals(700, sumOfAreas(pieces), 1e-4);
		for (Polygon piece : pieces) {
			boolean arm = piece.contains(new PointF(5, 25)) || piece.contains(new PointF(25, 25));
			assertEquals(arm ? 100 : 500, piece.area(), 1e-4);
		}
	}

	@Test
	public void metalEdgeStopsTheCutWithoutBeingCrossed() {
		// The line at y 5 reaches the metal right side at x 10, so nothing is split and slot 1
		// holds that point.
		Object[] result = cut(polygon(SQUARE, 0, 1, 0, 0), -5, 5, 15, 5);
		assertEquals(1, result[0]);
		assertEquals(10f, ((Intersection) result[1]).point.x, 1e-4f);
		assertEquals(1, pieces(result).size());

		// In the U the left arm is cut off before the line meets the metal right side.
		result = cut(polygon(U, 0, 1, 0, 0, 0, 0, 0, 0), -5, 20, 35, 20);
		assertEquals(1, result[0]);
		assertEquals(30f, ((Intersection) result[1]).point.x, 1e-4f);
		LinkedList<Polygon> pieces = pieces(result);
		assertEquals(2, pieces.size());
		assertEquals(700, sumOfAreas(pieces), 1e-4);
	}
}
