package gdx.game.util;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * The stages the game shows, acted and drawn in order; as the input processor it hands each
 * touch to them, the last added first.
 */
public class StageGroup extends InputMultiplexer {
	private final SnapshotArray<Stage> stages = new SnapshotArray<Stage>(Stage.class);

	/**
	 * Drops and disposes every stage held.
	 */
	public void clean() {
		for (Stage stage : stages) {
			stage.dispose();
		}
		stages.clear();
		clear();
	}

	public void add(Stage stage) {
		stages.add(stage);
		addProcessor(0, stage);
	}

	public void act() {
		Stage[] items = stages.begin();
		for (int i = 0, n = stages.size; i < n; i++) {
			items[i].act();
		}
		stages.end();
	}

	public void draw() {
		Stage[] items = stages.begin();
		for (int i = 0, n = stages.size; i < n; i++) {
			items[i].getViewport().apply();
			items[i].draw();
		}
		stages.end();
	}
}
