/*
 * Builds one puzzle layer: a set of pieces that drops in with a bounce, a shadow image drawn
 * beneath them, a workbench area where unplaced pieces queue, and a particle layer for snap
 * effects. As the listener of every piece, it handles each drop. A piece that lands close enough
 * snaps into place, spawns an effect and shakes the puzzle. Otherwise the queue is laid out again.
 * When every piece is located, it slides the workbench away, notifies the completion listener and
 * plays two sounds chosen by index. Touches stay off until the intro sequence ends.
 */
package gdx.game.widgets;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import gdx.game.SoundPlay;
import gdx.game.util.DecryptFileHandleResolver;
import gdx.game.util.MoveBackAction;
import gdx.game.util.PopAction;
import gdx.game.util.ShakeAction;

import psd.PsdFile;
import psd.reflect.PsdGroup;
import psd.reflect.PsdImage;

public class PuzzleGroup extends WidgetGroup implements PieceWidgetListener {
    /**
     * Largest distance passed to isLocation at which a dropped piece still snaps to its picture
     * position; the miss branch logs the offsets against it.
     */
    private static final float BRICK_LOCATION_OFFSET = 50.0f;
    private static final float WORKBENCH_OFFSET_HEIGHT = 30.0f;
    /**
     * Pause after the drop-in bounce and before the queue is first laid out.
     */
    private float startDelay = 0.85f;

    /**
     * Picks the sounds played when the puzzle is complete.
     */
    public int index;
    private final PsdFile file;
    private OnPuzzleCompleteListener onCompleteListener;
    private Image shadow;

    private Workbench workbench;

    private PuzzleWidget puzzleWidget;

    private ParticleEffectPool effectPool;

    /**
     * The init steps run in a needed order. The workbench must exist before the intro sequence is
     * built. Pieces must exist before initShadow reads puzzleWidget.shadow and inserts beneath the
     * puzzle actor. The particle group is added last so effects draw above the puzzle.
     */
    public PuzzleGroup(PsdGroup parent, PsdFile file, Actor boundary, int index, OnPuzzleCompleteListener onCompleteListener) {
        this.index = index;
        this.file = file;
        this.onCompleteListener = onCompleteListener;
        setTouchable(Touchable.disabled);
        setSize(parent.getWidth(), parent.getHeight());
        initWorkbench(boundary);
        initPieces();
        initShadow();
        initParticleEffect();
    }

    private final void initParticleEffect() {
        final ParticleEffect particleEffect = new ParticleEffect();
        // Loads the effect definition and its images through the decrypting resolver; the second
        // handle is the images directory.
        particleEffect.load(DecryptFileHandleResolver.internal("confirm"), DecryptFileHandleResolver.internal(""));

        // The pool keeps this effect as a template and hands out copies from obtain, with an
        // initial capacity of 10 and at most 50 kept free.
        effectPool = new ParticleEffectPool(particleEffect, 10, 50);
        particleEffectGroup = new Group();
        particleEffectGroup.setTouchable(Touchable.disabled);
        addActor(particleEffectGroup);
    }

    private final void initShadow() {
        final PsdImage image = puzzleWidget.shadow.getActor();
        // The PSD shadow layer is hidden and replaced by a plain Image with the same region and
        // position so PopAction can animate it; addActorBefore puts it beneath the puzzle actor in
        // draw order.
        image.setVisible(false);
        TextureRegion textureRegion = this.getTextureRegion(image);
        shadow = new Image(textureRegion);
        shadow.setPosition(image.getX(), image.getY());
        shadow.addAction(new PopAction());
        addActorBefore(puzzleWidget.getActor(), shadow);
    }

    private final void initWorkbench(Actor boundary) {
        workbench = new Workbench(boundary);
    }

    /**
     * Wraps the actor that marks where unplaced pieces queue; it reuses one Rectangle, so each
     * getBoundary call overwrites the previous result.
     */
    private class Workbench {
        Rectangle rectangle = new Rectangle();
        Actor boundary;

        public Workbench(Actor boundary) {
            this.boundary = boundary;
        }

        public void setMove() {
            MoveToAction moveToAction = new MoveToAction();
            // Slides the boundary right by its own width over 0.45 s, e.g. x 800 with width 300
            // ends at x 1100.
            moveToAction.setPosition(boundary.getX() + boundary.getWidth(), boundary.getY());
            moveToAction.setDuration(0.45f);
            boundary.addAction(moveToAction);
        }

