package gdx.game.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import gdx.game.SoundPlay;

public class ButtonUtil {
	/**
	 * Pressed look of an image button: it shrinks about its centre and plays the button sound
	 * (10) while held, and comes back to full size when let go.
	 */
	public static final void initButtonStyle(final Actor actor) {
		actor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				actor.setScale(0.9f);
				SoundPlay.playSound(10);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				actor.setScale(1f);
			}
		});
	}
}
