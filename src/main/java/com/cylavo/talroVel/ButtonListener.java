/*
 * Callback a Button calls with its id when a tap completes.
 */
package com.cylavo.talroVel;

public abstract class ButtonListener {
	public abstract void onButtonPressed(int id);
}
