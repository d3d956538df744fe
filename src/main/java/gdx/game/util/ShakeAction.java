/*
 * Builds shake and pulse effects as a sequence of small actions. Move-based shakes return the
 * actor to its start after each step and shrink the amplitude by a factor, while the scale-based
 * forms pulse twice and end at scale 1.
 */
package gdx.game.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class ShakeAction extends SequenceAction {

	public ShakeAction() {
		this(70f, 0.05f, 0.6f, 3);
	}

	/**
	 * Each step moves left half, right full and left half, then multiplies the amplitude by scale.
	 * The defaults give amplitudes 70, 42 and 25.2 over nine moves of 0.05 s.
	 */
	public ShakeAction(float shake, float duration, float scale, int step) {
		super();
		for (int i = 0; i < step; i++) {
			addAction(Actions.moveBy(-shake / 2, 0, duration));
			addAction(Actions.moveBy(shake, 0, duration));
			addAction(Actions.moveBy(-shake / 2, 0, duration));
			shake *= scale;
		}
	}

	/**
	 * Pulses both axes to scale and back twice.
	 */
	public ShakeAction(float duration, float scale) {
		for (int i = 0; i < 2; i++) {
			addAction(Actions.scaleTo(scale, scale, duration));
			addAction(Actions.scaleTo(1, 1, duration));
		}
	}

	/**
	 * Pulses only the y scale, to y and back, twice.
	 */
	public ShakeAction(float duration, float x, float y) {
		for (int i = 0; i < 2; i++) {
			addAction(Actions.scaleTo(1, y, duration));
			addAction(Actions.scaleTo(1, 1, duration));
		}
	}

	/**
	 * Vertical form of the step shake, with each step going down half, up full and down half.
	 */
	public ShakeAction(float shake, float duration, float scale, int step, Interpolation interpolation) {
		super();
		for (int i = 0; i < step; i++) {
			addAction(Actions.moveBy(0, -shake / 2, duration));
			addAction(Actions.moveBy(0, shake, duration));
			addAction(Actions.moveBy(0, -shake / 2, duration));
			shake *= scale;
		}
	}
}
