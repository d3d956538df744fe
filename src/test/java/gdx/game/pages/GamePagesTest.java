/*
 * Drives the launched game under Robolectric through taps, raw touches and timed act steps, then
 * checks the page shown, actor visibility, running actions and MissionManage state. The helpers
 * find the current page as the user object of the stage root's first child, gather widgets of one
 * type from the whole actor tree, open the mission menu and open level 1. Each test builds its own
 * Launch, while mission progress is set and read through MissionManage's static methods.
 */
package gdx.game.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.renrizo.childrenpuzzlepro.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gdx.game.GdxSound;
import gdx.game.util.MissionManage;
import gdx.game.util.ShakeAction;
import gdx.game.widgets.MissionWidget;
import gdx.game.widgets.ParticleEffectWidget;
import gdx.game.widgets.PieceWidget;

@RunWith(RobolectricTestRunner.class)
public class GamePagesTest {

    /**
     * The current page object, MainPage or GamePage in these tests, is held as the user object of
     * the root's first child.
     */
    private static Object page(Launch app) {
        return app.stage().getRoot().getChild(0).getUserObject();
    }

    /**
     * Depth-first search: an actor is added before its own children are searched, so a matching
     * group comes before its matching descendants; found is filled in place and returned for
     * chaining.
     */
    private static <T extends Actor> Array<T> all(Group group, Class<T> type, Array<T> found) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
            if (actor instanceof Group) all((Group) actor, type, found);
        }
        return found;
    }

    /**
     * Waits one second, taps actor "8", waits another second, then returns every MissionWidget
     * under the root. The widgets of a menu that was opened and closed earlier can still be in the
     * result, as the second test relies on.
     */
    private static Array<MissionWidget> openMenu(Launch app) {
        app.act(1);
        app.tap(app.find("8"));
        app.act(1);
        return all(app.stage().getRoot(), MissionWidget.class, new Array<MissionWidget>());
    }

    /**
     * Opens level 1 from the menu and waits for its pieces to queue; a tap on the picture then
     * takes away the tutorial finger.
     */
    private static GamePage openLevel1(Launch app) {
        // On a fresh menu the first MissionWidget found is mission 0, which opens level 1.
        app.tap(openMenu(app).first());
        app.act(3.5f);
        app.tap(app.find("background"));
        return (GamePage) page(app);
    }

    /**
     * True when any action on the actor is a ShakeAction.
     */
    private static boolean shakes(Actor actor) {
        for (Action action : actor.getActions()) if (action instanceof ShakeAction) return true;
        return false;
    }

    @Test
    public void mainPageCreatureShakesMusicButtonTogglesMuteIslandOpensMenu() {
        Launch app = new Launch();
        app.act(1.5f);
        Actor creature = app.find("3");
        assertFalse(shakes(creature));
        app.tap(creature);
        assertTrue(shakes(creature));

        assertFalse(app.find("20").isVisible());
        // The pressed button is the parent of "22"; sending down and up as separate events lets
        // the test see the 0.9 press scale between them.
        Actor button = app.find("22").getParent();
        Vector2 p = app.screen(button);
        app.surface.touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        assertEquals(0.9f, button.getScaleX(), 0);
        app.surface.touch(MotionEvent.ACTION_UP, p.x, p.y);
        assertEquals(1f, button.getScaleX(), 0);
        // Releasing turns mute on, showing "20"; a tap on "22" turns it off again, hiding "20" and
        // leaving music volume at 0.1.
        assertTrue(app.find("20").isVisible());
        assertTrue(GdxSound.isMute());
        app.tap(app.find("22"));
        assertFalse(app.find("20").isVisible());
        assertEquals(0.1f, GdxSound.getVolumeMusic(), 0);

        assertEquals(27, openMenu(app).size);
    }

    @Test
    public void menuUnlocksThreeOnFirstRunLockedShakesOpenStartsCloseDismisses() {
        Launch app = new Launch();
        Array<MissionWidget> missions = openMenu(app);
        // On a first run only missions 0, 1 and 2 are unlocked; the mission index is the assertion
        // message.
        for (int i = 0; i < MissionManage.MAX_LEVEL; i++) assertEquals("m" + i, i < 3, !MissionManage.isLock(i));
        // Tapping locked mission 3 keeps the main page and shakes that widget.
        app.tap(missions.get(3));
        assertTrue(page(app) instanceof MainPage);
        assertTrue(shakes(missions.get(3)));

        // Climbs from a mission's parent to the group whose user object is the MenuDialog, which
        // is the group that moves when the dialog closes.
        Group menu = missions.first().getParent();
        while (!(menu.getUserObject() instanceof MenuDialog)) menu = menu.getParent();
        // After "17" is tapped, 20 steps of 0.05 s cover one second; the highest y reached must
        // equal the stage height within one unit, so the dialog moves up to the top edge.
        app.tap(app.find("17"));
        float top = 0;
        for (int i = 0; i < 20; i++) {
            app.act(0.05f);
            top = Math.max(top, menu.getY());
        }
        assertEquals(app.stage().getHeight(), top, 1);

        // The closed menu keeps its missions, off screen: mission 1 of the new one is the 28th.
        app.tap(openMenu(app).get(27));
        assertTrue(page(app) instanceof GamePage);
    }

    /**
     * Drags the piece with real touches so that its centre lands at the given stage point.
     */
    private static void drag(Launch app, PieceWidget piece, float stageX, float stageY) {
        // Both ends are in screen pixels, since the surface sends MotionEvents in screen
        // coordinates.
        Vector2 from = app.screen(piece.getActor());
        Vector2 to = app.stage().stageToScreenCoordinates(new Vector2(stageX, stageY));
        app.surface.drag(from.x, from.y, to.x, to.y);
    }

    private static void dragHome(Launch app, PieceWidget piece) {
        // Home is the start position (getSx, getSy) plus half the piece size, which is the piece's
        // centre there, in the parent's coordinates, then turned into stage coordinates for drag.
        Vector2 home = piece.getActor().getParent().localToStageCoordinates(
                new Vector2(piece.getSx() + piece.getWidth() / 2, piece.getSy() + piece.getHeight() / 2));
        drag(app, piece, home.x, home.y);
    }

    @Test
    public void pieceSnapsOnItsPlaceAndGoesBackToTheQueueFromFarOff() {
        Launch app = new Launch();
        GamePage game = openLevel1(app);
        PieceWidget piece = (PieceWidget) app.find("piece2").getUserObject();
        // Dropped at stage point (400, 100) and given 1.5 seconds, the piece's centre x must match
        // the table's centre x within one unit.
        drag(app, piece, 400, 100);
        app.act(1.5f);
        Actor table = app.find("table");
        Actor actor = piece.getActor();
        assertEquals(table.localToStageCoordinates(new Vector2(table.getWidth() / 2, 0)).x,
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, 0)).x, 1);

        // Dragged home and given one second, the piece sits exactly at its start point.
        dragHome(app, piece);
        app.act(1);
        assertEquals(piece.getSx(), piece.getX(), 0);
        assertEquals(piece.getSy(), piece.getY(), 0);
        // A second drag to (400, 100) is checked with no time passed: x is still the start x, and
        // the puzzle is not all locked.
        drag(app, piece, 400, 100);
        assertEquals(piece.getSx(), piece.getX(), 0);
        assertFalse(game.puzzleGroup.getPuzzleWidget().isAllLock());
    }

    @Test
    public void lastPieceSavesUnlocksCelebratesThenOpensTheMenuMarkingTheMission() {
        Launch app = new Launch();
        // Missions 1 and 2 are completed beforehand, so of the first three only mission 0 is left.
        MissionManage.setComplete(1);
        MissionManage.setComplete(2);
        GamePage game = openLevel1(app);
        // Each of the three pieces is dragged to its start point, with one second after each drop.
        for (String name : new String[]{"piece1", "piece2", "piece3"}) {
            dragHome(app, (PieceWidget) app.find(name).getUserObject());
            app.act(1);
        }
        // Finishing the level completes mission 0, unlocks missions 3, 4 and 5 but not 6, and
        // shows the celebration group.
        assertTrue(MissionManage.isComplete(0));
        for (int i = 3; i < 6; i++) assertTrue(MissionManage.isUnlock(i));
        assertTrue(MissionManage.isLock(6));
        assertTrue(game.celebrateGroup.isVisible());

        Image item = null;
        // Polls for up to ten seconds, in 0.1 s steps, for an Image in the celebration group whose
        // y lies strictly between 200 and 500.
        for (float t = 0; item == null && t < 10; t += 0.1f) {
            app.act(0.1f);
            for (Actor actor : game.celebrateGroup.getChildren()) {
                if (actor instanceof Image && actor.getY() > 200 && actor.getY() < 500) item = (Image) actor;
            }
        }
        assertNotNull(item);
        // The tapped item leaves its parent, and at least one particle effect then exists in the
        // celebration group.
        app.tap(item);
        assertNull(item.getParent());
        assertTrue(all(game.celebrateGroup, ParticleEffectWidget.class, new Array<ParticleEffectWidget>()).size > 0);

        Group menu = null;
        // Polls for up to 90 seconds, one second at a time, for a child of psdGroup whose user
        // object is a MenuDialog.
        for (float t = 0; menu == null && t < 90; t += 1) {
            app.act(1);
            for (Actor actor : game.psdGroup.getChildren()) {
                if (actor.getUserObject() instanceof MenuDialog) menu = (Group) actor;
            }
        }
        assertNotNull(menu);
        // Within two seconds, 40 steps of 0.05 s, exactly one particle effect must appear on the
        // first MissionWidget found in that menu.
        MissionWidget played = all(menu, MissionWidget.class, new Array<MissionWidget>()).first();
        int effects = 0;
        for (int i = 0; i < 40 && effects == 0; i++) {
            app.act(0.05f);
            effects = all(played, ParticleEffectWidget.class, new Array<ParticleEffectWidget>()).size;
        }
        assertTrue(menu.isVisible());
        assertEquals(1, effects);
    }

    @Test
    public void backReturnsToTheMainPageAndTheTutorialShowsOnlyTheFirstTime() {
        Launch app = new Launch();
        // Opens level 1 without the tap on the picture, so the tutorial finger is not taken away.
        app.tap(openMenu(app).first());
        app.act(3.5f);
        GamePage game = (GamePage) page(app);
        // The finger is the top child of psdGroup: a plain Image, not a PsdImage from the layout.
        // Opening the level has already marked mission 0 as played.
        Actor finger = game.psdGroup.getChildren().peek();
        assertTrue(finger instanceof Image && !(finger instanceof psd.reflect.PsdImage));
        assertTrue(MissionManage.isPlayed(0));
        app.tap(game.back);
        assertTrue(page(app) instanceof MainPage);

        // The second opening goes through openLevel1 and three more seconds; the top child is then
        // a layout PsdImage.
        game = openLevel1(app);
        app.act(3);
        assertTrue(game.psdGroup.getChildren().peek() instanceof psd.reflect.PsdImage);
    }
}