        public Rectangle getBoundary() {
            // Raises the bottom by 15 and trims 30 from the height, so 15 comes off each edge: y
            // 100, height 600 gives y 115, height 570.
            rectangle.set(boundary.getX(), boundary.getY() + 15, boundary.getWidth(), boundary.getHeight() - WORKBENCH_OFFSET_HEIGHT);
            return rectangle;
        }
    }


    private final void initPieces() {
        puzzleWidget = new PuzzleWidget(file, this);
        // After the drop-in and a startDelay pause, pieces are laid out without animation. Only
        // then do children accept touches.
        Action sequence = Actions.sequence(
                new MoveBackAction(puzzleWidget.getX(), getHeight(), 1f, Interpolation.bounce),
                Actions.delay(startDelay),
                new ActionCompleteListener() {
                    @Override
                    protected void onComplete() {
                        // skipAnim true places the pieces directly for the first layout.
                        puzzleWidget.updateQueue(workbench.getBoundary(), true);
                        setTouchable(Touchable.childrenOnly);
                    }
                });
        puzzleWidget.getActor().addAction(sequence);
        addActor(puzzleWidget.getActor());
    }

    public final PuzzleWidget getPuzzleWidget() {
        return puzzleWidget;
    }

    @Override
    public void onSelected(PieceWidget pieceWidget) {
        pieceWidget.setScale(1.0f);
        puzzleWidget.setLast(pieceWidget);
    }


    @Override
    public void onDrop(PieceWidget pieceWidget) {
        if (pieceWidget.isLocation(BRICK_LOCATION_OFFSET)) {
            pieceWidget.locatedToPicPosition();
            SoundPlay.playSound(9);
            // Each snap takes an effect from the pool and wraps it in a new widget centred on the
            // piece.
            ParticleEffect particleEffect = effectPool.obtain();
            ParticleEffectWidget effectWidget = new ParticleEffectWidget(particleEffect);
            effectWidget.setPosition(pieceWidget.getX() + pieceWidget.getWidth() / 2, pieceWidget.getY() + pieceWidget.getHeight() / 2);
            particleEffectGroup.addActor(effectWidget);

            puzzleWidget.getActor().addAction(new ShakeAction(20f, 0.05f, 0.5f, 3));

        } else {
            // tx and ty are the piece's target in puzzle-local coordinates; the log shows how far
            // off the drop landed.
            float tx = pieceWidget.getSx() - puzzleWidget.getX();
            float ty = pieceWidget.getSy() - puzzleWidget.getY();
            System.out.println("offset : " + (int) Math.abs(pieceWidget.getX() - tx) + "/" + (int) Math.abs(pieceWidget.getY() - ty) + "    accept <= " + BRICK_LOCATION_OFFSET);
        }


        // Checked after every drop, snapped or not, so the final snap triggers completion at once.
        if (puzzleWidget.isAllLock()) {
            workbench.setMove();
            onCompleteListener.onComplete();
            puzzleWidget.getActor().addAction(new ShakeAction(20f, 0.05f, 0.5f, 3));
            float time;
            // The gap between the two sounds depends on language: 2 s for "zh", otherwise 0.8 s.
            if (SoundPlay.language.equals("zh"))
                time = 2f;
            else
                time = 0.8f;
            // The sound calls run through the actor's action queue so the delay follows the
            // stage's act time.
            puzzleWidget.getActor().addAction(Actions.sequence(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            SoundPlay.playTou(SoundPlay.type[index]);
                        }
                    }),
                    Actions.delay(time),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            SoundPlay.playAnimal(index);
                        }
                    })));
        } else {
            // Otherwise the remaining pieces are laid out again with animation, closing the gap
            // left by a snapped piece.
            puzzleWidget.updateQueue(workbench.getBoundary());
        }
    }


    /**
     * Fired when the last piece locks, before the closing sounds play.
     */
    public interface OnPuzzleCompleteListener {
        public void onComplete();
    }

    protected TextureRegion getTextureRegion(PsdImage img) {
        // Assumes the drawable is a TextureRegionDrawable; any other type throws
        // ClassCastException.
        TextureRegionDrawable drawable = (TextureRegionDrawable) img.getDrawable();
        return drawable.getRegion();
    }

    /**
     * Holds the snap effect widgets; it is added after the puzzle actor, so it draws on top.
     */
    protected Group particleEffectGroup;


}
