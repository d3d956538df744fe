/*
 * Repeating timer: each time the duration elapses, update() runs and restart begins another
 * period; the per-percent update does nothing.
 */
package gdx.game.util;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public abstract class TimerAction extends TemporalAction {
	public TimerAction(float duration) {
		setDuration(duration);
	}

	@Override
	protected void update(float percent) {}

	@Override
	protected void end() {
		update();
		restart();
	}
	
	protected abstract void update();
}
