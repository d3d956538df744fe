/*
 * Moves an actor by a fixed amount and repeats, removing it once its x passes either screen edge.
 */
package gdx.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

public class MoveOutAction extends MoveByAction {

	public MoveOutAction(float x, float y) {
		super();
		setAmount(x, y);
		setDuration(1);
	}
	
	public MoveOutAction(float x, float y,float duration) {
		super();
		setAmount(x, y);
		setDuration(duration);
	}
	

	/**
	 * Removal is based only on x against the screen width, checked after each step.
	 */
	@Override
	protected void updateRelative(float percentDelta) {
		super.updateRelative(percentDelta);
		if(target.getX()<-Gdx.graphics.getWidth()){
			target.remove();
		}
		else if(target.getX()>Gdx.graphics.getWidth()){
			target.remove();
		}
	}
	
	/**
	 * Restarting makes the move repeat until the actor is removed.
	 */
	@Override
	protected void end() {
	  restart();
	}

}
