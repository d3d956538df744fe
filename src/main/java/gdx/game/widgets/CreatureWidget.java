/*
 * Makes a wrapped actor react to clicks: every click plays sound 10 and starts a ShakeAction on
 * the actor.
 */
package gdx.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import gdx.game.SoundPlay;
import gdx.game.util.ProxyWidget;
import gdx.game.util.ShakeAction;

public class CreatureWidget extends ProxyWidget {
	
	public CreatureWidget(Actor actor) {
		super(actor);
	}
	
	@Override
	protected void onInit() {
		// The bottom-centre origin makes any scaling or rotation applied by the shake pivot on the
		// actor's base.
		actor.setOrigin(actor.getWidth() / 2, 0);
        actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlay.playSound(10);
				actor.addAction(new ShakeAction(0.1f, 1.1f));
			}
		});
	}

    /**
	 * 侦听摇晃大山 
	 */
	public interface ShakeHillListener {
		void onShakeHill();
        void onShakeHill(int type);
	}
}
