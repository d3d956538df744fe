/*
 * Pops an actor into view by scaling it up from zero around its centre; the default ends at scale
 * 1 with swing-out over one second.
 */
package gdx.game.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

public class PopAction extends ScaleToAction {

	public PopAction() {
		super();
		setInterpolation(Interpolation.swingOut);
		setScale(1f);
		setDuration(1);
	}

	public PopAction(float pop) {
		super();
		setScale(pop);
	}
	
	/**
	 * Sets the centre as origin, shrinks the actor to zero and shows it; the parent's begin is not
	 * called.
	 */
	@Override
	protected void begin() {
		target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
		target.setScale(0);
		target.setVisible(true);
	}

}
