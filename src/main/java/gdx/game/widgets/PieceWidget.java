/*
 * Wraps a draggable puzzle piece. onInit records the actor's starting position as its home. While
 * the piece is not yet located, touches report selection and drop to the PieceWidgetListener, and
 * panning drags it. locatedToPicPosition snaps it home and locks it, and setPosition sends it
 * elsewhere, optionally with a fade and spin.
 */
package gdx.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import gdx.game.util.ProxyWidget;

public class PieceWidget extends ProxyWidget {
	/**
	 * 位置偏差 
	 */
	private static final float OFFSET = 40;
	private int index;
	private boolean isLocated;
	private float sx, sy;
	private final PieceWidgetListener listener;
	
	public PieceWidget(Actor actor, int index, PieceWidgetListener listener) {
		super(actor);
		this.index = index;
		this.listener = listener;
		// Lets code holding only the actor get back to this wrapper.
		this.actor.setUserObject(this);
		initListener();
	}
	
	public void setScale(float scaleXY){
		actor.setScale(scaleXY, scaleXY);
	}
	
	public final int getIndex() {
		return index;
	}
	
	@Override
	protected void onInit() {
		// sx and sy stay 0 until onInit runs, so locatedToPicPosition and isLocation depend on it.
		sx = actor.getX();
		sy = actor.getY();
		actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
	}
	
	protected final void locatedToPicPosition() {
        isLocated = true;
        actor.setPosition(sx,sy);
	}
	
	protected final void updateWorkbenchWidth(float workbenchWidth) {
		if (actor.getWidth() > workbenchWidth - OFFSET) {
			// Shrinks the piece to fit 40 pixels inside the workbench: width 300 on a 200-wide
			// bench gives 160/300, about 0.53.
			float scaleXY = (workbenchWidth - OFFSET) / actor.getWidth();
			actor.setScale(scaleXY,scaleXY);
		}
	}
	
	protected final boolean isLocation(float offset) {
		// The x tolerance is inclusive and the y tolerance exclusive: with home (100,200) and
		// offset 30, an actor at (130,229) matches but (100,230) does not.
		return Math.abs(actor.getX() - sx) <= offset && Math.abs(actor.getY() - sy) < offset;
	}
	
	protected final boolean isLocated() {
		return isLocated;
	}

	
	protected final void initListener() {
		actor.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!isLocated) {
					listener.onSelected(PieceWidget.this);
				}
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!isLocated()) {
					listener.onDrop(PieceWidget.this);
				}
			}
			
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				if (!isLocated) {
					actor.moveBy(deltaX, deltaY);
				}
			}
		});  
	}
	
	public final float getSx() {
		return sx;
	}
	
	public final float getSy() {
		return sy;
	}
	
	public final float getX() {
		return actor.getX();
	}
	
	public final float getY() {
		return actor.getY();
	}
	
	public final void setPosition(final float x,final float y,final int align,
								  final float workbenchWidth, boolean isTran) {
		// With isTran the piece fades out over 0.5 s, then jumps to the target because this
		// MoveToAction has no duration. It spins to 360 degrees while fading back in over 0.45 s,
		// which is one full turn from rotation 0, and is rescaled to the workbench.
		if(isTran){
			actor.addAction(Actions.sequence(Actions.alpha(0f, 0.5f), Actions.run(new Runnable() {
				@Override
				public void run() {
					MoveToAction moveToAction = new MoveToAction();
					moveToAction.setPosition(x, y, align);
					actor.addAction(moveToAction);
					RotateToAction action = new RotateToAction();
					action.setRotation(360);
					action.setDuration(0.45f);
					actor.addAction(action);
					AlphaAction alphaAction = new AlphaAction();
					alphaAction.setAlpha(1f);
					alphaAction.setDuration(0.45f);
					actor.addAction(alphaAction);
					updateWorkbenchWidth(workbenchWidth);
				}
			})));
		} else {
			// Without isTran the piece glides to the target over 0.45 s, with no rescale.
			MoveToAction moveToAction = new MoveToAction();
			moveToAction.setPosition(x, y, align);
			moveToAction.setDuration(0.45f);
			actor.addAction(moveToAction);
		}
	}
	
	public final float getWidth() {
		return actor.getWidth();
	}
	
	public final float getHeight() {
		return actor.getHeight();
	}
	
	public final float getScaleY() {
		return actor.getScaleY();
	}
}
