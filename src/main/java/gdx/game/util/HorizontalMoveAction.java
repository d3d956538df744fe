/*
 * Moves an actor sideways at a steady speed forever and wraps it back in once it leaves the
 * visible area.
 */
package gdx.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

/**
 * 水平移动动画（平动）
 * */
public class HorizontalMoveAction extends MoveByAction {
	private static final int scale = 10;
	private float speedPerSec;

	public HorizontalMoveAction(float speedPerSec) {
		super();
		this.speedPerSec = speedPerSec;
		// Moves speed×10 px over 10 s, so the actor covers speedPerSec px each second.
		setAmountX(speedPerSec * scale);
		setDuration(scale);
	}

	@Override
	protected void update(float percent) {
		super.update(percent);
		// Past the parent's right edge plus 100 px, the actor jumps to 2, 3 or 4 of its widths
		// left of zero; a 50 px actor lands at -100, -150 or -200.
		if (speedPerSec > 0) {
			if (actor.getX() > actor.getParent().getWidth() + 100)
				actor.setX(-actor.getWidth() * MathUtils.random(2, 4));
		} else if (speedPerSec < 0) {
			// Moving left, the actor reappears 2 to 4 widths beyond the screen width once it is
			// fully off the left edge by 100 px.
			if (actor.getX() < -actor.getWidth() - 100) {
				actor.setX(Gdx.graphics.getWidth() + actor.getWidth()
						* MathUtils.random(2, 4));
			}
		}
	}

	/**
	 * Restarting at the end makes the move repeat without end.
	 */
	@Override
	protected void end() {
		restart();
	}
}
