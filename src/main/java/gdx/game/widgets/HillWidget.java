/*
 * Wraps a hill actor that enters with a MoveBackAction, then pulses in size forever, and reports
 * clicks to a ShakeHillListener.
 */
package gdx.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import gdx.game.SoundPlay;
import gdx.game.util.MoveBackAction;
import gdx.game.util.ProxyWidget;

public class HillWidget extends ProxyWidget {
	private int dropTimer = 15;
	private int dropCounter = dropTimer;
	private ShakeHillListener listener;
	
	public HillWidget(Actor actor, ShakeHillListener listener) {
		super(actor);
		this.listener = listener;
	}
	
	@Override
	protected void onInit() {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        // One pulse lasts 1.6 s: 0.8 s to full size, then 0.8 s down to 80%, scaled about the
        // centre origin set above.
        final RepeatAction repeatAction = Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1f, 1f, 0.8f),
            Actions.scaleTo(0.8f, 0.8f, 0.8f)));
        // The pulse is queued by the run step, so it starts only once the MoveBackAction has
        // finished, not alongside it.
        actor.addAction(Actions.sequence(new MoveBackAction(actor.getX(), - actor.getHeight(), 0.25f),
            Actions.run(new Runnable() {

            @Override
            public void run() {
            	actor.addAction(repeatAction);
            }
        })));
        actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlay.playSound(10);
                // The listener must not be null; each click reports type 8.
                listener.onShakeHill(8);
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
