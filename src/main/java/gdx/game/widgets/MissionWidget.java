/*
 * Stacks a check mark and a numeral image, centred, in one group sized to the larger width and
 * height; for 40x30 and 20x50 regions the group is 40x50. Either region may be null, but not both.
 */
package gdx.game.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * 任务
 */
public class MissionWidget extends Group{
	
	public MissionWidget(TextureRegion checked, TextureRegion numeral) {
		int width, height;
		if (checked == null) {
			width = numeral.getRegionWidth();
			height = numeral.getRegionHeight();
		} else if (numeral == null) {
			width = checked.getRegionWidth();
			height = checked.getRegionHeight();
		} else {
			width = Math.max(checked.getRegionWidth(), numeral.getRegionWidth());
			height = Math.max(checked.getRegionHeight(), numeral.getRegionHeight());
		}
		setSize(width, height);
		// These calls take the private TextureRegion overload, which skips null; the numeral is
		// added second and so draws over the check mark.
		addActor(checked);
		addActor(numeral);
	}
	
	private final void addActor(TextureRegion region){
		if(region != null){
			Image image = new Image(region);
			image.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
			addActor(image);
		}
	}
}
