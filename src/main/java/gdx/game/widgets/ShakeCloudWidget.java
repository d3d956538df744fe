/*
 * Makes a cloud actor that pulses in scale forever and, when clicked, plays a sound, shakes and
 * releases a drop actor. The drop starts 80 units above its recorded place and falls until its top
 * reaches y 0 in its parent while swaying. It then hides itself and allows the next drop. Clicks
 * during a fall only shake the cloud.
 */
package gdx.game.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import gdx.game.SoundPlay;
import gdx.game.util.PopAction;
import gdx.game.util.ProxyWidget;
import gdx.game.util.ShakeAction;

public class ShakeCloudWidget extends ProxyWidget {

    /**
     * Cleared while a drop is falling and set again by the drop's final action.
     */
    private boolean dropable = true;
    private Actor drop;
    /**
     * Recorded once so that each drop restarts from the same place.
     */
    private Vector2 dropSource;

    /**
     * dropCounter is reset to dropTimer on every shake.
     */
    private int dropTimer;
    private int dropCounter;

    public ShakeCloudWidget(Actor cloud, ProxyWidget drop, int timer) {
        super(cloud);
        this.drop = drop.getActor();
        this.dropSource = new Vector2(this.drop.getX(), this.drop.getY());
        this.dropTimer = timer;
        this.dropCounter = timer;

        // A centred origin makes the pulse grow and shrink about the middle; one cycle to 1.1 and
        // back to 0.9 takes 5 s.
        cloud.setOrigin(cloud.getWidth() / 2, cloud.getHeight() / 2);

        RepeatAction repeatAction = Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 2.5f), Actions.scaleTo(0.9f, 0.9f, 2.5f)));
        cloud.addAction(repeatAction);
    }

    @Override
    protected void onInit() {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundPlay.playSound(12);
                shake();
                drop();
            }
        });
    }

    public final void shake() {
        dropCounter = dropTimer;
        actor.addAction(new ShakeAction());
    }

    public final void drop() {
        if (dropable) {
            dropable = false;
            // Removes the previous drop's endless sway so rotations don't stack across drops.
            drop.clearActions();
            drop.setPosition(dropSource.x, dropSource.y + 80f);
            RepeatAction repeatAction = Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(10.0f, 0.5f), Actions.rotateTo(-10.0f, 0.5f)));
            drop.addAction(Actions.sequence(new PopAction(0.8f)));
            drop.addAction(repeatAction);
            // The fall lasts 4 s; the closing action returns true, so it runs once and then frees
            // the next drop.
            drop.addAction(Actions.sequence(Actions.moveTo(drop.getX(), -drop.getHeight(), 4.0f), new Action() {
                @Override
                public boolean act(float delta) {
                    dropable = true;
                    drop.setVisible(false);
                    drop.setScale(0f);
                    return true;
                }
            }));
        }
    }
}
