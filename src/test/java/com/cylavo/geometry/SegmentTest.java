/*
 * Checks Segment's intersect, circle and distance tests and extend, each measured against the
 * finite segment rather than its whole line.
 */
package com.cylavo.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentTest {

	private static Segment seg(float x1, float y1, float x2, float y2) {
		return new Segment(new PointF(x1, y1), new PointF(x2, y2));
	}

	@Test
	public void intersectFindsTheCrossingOfTheTwoSegmentsOnly() {
		PointF hit = seg(0, 0, 10, 10).intersect(seg(0, 10, 10, 0));
		assertEquals(5f, hit.x, 1e-4f);
		assertEquals(5f, hit.y, 1e-4f);
		// The lines cross at (5,5), past the end of the second segment.
		assertNull(seg(0, 0, 10, 10).intersect(seg(0, 10, 4, 6)));
		// Parallel segments give null.
		assertNull(seg(0, 0, 10, 0).intersect(seg(0, 1, 10, 1)));
	}

	@Test
	public void distanceTestsMeasureToTheSegmentNotTheLine() {
		Segment s = seg(0, 0, 10, 0);
		// (5, 3) lies 3 above the segment, so radius 3 hits and 2.9 misses; (13, 0) is on the line
		// but 3 past the end, so radius 2 misses.
		assertTrue(s.hitsCircle(new PointF(5, 3), 3f));
		assertFalse(s.hitsCircle(new PointF(5, 3), 2.9f));
		assertFalse(s.hitsCircle(new PointF(13, 0), 2f));
		assertTrue(s.isFarFrom(new PointF(5, 3), 2f));
		// (-1, 1) is about 1.41 from the end (0, 0), inside 2, so it is not far.
		assertFalse(s.isFarFrom(new PointF(-1, 1), 2f));
	}

	@Test
	public void extendLengthensPastTheChosenEndOnly() {
		Segment s = seg(0, 0, 10, 0);
		// The fraction is of the length, so 0.1 of 10 adds 1: before the start for end 0 and past
		// the end for end 1.
		Segment back = s.extend(0, 0.1f);
		Segment ahead = s.extend(1, 0.1f);
		assertEquals(-1f, back.start.x, 1e-5f);
		assertEquals(10f, back.end.x, 1e-5f);
		assertEquals(0f, ahead.start.x, 1e-5f);
		assertEquals(11f, ahead.end.x, 1e-5f);
		assertEquals(11f, ahead.length(), 1e-5f);
	}
}
