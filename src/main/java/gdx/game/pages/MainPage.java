/*
 * Runs the title screen once its layout is reflected: it starts music, adds a background colour,
 * wraps layer "8" as a shakeable hill and layers "1" to "7" as creatures, and builds a mute toggle
 * and a hidden mask. It also loads the static iconGroup that GamePage menus reuse. When the hill
 * reports a shake count, showMenu fades the mask in and adds a chapter menu whose selection opens
 * a GamePage.
 */
package gdx.game.pages;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lg.game.GameMain;

import gdx.game.SoundPlay;
import gdx.game.util.ButtonUtil;
import gdx.game.util.DecryptFileHandleResolver;
import gdx.game.util.MissionManage;
import gdx.game.util.MoveBackAction;
import gdx.game.util.OnViewPortListener;
import gdx.game.util.PopAction;
import gdx.game.util.SoundManage;
import gdx.game.widgets.CreatureWidget;
import gdx.game.widgets.FullScreenColorActor;
import gdx.game.widgets.HillWidget;
import gdx.game.widgets.MusicButtonWidget;

import psd.PsdFile;
import psd.reflect.PsdAn;
import psd.reflect.PsdGroup;
import psd.reflect.PsdReflectListener;

/**
 * 主界面</br>
 * 交互响应中央漂浮岛。
 */
@PsdAn("page_main.json")
public class MainPage implements PsdReflectListener, HillWidget.ShakeHillListener, GamePage.OnGameCompleteListener, OnViewPortListener {
	/**
	 * 漂浮岛
	 */
	private HillWidget hill;
	/**
	 * 物件
	 */
	private CreatureWidget[] creature;
	private PsdGroup psdGroup;
	/**
	 * 音乐按钮
	 */
	private MusicButtonWidget musicButton;
	/**
	 * 蒙版
	 */
	private FullScreenColorActor mask;
	/**
	 * Static, so it survives new MainPage instances and sound 13 plays only on the first main page
	 * shown in the process.
	 */
	public static boolean openPlay;
	
	@Override
	public void onReflectSuccess(PsdGroup psdGroup) {
		SoundPlay.playMusic();
		GameMain.gamemonitor.locationA();
		if(!openPlay){
			openPlay=true;
			SoundPlay.playSound(13);
		}
		this.psdGroup=psdGroup;
		psdGroup.addActorAt(0, new FullScreenColorActor(0x50C9DCFF));
		// Eight slots, but the loop fills indices 0 to 6 from layers "1" to "7", so the last slot
		// stays null.
		creature=new CreatureWidget[8];
		hill =new HillWidget(psdGroup.findActor("8"), this);
		for(int i=1;i<creature.length;i++){
			Actor actor=psdGroup.findActor(""+i);
			creature[i-1]=new CreatureWidget(actor);
		}
		musicButton=new MusicButtonWidget(psdGroup.findActor("22"), psdGroup.findActor("21"), psdGroup.findActor("20"));
		// Starts the button in the state that matches the current mute setting.
		musicButton.setPlaying(!SoundManage.isMute());
		ButtonUtil.initButtonStyle(musicButton);
		psdGroup.addActor(musicButton);
		musicButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Toggles mute first, then redraws the button from the new value.
				SoundManage.setMute(!SoundManage.isMute());
				musicButton.setPlaying(!SoundManage.isMute());
			}
			
		});
		musicButton.addAction(new PopAction());
		
		mask=new FullScreenColorActor(new Color(0, 0, 0, 0.3f));
		mask.setTouchable(Touchable.enabled);
		mask.setSize(psdGroup.getWidth(), psdGroup.getHeight());
		// Placed under the music button, so the button stays usable while the mask is shown.
		psdGroup.addActorBefore(musicButton,mask);
		mask.setVisible(false);
		// Static and read by GamePage.showMenu, so a MainPage must be reflected before any
		// GamePage menu opens.
		iconGroup=new PsdGroup(new PsdFile(DecryptFileHandleResolver.internal("m.json")));
		if(MissionManage.isLock(0)){
			MissionManage.setUnlock(0, 3);
		}
	}
	protected static PsdGroup iconGroup;
	@Override
	public void onComplete(int index) {
		
	}
	@Override
	public void onViewPort(float x, float y) {
		// Same centring as in GamePage: the music button shifts left by half the extra viewport
		// width.
		float cx = (x  - psdGroup.getWidth())/ 2;
		musicButton.moveBy(-cx, 0);
	}

	@Override
	public void onShakeHill() {
		
	}

	@Override
	public void onShakeHill(int count) {
		// Every call builds a new dialog and fades the mask in again.
		showMenu();
	}
	
	public final void showMenu() {
		mask.setColor(1, 1, 1, 0);
		mask.addAction(alpha(1,0.5f));
		mask.setVisible(true);
		
		MenuDialog m=new MenuDialog(iconGroup, new MenuDialog.OnMenuListenr() {

			@Override
			public void onSelect(int page) {
				GameMain.set(new GamePage(page, new PsdFile(DecryptFileHandleResolver.internal("m"+(page+1)+".json"))));
			}

			@Override
			public void onDismiss(Actor actor) {
				mask.addAction(sequence(alpha(0,0.5f),new Action() {
					@Override
					public boolean act(float delta) {
						mask.setVisible(false);
						return true;
					}
				}));
			}
		});
		PsdGroup g = PsdGroup.reflect(m);
		// The dialog gets a MoveBackAction over 0.75 seconds with swingOut. Unlike GamePage, it is
		// added visible on top of every other actor.
		MoveBackAction mba=new MoveBackAction(g.getX(), psdGroup.getHeight());
		mba.setDuration(0.75f);
		mba.setInterpolation(Interpolation.swingOut);
		g.addAction(mba);
		psdGroup.addActor(g);
	}
}
