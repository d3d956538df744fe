/*
 * One-shot action: its first act calls onComplete and returns true, finishing it at once.
 */
package gdx.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class ActionCompleteListener extends Action {
	@Override
	public boolean act(float delta) {
		onComplete();
		return true;
	}
	
	protected abstract void onComplete();
}
