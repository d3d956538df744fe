package gdx.game.util;

import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.utils.Align;

/**
 * 翅膀扇动
 */
public class WingAction extends RotateToAction {
	private int align;
	private float from;
	
	/**
	 * Each swing between from and to lasts 1 second.
	 */
	public WingAction(int align, float from, float to) {
		this.align = align;
		this.from = from;
		setRotation(to);
		setDuration(1.0f);
	}
	
	@Override
	protected void begin() {
		// Each pass starts at from. Align.left pivots on the bottom-left corner; any other value
		// pivots on the bottom-right.
		target.setRotation(from);
		if (this.align == Align.left) {
			target.setOrigin(0, 0);
		} else {
			target.setOrigin(target.getWidth(), 0);
		}
		super.begin();
	}
	
	@Override
	protected void end() {
		// Flipping direction and restarting keeps the wing swinging back and forth forever.
		setReverse(!isReverse());
		restart();
	}
}
