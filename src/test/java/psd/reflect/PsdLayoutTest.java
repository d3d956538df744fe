/*
 * Tests how PsdGroup builds actors from PSD layout JSON in three cases: reflecting an annotated
 * object, building from a file that holds a text layer inside a folder, and taking image regions
 * from an atlas. The nested Page class names its layout in its PsdAn annotation and has fields
 * that reflection fills by layer name. It then receives the built group through
 * PsdReflectListener.
 */
package psd.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renrizo.childrenpuzzlepro.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import psd.Element;
import psd.PsdFile;
import psd.Text;

@RunWith(RobolectricTestRunner.class)
public class PsdLayoutTest {
    @PsdAn("page_game.json")
    static class Page implements PsdReflectListener {
        @PsdAn
        PsdImage back;
        @PsdAn("table")
        Actor workbench;
        PsdGroup reflected;

        @Override
        public void onReflectSuccess(PsdGroup psdGroup) {
            reflected = psdGroup;
        }
    }

    @Before
    public void start() {
        new Launch();
    }

    @Test
    public void reflectFillsAnnotatedFieldsByLayerAndFilterFindsTheBalloons() {
        Page page = new Page();
        // reflect hands the built group to onReflectSuccess and sets the page as the group's user
        // object; this layout is 1024 wide.
        PsdGroup group = PsdGroup.reflect(page);
        assertSame(group, page.reflected);
        assertSame(page, group.getUserObject());
        assertEquals("back", page.back.getName());
        assertEquals("table", page.workbench.getName());
        assertEquals(1024, group.getWidth(), 0);
        // filter keeps each actor whose layout element passes accept; the seven balloon layers
        // come back with balloon7 last.
        List<Actor> balloons = group.filter(new PsdGroup.ActorFilter() {
            @Override
            public boolean accept(Element element, Actor actor) {
                return element.layerName.startsWith("balloon");
            }
        });
        assertEquals(7, balloons.size());
        assertEquals("balloon7", balloons.get(6).getName());
    }

    @Test
    public void textLayerInAFolderBecomesALabel() {
        FileHandle file = Gdx.files.local("text.json");
        // Root 200 by 100 with a visible folder "box" at (10, 20), holding a hidden text layer
        // "title" at (5, 6) with r=1, g=0, b=0, a=1, which equals Color.RED.
        file.writeString("{\"width\": 200, \"height\": 100, \"childs\": [{\"class\": \"psd.Folder\", \"layerName\": \"box\","
                + " \"x\": 10, \"y\": 20, \"width\": 100, \"height\": 50, \"isVisible\": true, \"childs\": ["
                + "{\"class\": \"psd.Text\", \"layerName\": \"title\", \"text\": \"Hello\", \"r\": 1, \"g\": 0, \"b\": 0, \"a\": 1,"
                + " \"x\": 5, \"y\": 6, \"width\": 80, \"height\": 20, \"isVisible\": false}]}]}", false);
        PsdGroup group = new PsdGroup(new PsdFile(file));
        PsdLabel label = group.findActor("title");
        assertEquals("Hello", label.getText().toString());
        assertEquals(Color.RED, label.getStyle().fontColor);
        // Two groups built from the same file share one font object.
        assertSame(label.getStyle().font, ((PsdLabel) new PsdGroup(new PsdFile(file)).findActor("title")).getStyle().font);
        assertFalse(label.isVisible());
        // The label's x stays relative to its folder, and the folder's y reads 20 as in the JSON.
        assertEquals(5, label.getX(), 0);
        assertEquals(20, label.getParent().getY(), 0);
        List<Actor> texts = group.filter(new PsdGroup.ActorFilter() {
            @Override
            public boolean accept(Element element, Actor actor) {
                return element instanceof Text;
            }
        });
        assertEquals(1, texts.size());
        assertSame(label, texts.get(0));
    }

    @Test
    public void atlasLayoutGivesItsRegions() {
        // The layout JSON names its atlas, and an image layer takes its drawable from the atlas
        // region of the same name, 96 by 96 here.
        PsdFile file = new PsdFile(Gdx.files.internal("m.json"));
        assertEquals("m.atlas", file.getAtlasPath());
        PsdGroup group = new PsdGroup(file);
        PsdImage icon = group.findActor("m5x");
        TextureAtlas.AtlasRegion region = (TextureAtlas.AtlasRegion) ((TextureRegionDrawable) icon.getDrawable()).getRegion();
        assertEquals("m5x", region.name);
        assertTrue(region.getRegionWidth() == 96 && region.getRegionHeight() == 96);
    }
}
