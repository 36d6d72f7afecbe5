/*
 * Something that paints itself onto a canvas, as GameRenderer does.
 */
package com.cylavo.talroVel;

import android.graphics.Canvas;

public interface Drawable {
	void draw(Canvas canvas);
}
