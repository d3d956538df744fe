/*
 * Checks PieceWidget.isLocation, which tells whether the wrapped actor lies within a limit of the
 * point it had when the widget was built.
 */
package gdx.game.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renrizo.childrenpuzzlepro.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PieceWidgetTest {
    @Test
    public void dropLimitTakesXUpToFiftyButYOnlyBelowIt() {
        new Launch();
        Actor actor = new Actor();
        actor.setBounds(100, 200, 160, 160);
        PieceWidget piece = new PieceWidget(actor, 2, null);
        // The start point is (100, 200). With a limit of 50, an x offset of exactly 50 or -50
        // passes and one of 50.1 fails, while a y offset of 49.9 passes and one of 50 or -50
        // fails.
        actor.setPosition(150, 200);
        assertTrue(piece.isLocation(50));
        actor.setPosition(50, 249.9f);
        assertTrue(piece.isLocation(50));
        actor.setPosition(150.1f, 200);
        assertFalse(piece.isLocation(50));
        actor.setPosition(100, 250);
        assertFalse(piece.isLocation(50));
        actor.setPosition(100, 150);
        assertFalse(piece.isLocation(50));
    }
}
