/*
 * Wraps a parachute actor in a ProxyWidget, adding no behaviour of its own.
 */
package gdx.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;

import gdx.game.util.ProxyWidget;

/**
 * 降落伞
 */
public class ParachuteWidget extends ProxyWidget {
	/**
	 * 创建降落伞
	 * @param parachute 降落伞
	 */
	public ParachuteWidget(Actor parachute) {
		super(parachute);
	}
}
