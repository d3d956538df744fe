/*
 * Wraps an actor so it can drift sideways: moveByX attaches a HorizontalMoveAction with the given
 * pixels-per-second speed and makes the actor visible.
 */
package gdx.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;

import gdx.game.util.HorizontalMoveAction;
import gdx.game.util.ProxyWidget;

public class CloudWidget extends ProxyWidget{
	
	public CloudWidget(Actor actor) {
		super(actor);
	}
	
	/**
	 * 云朵水平移动
	 * @param speedPerSec 每秒的移动的像素
	 */
	public final void moveByX(float speedPerSec) {
		actor.addAction(new HorizontalMoveAction(speedPerSec));
		actor.setVisible(true);
	}
}
