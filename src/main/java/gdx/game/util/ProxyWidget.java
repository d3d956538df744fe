/*
 * Wraps an actor and hides it on construction through an overridable hook.
 */
package gdx.game.util;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ProxyWidget {
	protected Actor actor;

	/**
	 * onInit runs inside the constructor, so subclass fields are not yet set when an override
	 * executes.
	 */
	public ProxyWidget(Actor actor) {
		super();
		this.actor = actor;
		onInit();
	}

	protected void onInit() {
		actor.setVisible(false);
	}

	/**
	 * Unchecked cast: asking for the wrong type throws ClassCastException at the caller.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Actor> T getActor() {
		return (T) actor;
	}

}
