/*
 * A board that tells the engine when it has been shown; on release it removes its sprite and
 * notifies the owner.
 */
package com.cylavo.talroVel;

public class ExitBoard extends Board {
	private Sprite exitView;
	
	@Override
	public void release() {
		engine.removeSprite(exitView);
        engine.getOwner().onExitBoardClosed();
		super.release();
	}
	
	@Override
	protected void onAppearEnd() {
		engine.onExitBoardShown();
	}
}
