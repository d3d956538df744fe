/*
 * Runs one puzzle chapter after its layout is reflected into a PsdGroup: onReflectSuccess builds
 * the background, back button, hidden balloon and bubble templates, grass, puzzle, an empty
 * celebration layer, a mask, particle pools, an optional delayed tutorial and three frame-sprite
 * files. onReflectSuccess must run first, because every other method uses psdGroup, back,
 * puzzleGroup, celebrateGroup, mask, pools or frameSprites. When the puzzle reports completion,
 * onComplete records progress, hides the back button and starts one of two randomly chosen
 * celebrations. These spawn rising images that burst into pooled particles when tapped. Either the
 * last tap or a timer calls onNext, which shows the chapter menu once.
 */
package gdx.game.pages;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.lg.game.GameMain;

import gdx.game.SoundPlay;
import gdx.game.util.ButtonUtil;
import gdx.game.util.DecryptFileHandleResolver;
import gdx.game.util.MissionManage;
import gdx.game.util.MoveBackAction;
import gdx.game.util.MoveOutAction;
import gdx.game.util.OnViewPortListener;
import gdx.game.util.PopAction;
import gdx.game.widgets.ActionCompleteListener;
import gdx.game.widgets.FrameSpriteWidget;
import gdx.game.widgets.FullScreenColorActor;
import gdx.game.widgets.ParticleEffectWidget;
import gdx.game.widgets.PieceWidget;
import gdx.game.widgets.PuzzleGroup;

import java.util.Hashtable;
import java.util.List;

import psd.Element;
import psd.PsdFile;
import psd.reflect.PsdAn;
import psd.reflect.PsdElement;
import psd.reflect.PsdGroup;
import psd.reflect.PsdImage;
import psd.reflect.PsdReflectListener;

/**
 * 游戏游戏界面
 * <ul>
 * <li>{@link #onReflectSuccess(PsdGroup)}加载元素</li>
 * <li>{@link #onComplete()}调用顺利完成</li>
 * <li>{@link #onNext()}调用完成动画播放完毕</li>
 * </ul>
 * 
 */
