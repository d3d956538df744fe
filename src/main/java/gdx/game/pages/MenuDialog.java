/*
 * Builds the level-select menu once its layout has been reflected, by filling the callback with
 * actors looked up by name. The close button slides the whole group off and reports the dismissal,
 * and two wing actors get looping animations. Missions are laid out three per column in a
 * horizontal scroll pane, each marked as locked, completed or open. Tapping an open mission
 * reports its index through the listener, while tapping a locked one shakes it. The pane then
 * scrolls to the column of the current mission, or toward the first locked mission.
 */
package gdx.game.pages;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lg.game.GameMain;

import gdx.game.SoundPlay;
import gdx.game.util.ButtonUtil;
import gdx.game.util.DecryptFileHandleResolver;
import gdx.game.util.MissionManage;
import gdx.game.util.MoveOutAction;
import gdx.game.util.OnDismissListener;
import gdx.game.util.ShakeAction;
import gdx.game.util.WingAction;
import gdx.game.widgets.MissionWidget;
import gdx.game.widgets.ParticleEffectWidget;

import psd.reflect.PsdAn;
import psd.reflect.PsdGroup;
import psd.reflect.PsdReflectListener;

@PsdAn("page_menu.json")
public class MenuDialog implements PsdReflectListener {
	/**
	 * Stays null until onReflectSuccess runs, so hideBackMenu must not be called before the layout
	 * has been reflected.
	 */
	private PsdGroup psdGroup;
	/**
	 * The two-argument constructor leaves this at -1, which matches no mission index, so no
	 * particle effect is added and the scroll follows the locked-mission rule.
	 */
	private int playIndex = -1;
	private PsdGroup iconGroup;
	private OnMenuListenr listener;
	/**
	 * When true, the scroll pane centres on the column holding playIndex; when false, it targets
	 * the column before the first locked mission.
	 */
	private boolean open;

	public MenuDialog(PsdGroup iconGroup, int playIndex, OnMenuListenr listener) {
		super();
		this.iconGroup = iconGroup;
		this.listener = listener;
		this.playIndex = playIndex;
		this.open = true;
		GameMain.gamemonitor.locationC();
 	}

	public MenuDialog(PsdGroup iconGroup, OnMenuListenr listener) {
		super();
		this.iconGroup = iconGroup;
		this.listener = listener;
		this.open = false;
	}

