import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lg.game.GameMain;
import com.renrizo.childrenpuzzlepro.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phone.GLSurface;

/**
 * Starts the app on Robolectric with the stand-in GL surface, draws frames for a few seconds,
 * makes the taps given as -Dtaps=x,y;x,y (screen pixels, 1280 x 720) and prints the visible
 * actors of the current stage: name (or class), x, y, width, height in stage coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GLSurface surface = new GLSurface(activity);
        surface.run(3000);
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.trim().isEmpty()) continue;
            String[] xy = tap.split(",");
            surface.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
            surface.run(3000);
        }
        for (InputProcessor stage : GameMain.getStageGroup().getProcessors()) {
            print(((Stage) stage).getRoot(), "");
        }
    }

    private static void print(Actor actor, String indent) {
        if (!actor.isVisible()) return;
        Vector2 p = actor.localToStageCoordinates(new Vector2());
        String name = actor.getName() != null ? actor.getName() : actor.getClass().getSimpleName();
        System.out.printf("%s%s %.0f %.0f %.0f %.0f%n", indent, name, p.x, p.y, actor.getWidth(), actor.getHeight());
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) print(child, indent + "  ");
        }
    }
}
