/*
 * Groups a background, a playing icon and a no-music mark, with the group taking the background's
 * bounds; setPlaying hides the mark while playing.
 */
package gdx.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MusicButtonWidget extends Group {
	
	private boolean isPlaying; //是否正在播放
	private Actor x; //表示无音乐
	
	public MusicButtonWidget(Actor bg, Actor playing, Actor x) {
		this.x = x;
		setBounds(bg.getX(), bg.getY(), bg.getWidth(), bg.getHeight());
		append(bg);
		append(playing);
		append(x);
	}
	
	public final void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
		if (isPlaying) {
			x.setVisible(false);
		} else {
			x.setVisible(true);
		}
	}
	
	public final boolean isPlaying() {
		return isPlaying;
	}

	protected final void append(Actor actor) {
		actor.remove();
		// Keeps the child where it was on screen: with the group at (100,50), a child at (110,60)
		// becomes local (10,10).
		actor.setPosition(actor.getX() - getX(), actor.getY() - getY());
		addActor(actor);
	}
}
