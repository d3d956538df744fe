/*
 * Shows a ParticleEffect as an actor: it is started on construction, advanced in act, drawn in
 * draw and removed from the stage once complete; moving the actor moves the effect.
 */
package gdx.game.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 粒子特效
 */
public class ParticleEffectWidget extends Actor {
    ParticleEffect particleEffect;
    
    public ParticleEffectWidget(ParticleEffect particleEffect) {
		this.particleEffect = particleEffect;
		this.particleEffect.start();
	}
    
    @Override
    public void act(float delta) {
    	particleEffect.update(delta);
    }
    
    @Override
    public void setScale(float scaleXY) {
    	// scaleEffect rescales the effect's values, so repeated calls compound; the actor's own
    	// scale is left unchanged.
    	particleEffect.scaleEffect(scaleXY);
    }
    
    @Override
    protected void positionChanged() {
    	particleEffect.setPosition(getX(), getY());
    }
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
        particleEffect.draw(batch);
		if (particleEffect.isComplete()) {
			remove();
		}
	}
}