	/**
	 * Called with the reflected root group, whose children are looked up by name; every lookup
	 * below expects that actor to exist.
	 */
	@Override
	public void onReflectSuccess(final PsdGroup psdGroup) {
		this.psdGroup = psdGroup;

		// 点击关闭
		Actor cancel = psdGroup.findActor("17");
		ButtonUtil.initButtonStyle(cancel);
		cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Slides the whole menu by its own height with a swing-in ease over 0.65 s; the
				// listener is told at once, without waiting for the slide to end.
				MoveOutAction moutA = new MoveOutAction(0,
						psdGroup.getHeight());
				moutA.setDuration(.65f);
				moutA.setInterpolation(Interpolation.swingIn);
				psdGroup.addAction(moutA);

				listener.onDismiss(psdGroup);
			}
		});

		Actor left = psdGroup.findActor("16");
		left.addAction(new WingAction(Align.right, -10, 90));

		Actor right = psdGroup.findActor("15");
		right.addAction(new WingAction(Align.left, 10, -90));

		SoundPlay.playSound(1);

		// Both images are removed from the layout, so they serve only as shared texture sources
		// for the mission widgets.
		TextureRegion white = getRegion(psdGroup, "13", true);
		TextureRegion lock = getRegion(psdGroup, "14", true);
		Actor actor = psdGroup.findActor("18");

		// Used both as the gap between columns and as the left and right padding of the row.
		int offer = 20;

		HorizontalGroup hgroup = new HorizontalGroup().space(offer);
		hgroup.align(Align.top);
		hgroup.pad(10, offer, 10, offer);

		int space = 12;
		VerticalGroup verticalGroup = null;
		VerticalGroup scrollTo = null;
		for (int i = 0; i < MissionManage.MAX_LEVEL; i++) {
			String name = "m" + (i + 1);
			final MissionWidget mw;
			// A locked mission pairs its "x" icon with the lock texture. A tap plays sound 0 and
			// shakes it through amplitudes 20, 10 and 5 px, which is nine moves of 0.05 s each.
			if (MissionManage.isLock(i)) {
				mw = new MissionWidget(getRegion(iconGroup, name + "x", false),
						lock);
				mw.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						SoundPlay.playSound(0);
						event.getListenerActor().addAction(new ShakeAction(20f, 0.05f, 0.5f, 3));
					}
				});
				// The first locked mission found picks the column current before it is placed,
				// which is the column of the mission just before it. With missions 0 to 5 open and
				// 6 locked, that is the column holding 3, 4 and 5.
				if (!open && scrollTo == null) {
					scrollTo = verticalGroup;
				}
			} else {
				// A completed mission uses its "o" icon, and any other open mission uses its "x"
				// icon; both get the white background and button styling.
				if (MissionManage.isComplete(i)) {
					mw = new MissionWidget(white,
							getRegion(iconGroup, name + "o", false));
					ButtonUtil.initButtonStyle(mw);
				} else {
					TextureRegion up = getRegion(iconGroup, name + "x", false);
					mw = new MissionWidget(white, up);
					ButtonUtil.initButtonStyle(mw);
				}
				// Passes the 0-based loop index, while the icon names count from m1.
				mw.addListener(new IndexClickListener(i));
			}
			// each column holds three missions
			if (verticalGroup == null || verticalGroup.getChildren().size == 3) {
				verticalGroup = new VerticalGroup().space(space);
				hgroup.addActor(verticalGroup);
			}
			verticalGroup.addActor(mw);
			// Records this column as the scroll target the first time, then schedules the particle
			// effect 0.8 s later, centred on the widget.
			if (i == playIndex) {
				if (open && scrollTo == null) {
					scrollTo = verticalGroup;
				}
				psdGroup.addAction(Actions.sequence(Actions.delay(0.8f), Actions.run(new Runnable() {
					@Override
					public void run() {
						ParticleEffect pe = new ParticleEffect();
						
						pe.load(DecryptFileHandleResolver.internal("touxiang"), DecryptFileHandleResolver.internal(""));
						ParticleEffectWidget pew = new ParticleEffectWidget(pe);
						pew.setPosition(mw.getWidth()/2, mw.getHeight()/2);
						mw.addActor(pew);
					}
				})));
			}
		}

		int pad = 16;
		ScrollPane scrollPane = new ScrollPane(hgroup);
		scrollPane.setOverscroll(false, false);
		scrollPane.setBounds(actor.getX()+pad, actor.getY()+pad, actor.getWidth()-2*pad,
				actor.getHeight()-2*pad);
		// Lays out the pane and its content first, so the column's x is known before it is read
		// below.
		scrollPane.layout();
		if (scrollTo != null) {
			// Puts the target column's left edge at the pane's middle: a column at x 400 in a pane
			// 600 wide gives a scroll of 100.
			scrollPane.setScrollX(scrollTo.getX() - scrollPane.getWidth() / 2);
		}
		// Inserted just below the close button in draw order, so the button stays on top of the
		// list.
		psdGroup.addActorBefore(psdGroup.findActor("17"), scrollPane);
	}

	public final void hideBackMenu() {
		psdGroup.findActor("17").setVisible(false);
	}

	/**
	 * Returns null when no actor has that name; the actor must be an Image whose drawable is a
	 * TextureRegionDrawable, or the casts throw.
	 */
	protected final TextureRegion getRegion(PsdGroup psdGroup, String actorName, boolean remove) {
		TextureRegion region = null;
		Image image = psdGroup.findActor(actorName);
		if (image != null) {
			if (remove) {
				image.remove();
			}
			TextureRegionDrawable regionDrawable = (TextureRegionDrawable) image
					.getDrawable();
			region = regionDrawable.getRegion();
		}
		return region;
	}

	/**
	 * Adds mission selection to the dismiss callback.
	 */
	public interface OnMenuListenr extends OnDismissListener {
		void onSelect(int index);
	}

	/**
	 * Captures the mission index per widget, so each click reports its own level.
	 */
	private class IndexClickListener extends ClickListener {
		int index;

		public IndexClickListener(int index) {
			super();
			this.index = index;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			listener.onSelect(index);
		}
	}
}
