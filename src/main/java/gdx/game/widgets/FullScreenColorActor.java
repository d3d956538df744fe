/*
 * Covers the whole screen in one colour using its own ShapeRenderer, pausing the stage's batch
 * around the fill because the two cannot draw at once.
 */
package gdx.game.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 全屏颜色
 */
public class FullScreenColorActor extends Actor {
	private ShapeRenderer renderer;
	
	public FullScreenColorActor(Color color) {
		renderer = new ShapeRenderer();
		renderer.setColor(color);
	}
	
	public FullScreenColorActor(int theHexadecimalColor) {
		this(new Color(theHexadecimalColor));
	}
	
	/**
	 * Leaving its stage, as when the page's stage is disposed, releases the renderer.
	 */
	@Override
	protected void setStage(Stage stage) {
		// Disposes only when an actor already on a stage leaves it, not on its first attach.
		if (stage == null && getStage() != null)
			renderer.dispose();
		super.setStage(stage);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		boolean isDrawing = batch.isDrawing();
		if (isDrawing) { //ShapeRenderer 绘制前先结束纹理绘制
			batch.end();
		}
		// Blending lets a translucent colour show what was drawn beneath it.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.begin(ShapeRenderer.ShapeType.Filled);
		// The fill runs 100 pixels past every screen edge, using the renderer's own projection
		// rather than the stage camera.
		renderer.rect(-100, -100, Gdx.graphics.getWidth() + 200, Gdx.graphics.getHeight() + 200);
		renderer.end();
		if (isDrawing) { //重新开启纹理绘制
			batch.begin();
		}
	}
}
