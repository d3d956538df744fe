/*
 * Animates an actor from a given point back to where it was when the action began, showing it
 * first.
 */
package gdx.game.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class MoveBackAction extends MoveToAction {
	float fx, fy;

	/**
	 * One second with a fade ease; the three-argument constructor leaves the ease unset.
	 */
	public MoveBackAction(float fx, float fy) {
		super();
		this.fx = fx;
		this.fy = fy;
		setDuration(1);
		setInterpolation(Interpolation.fade);
	}

	public MoveBackAction(float fx, float fy,float duration) {
		super();
		this.fx = fx;
		this.fy = fy;
		setDuration(duration);
	}
	
	public MoveBackAction(float fx, float fy,float duration,Interpolation interpolation) {
		super();
		this.fx = fx;
		this.fy = fy;
		setDuration(duration);
		setInterpolation(interpolation);
	}
	
	/**
	 * The order matters: the current position is taken as the end point before the jump, and the
	 * parent's begin then records the jumped-to point as the start.
	 */
	@Override
	protected void begin() {
		setPosition(target.getX(), target.getY());
		target.setPosition(fx, fy);
		target.setVisible(true);
		super.begin();
	}

}
