/*
 * Callback that gets the actor being dismissed; MenuDialog passes its root group.
 */
package gdx.game.util;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface OnDismissListener {
	void onDismiss(Actor actor);
}
