/*
 * Plays the layers of a PSD file as a frame animation on the stage. The constructor loads the
 * file's texture atlas through the shared PsdGroup asset manager and turns each child layer into a
 * sprite by layer name. It builds an animation that loops by default. act advances the play time,
 * and draw picks the matching frame, removing the actor once a NORMAL-mode animation ends.
 */
package gdx.game.widgets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import psd.Element;
import psd.PsdFile;
import psd.reflect.PsdGroup;

/**
 * 帧动画精灵{@link PsdFile}
 */
public class FrameSpriteWidget extends Actor{
	/**
	 * 循环播放或播放一次
	 */
	private Animation<TextureRegion> animation;
	/**
	 * 播放时间
	 */
	private float stateTime;
	/**
	 * 是否是原始贴图
	 */
	private boolean isNormal;
		
	public FrameSpriteWidget(PsdFile psdFile, boolean isFlip) {
		setTouchable(Touchable.disabled);
		setSize(psdFile.width, psdFile.height);
		Sprite[] sprites = new Sprite[psdFile.childs.size()];
        AssetManager assetManager = PsdGroup.getAssetManager();
		assetManager.load(psdFile.getAtlasPath(), TextureAtlas.class);
        assetManager.finishLoading();
		TextureAtlas atlas = assetManager.get(psdFile.getAtlasPath(), TextureAtlas.class);
		for (int i = 0; i < psdFile.childs.size(); i++) {
			Element element = psdFile.childs.get(i);
			sprites[i] = new Sprite(atlas.findRegion(element.layerName));
			sprites[i].flip(isFlip, false);
		}
		// Each frame lasts 1/n seconds, so a full cycle takes one second; with 4 layers each frame
		// shows for 0.25 s.
		animation = new Animation<TextureRegion>(1f / sprites.length, sprites);
		animation.setPlayMode(Animation.PlayMode.LOOP);
	}
	
	public void setPlayMode(Animation.PlayMode playMode){
		animation.setPlayMode(playMode);
	}
	
	public void setNormal(boolean isDraw) {
		this.isNormal = isDraw;
	}
	
	public final void setFlip(boolean isFlip) {
		TextureRegion[] keyFrames = animation.getKeyFrames();
		for (TextureRegion keyFrame : keyFrames) {
			// flip toggles, so passing true mirrors the current frames and a second true restores
			// them, while false leaves them as they are.
			keyFrame.flip(isFlip, false);
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		this.stateTime += delta;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion frame = animation.getKeyFrame(stateTime);
		if (isNormal) {
			batch.draw(frame, getX(), getY());
		} else {
			if (getRotation() != 0) { 
				// Unless isNormal is set, frames are placed with their top edge at y + 72, so a
				// 50-pixel-high frame is drawn from y + 22; rotation pivots on the frame's centre.
				batch.draw(frame, getX(), getY() + 72f - frame.getRegionHeight(),
                        frame.getRegionWidth() / 2, frame.getRegionHeight() / 2, frame.getRegionWidth(),
                        frame.getRegionHeight(), 1, 1, getRotation());
			} else {
				batch.draw(frame, getX(), getY() + 72f - frame.getRegionHeight());
			}
		}
		if(animation.getPlayMode() == Animation.PlayMode.NORMAL && animation.isAnimationFinished(stateTime)){
			remove();
		}
	}
}