@PsdAn("page_game.json")
public class GamePage implements PsdReflectListener,
		PuzzleGroup.OnPuzzleCompleteListener, OnViewPortListener {
	@PsdAn
	protected PsdImage back;
	protected PuzzleGroup puzzleGroup;
	protected Group celebrateGroup;
	/**
	 * Keyed by particle effect file name and filled in onReflectSuccess; any name createBubble
	 * receives must be one of those keys.
	 */
	private Hashtable<String, ParticleEffectPool> pools=new Hashtable<String, ParticleEffectPool>();
	protected final PsdFile file ;
	@PsdAn
	private Actor table;
	private final int ogro = 3;
	/**
	 * Packed RGBA, for example 0x47A575FF; read only in onReflectSuccess, so it must be set before
	 * reflection.
	 */
	private int backgroundColor=0x47A575FF;
	
	private final int index; // 第几章
	protected PsdGroup psdGroup;
	/**
	 * 仅点击气泡进入下一步时， 阻止重复点进入页面
	 */
	private boolean isShowNext;
	/**
	 * @param index
	 * @param file
	 */
	public GamePage(int index, PsdFile file) {
		this.index = index;
		this.file=file;
	}
	
	/**
	 * @param index
	 * @param file
	 * @param backgroundColor rgba,eg.0xff0000ff
	 */
	public GamePage(int index, PsdFile file, int backgroundColor) {
		this(index, file);
		this.backgroundColor=backgroundColor;
	}
	
	@Override
	public void onReflectSuccess(PsdGroup psdGroup) {
		GameMain.gamemonitor.locationB();
		this.psdGroup=psdGroup;
		// Index 0 places the colour actor behind every reflected layer.
		psdGroup.addActorAt(0, new FullScreenColorActor(backgroundColor));
		back.addAction(new PopAction());
		ButtonUtil.initButtonStyle(back);
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameMain.set(new MainPage());
			}
		});

		// Collects every layer whose name starts with "balloon"; these are templates that
		// BalloonCelebration later copies, so they are parked just below the bottom edge and
		// hidden.
		List<Actor> list= psdGroup.filter(new PsdGroup.ActorFilter() {
			@Override
			public boolean accept(Element element, Actor actor) {
				return element.layerName!=null? element.layerName.startsWith("balloon"): false;
			}
		});
		for(Actor b:list){
			b.setY(-b.getHeight());
			b.setVisible(false);
		}
		//初始化泡泡
		psdGroup.findActor("bubble").setVisible(false);
		//初始化背景草地
		Actor grass1=psdGroup.findActor("grass1");
		// grass1 is given a point below and left of the group, and grass2 a point to the right of
		// the group's width.
		grass1.addAction(new MoveBackAction(-grass1.getWidth(), -grass1.getHeight()));
		Actor grass2=psdGroup.findActor("grass2");
		grass2.addAction(new MoveBackAction(psdGroup.getWidth(), -grass2.getHeight()));
		//拼图
		puzzleGroup = new PuzzleGroup(psdGroup, file, table , index, this);
		// addActorBefore inserts under back in draw order, so the back button stays drawn above
		// and is hit first by touches.
		psdGroup.addActorBefore(back, puzzleGroup);
		//完成动画
		celebrateGroup = new Group();
		celebrateGroup.setSize(psdGroup.getWidth(), psdGroup.getHeight());
		celebrateGroup.setVisible(false);
		// childrenOnly lets touches on empty parts of the full-size layer fall through to the
		// puzzle below.
		celebrateGroup.setTouchable(Touchable.childrenOnly);
		psdGroup.addActorBefore(back, celebrateGroup);
		//提示面板，在动画上
		mask = new FullScreenColorActor(new Color(0, 0, 0, 0.3f));
		mask.setTouchable(Touchable.enabled);
		mask.setSize(psdGroup.getWidth(), psdGroup.getHeight());
		// The mask sits above the puzzle and celebration but below back.
		psdGroup.addActorBefore(back,mask);
		mask.setVisible(false);
		// These names must match createBubble's lookups: "paopao" for bubbles and a balloon layer
		// name plus "p" for balloons, for example balloon3 to balloon3p.
		String[] strings={"paopao","balloon1p","balloon2p","balloon3p","balloon4p","balloon5p","balloon6p","balloon7p"};
		for(String str:strings){
			ParticleEffect pe=new ParticleEffect();
			pe.load(DecryptFileHandleResolver.internal(str), DecryptFileHandleResolver.internal(""));
			// Pools start with room for 10 and keep at most 2 freed effects.
			ParticleEffectPool pool=new ParticleEffectPool(pe, 10, 2);
			pools.put(str, pool);
		}
		//拼图教程
		if(index<3){
			isShowWizard=MissionManage.isUnlock(index);
			if(isShowWizard){
				MissionManage.setPlayed(index);//已播放教程
				psdGroup.addAction(Actions.delay(3, new ActionCompleteListener() {
					@Override
					protected void onComplete() {
						showWizard();
					}
				}));
			}
		}
		frameSprites.add(new PsdFile(DecryptFileHandleResolver.internal("x1.json")));
		frameSprites.add(new PsdFile(DecryptFileHandleResolver.internal("x2.json")));
		frameSprites.add(new PsdFile(DecryptFileHandleResolver.internal("x3.json")));
	}
	@Override
	public void onViewPort(float x, float y) {
		// cx is half the extra viewport width, for example x 1280 and group 1024 give 128. back
		// and grass1 shift left and table and grass2 shift right, so each stays near its screen
		// edge.
		float cx = (x - psdGroup.getWidth()) / 2;
		back.moveBy(-cx, 0);
		table.moveBy(cx, 0);
		Actor grass1=psdGroup.findActor("grass1");
		grass1.moveBy(-cx, 0);
		Actor grass2=psdGroup.findActor("grass2");
		grass2.moveBy(cx, 0);
	}
	
	/**
	 * Holds the tutorial actors so that cleanWizard can remove them all; clearing makes a second
	 * call do nothing.
	 */
	private Array<Actor> wizards = new Array<Actor>(2);
	private boolean isShowWizard;
	/**
	 * 蒙版
	 */
	protected FullScreenColorActor mask;
	
	protected final void cleanWizard(){
		for(Actor actor:wizards){
			psdGroup.removeActor(actor);
		}
		wizards.clear();
	}
	protected final void showWizard(){
		Image finger=new Image(PsdElement.load(PsdGroup.getAssetManager(), "gd3.png", Texture.class));
		final PieceWidget pieceWidget=puzzleGroup.getPuzzleWidget().getFirstPiece();
		Actor actor=pieceWidget.getActor();
		finger.setPosition(actor.getX(Align.center),actor.getY(Align.center), Align.center);
		// Overriding begin makes the finger jump back onto the piece's current centre each time
		// forever restarts the loop, even if the piece has been moved.
		final MoveToAction moveToAction = new MoveToAction(){
			@Override
			protected void begin() {
				Actor actor=pieceWidget.getActor();
				finger.setPosition(actor.getX(Align.center),actor.getY(Align.center), Align.center);
				super.begin();
			}
		};
		// The target is the point from getSx/getSy plus half the piece size; each pass takes 2
		// seconds.
		moveToAction.setPosition(pieceWidget.getSx()+pieceWidget.getWidth()/2f, pieceWidget.getSy()+pieceWidget.getHeight()/2f, Align.center);
		moveToAction.setDuration(2);
		finger.addAction(forever(moveToAction));
		psdGroup.addActor(finger);
		wizards.add(finger);
		// Returning false leaves the touch unconsumed, so the puzzle still receives the drag after
		// the hint is removed. The capture listener stays on puzzleGroup, but later calls find
		// wizards empty.
		InputListener inputListener=new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				cleanWizard();
				return false;
			}
		};
		for(Actor wizard:wizards){
			wizard.addCaptureListener(inputListener);
		}
		puzzleGroup.addCaptureListener(inputListener);
	}
	
	/**
	 * 当前拼图完成，播放欢呼、情绪、动画等
	 */
	@Override
	public void onComplete() {
		// After this chapter is marked complete, unlock(3) runs only when this is not the last
		// level and the completion result reports zero uncompleted.
		MissionManage.setComplete(this.index);
		if(this.index + 1<MissionManage.MAX_LEVEL){
			MissionManage.Result result=MissionManage.getComplete();
			if(result.uncompleteCount==0){
				MissionManage.unlock(3);
			}
		}
		// The back button fades out and stops taking touches for the celebration; showMenu
		// restores both.
		back.addAction(alpha(0, 0.25f));
		back.setTouchable(Touchable.disabled);

		// 播放完成动画
		Array<CelebrateProxy> celebrateList = new Array<GamePage.CelebrateProxy>();
		celebrateList.add(new BalloonCelebration());
		celebrateList.add(new BubbleCelebration());
		// A fresh two-item list makes each celebration a one-in-two pick; onCelebrate fills
		// celebrateGroup before it is made visible.
		CelebrateProxy c=celebrateList.random();
		c.onCelebrate();
		celebrateGroup.setVisible(true);
	}
	
	/**
	 * 完成动画播放完毕
	 */
    protected void onNext() {
    	// Both the final tap and the delayed timer reach here. The flag is never reset, so only
    	// the first call opens the menu.
    	if(!isShowNext){
    		isShowNext=true;
    		showMenu();
    	}
    }
    
	public final void showMenu() {
		back.setTouchable(Touchable.enabled);
		// Restores full alpha because onComplete faded back to 0.
		back.setColor(1, 1, 1, 1);
		back.addAction(new PopAction());

		// The actor alpha starts at 0 and rises to 1 over half a second, fading the mask in.
		mask.setColor(1, 1, 1, 0);
		mask.addAction(alpha(1, 0.5f));
		mask.setVisible(true);
		
		MenuDialog m=new MenuDialog(MainPage.iconGroup, index, new MenuDialog.OnMenuListenr() {
			
			@Override
			public void onSelect(int page) {
				// Page p loads file "m" + (p+1) + ".json", so page 0 opens m1.json. It relies on
				// MainPage.iconGroup having been set by MainPage.
				GameMain.set(new GamePage(page, new PsdFile(DecryptFileHandleResolver.internal("m"+(page+1)+".json"))));
			}

			@Override
			public void onDismiss(Actor actor) {
				// Fades the mask out, then a one-shot action hides it; act returns true, so it
				// runs once and is removed.
				mask.addAction(sequence(alpha(0, 0.5f),new Action() {
					@Override
					public boolean act(float delta) {
						mask.setVisible(false);
						return true;
					}
				}));
			}
		});
		final PsdGroup g = PsdGroup.reflect(m);
		m.hideBackMenu();
		// The dialog group gets a MoveBackAction to its own x and this page's height over 0.75
		// seconds with swingOut. It is added hidden and under back.
		MoveBackAction mba = new MoveBackAction(g.getX(), psdGroup.getHeight());
		mba.setDuration(0.75f);
		mba.setInterpolation(Interpolation.swingOut);
		g.addAction(mba);
		g.setVisible(false);
		psdGroup.addActorBefore(back, g);
	}
	
	/**
	 * 加载动画资源
	 */
	private Array<PsdFile>frameSprites=new Array<PsdFile>(2);
	
	/**
	 * 完成动画包装
	 */
	protected abstract class CelebrateProxy{
		/**
		 * 比如气泡表示被点击的次数
		 */
		protected int clickCount=0;
		/**
		 * 最小对象数量
		 */
		protected int minCount=85;
		/**
		 * 最大对象数量
		 */
		protected int maxCount=100;

		/**
		 * 附属动画随机率
		 */
		protected float random=0.5f;

		/**
		 * Implementations add their spawned actors to celebrateGroup and schedule onNext after the
		 * last launch plus an extra delay.
		 */
		abstract void onCelebrate();
		
		/**
		 * 获取图片纹理
		 * @param image {@link PsdImage}
		 * @return
		 */
		protected TextureRegion getTextureRegion(PsdImage image){
			// Assumes the image's drawable is a TextureRegionDrawable; any other drawable type
			// fails the cast.
			TextureRegionDrawable d = (TextureRegionDrawable) image.getDrawable();
			return d.getRegion();
		}

		/**
		 * @param tr
		 * @param x
		 * @param step
		 * @param maxCount
		 * @param particleEffectName
		 * @return
		 */
		protected final Actor createBubble(final TextureRegion tr, final float x,
				final float step, final float s, float speed, final String particleEffectName,
				final int maxCount) {
			// The image is centred at x with its centre one height below zero. After waiting step
			// seconds, MoveOutAction(0, speed) starts; callers pass a running total, so launches
			// are staggered.
			final Image bubble = new Image(tr);
			// A centred origin makes setScale grow or shrink the image around its middle.
			bubble.setOrigin(bubble.getWidth()/2, bubble.getHeight()/2);
			bubble.setPosition(x, -bubble.getHeight(), Align.center);
			bubble.setScale(s);
			Action action = Actions.sequence(Actions.delay(step),
					new MoveOutAction(0, speed));
			bubble.addAction(action);
			bubble.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Sound 11 is used for bubbles and 14 for balloons.
					if(particleEffectName.equals("paopao")){
						SoundPlay.playSound(11);
					}else{
						SoundPlay.playSound(14);
					}
					bubble.remove();

					// 爆炸效果
					ParticleEffect pe = pools.get(particleEffectName).obtain();
					ParticleEffectWidget pew = new ParticleEffectWidget(pe);
					pew.setPosition(bubble.getX(Align.center),
							bubble.getY(Align.center));
					celebrateGroup.addActor(pew);

					// 动画帧
					if (MathUtils.random() <= random) {
						PsdFile file=frameSprites.random();
						FrameSpriteWidget frame = new FrameSpriteWidget(file, false);
						frame.setPlayMode(Animation.PlayMode.NORMAL);
						frame.setNormal(true);
						frame.setPosition(bubble.getX(Align.center),
								bubble.getY(Align.center));
						celebrateGroup.addActor(frame);
					}

					clickCount++;
					// The maxCount parameter shadows the field and holds the number spawned, so
					// tapping every one calls onNext before the timer; the equality check fires
					// only once.
					if (clickCount == maxCount) {
						onNext();
					}
				}
			});
			return bubble;
		}
	}
	
	/**
	 * 气泡
	 */
	protected class BubbleCelebration extends CelebrateProxy{
		/**
		 * 最小缩放
		 */
		float minScale = 0.35f;
		/**
		 * 最大缩放
		 */
		float maxScale = 1f;
		/**
		 * 最小发射间距
		 */
		float minStep = 0.25f;
		/**
		 * 最大发射间隔
		 */
		float maxStep = 0.75f;
		/**
		 * 最小速度
		 */
		int minSpeed = 150;
		/**
		 * 最大速度
		 */
		int maxSpeed = 180;

		/**
		 * 列数
		 */
		int lines = 7;

		/**
		 * 额外动画时间，等待所有气泡动画完成，再出发下一步。
		 */
		float delayExtra = 5;
		
		protected BubbleCelebration() {
			super();
		}

		/**
		 * Returns 1..lines shuffled, used as a bag so each column is used once before any repeats.
		 */
		protected final Array<Integer> randomList(){
			Array<Integer>list=new Array<Integer>(lines);
			for(int i=1;i<=lines;i++){
				list.add(i);
			}
			list.shuffle();
			return list;
		}
		
		@Override
		public void onCelebrate() {
			PsdImage bubble = psdGroup.findActor("bubble");
			final TextureRegion tr = getTextureRegion(bubble);
			// With width 800 and 7 lines, columnWidth is 100 and columns 1..7 give x from 100 to
			// 700, leaving a margin on each side.
			final float columnWidth = psdGroup.getWidth() / (lines + 1);
			Array<Integer> list=randomList();
			// 随机数量
			int c = MathUtils.random(minCount, maxCount);
			float total = 0;
			for (int i = 0; i < c; i++) {
				if(list.size==0){
					list=randomList();
				}
				// Removes a random column from the bag and refills the bag when it is empty.
				int index=MathUtils.random(list.size-1);
				int column=list.removeIndex(index);
				final float x = column*columnWidth;
				float step = MathUtils.random(minStep, maxStep);
				// total makes each delay later than the last; steps 0.3 and 0.5 give delays 0.3
				// and 0.8.
				total += step;
				final float s = MathUtils.random(minScale, maxScale);
				Actor bubble2 = createBubble(tr, x, total, s, MathUtils.random(
						minSpeed, maxSpeed), "paopao", c);
				celebrateGroup.addActor(bubble2);
			}
			// onNext runs 5 seconds after the last launch, even if not every bubble was tapped.
			celebrateGroup.addAction(Actions.delay(delayExtra + total,
					new ActionCompleteListener() {
						@Override
						protected void onComplete() {
							GamePage.this.onNext();
						}
					}));
		}
	}
	/**
	 * 气球上升
	 */
	protected class BalloonCelebration extends CelebrateProxy{
		/**
		 * 最小发射间距
		 */
		float minStep = 0.25f;
		/**
		 * 最大发射间隔
		 */
		float maxStep = 0.75f;
		/**
		 * 最小速度
		 */
		int minSpeed = 370;
		/**
		 * 最大速度
		 */
		int maxSpeed = 400;
		
		/**
		 * 额外动画时间，等待所有动画完成，再出发下一步。
		 */
		float delayExtra = 2;
		protected BalloonCelebration() {
			super();
		}
		@Override
		public void onCelebrate() {
			List<Actor> list= psdGroup.filter(new PsdGroup.ActorFilter() {
				@Override
				public boolean accept(Element element, Actor actor) {
					return element.layerName!=null? element.layerName.startsWith("balloon"): false;
				}
			});
			float total = 0;
			int c = MathUtils.random(minCount, maxCount);
			Array<PsdImage>l=randomList(list);
			for (int i = 0; i < c; i++) {
				if(l.size==0){
					l=randomList(list);
				}
				float step = MathUtils.random(minStep, maxStep);
				total += step;
				// Pops the last template from the shuffled bag; the bag is refilled once empty,
				// and at least one balloon layer must exist.
				PsdImage image=l.removeIndex(l.size-1);
				// x is drawn from 30 to the screen width minus 100, using Gdx.graphics rather than
				// the group's width.
				final float x = MathUtils.random(30, Gdx.graphics.getWidth()-100);
				final float s=1;

				Actor bubble = createBubble(getTextureRegion(image), x, total, s
						, MathUtils.random(
						minSpeed, maxSpeed), image.getPsdPic().layerName+"p", c);
				celebrateGroup.addActor(bubble);
			}
			celebrateGroup.addAction(Actions.delay(delayExtra + total,
					new ActionCompleteListener() {
						@Override
						protected void onComplete() {
							GamePage.this.onNext();
						}
					}));
		}
		
		/**
		 * Each filtered actor must be a PsdImage or the cast fails; the result is a fresh shuffled
		 * copy, so the source list is untouched.
		 */
		protected final Array<PsdImage> randomList(List<Actor> list){
			Array<PsdImage>l=new Array<PsdImage>(list.size());
			for(Actor actor:list){
				l.add((PsdImage) actor);
			}
			l.shuffle();
			return l;
		}
	}
	
	public interface OnGameCompleteListener{
		/**
		 * 当前游戏关卡拼图完成所触发。
		 * @param index
		 */
		void onComplete(int index);
	}
	
}
