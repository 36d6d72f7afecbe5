package com.cylavo.talroVel;

import android.view.MotionEvent;

/**
 * An item that takes touches and updates.
 */
public interface Updatable {
	void update();

	boolean onTouch(MotionEvent event);
}
