/*
 * Checks that Storage saves an object as JSON and loads an equal one. It also checks the
 * ReflectTools rules behind this: which fields are kept and in what order, how text is parsed by
 * target type, and how generic field types are read. Saved has one field for each case the round
 * trip must handle.
 */
package com.elrotix.util.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrizo.childrenpuzzlepro.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gdx.game.util.Storage;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * The list element; it is read back through the element type of the items field.
     */
    public static class Item {
        String name;
        double weight;
    }

    public static class Saved {
        int level;
        long time;
        float speed;
        boolean sound;
        String name;
        /**
         * Written under "nick" instead of alias.
         */
        @JsonAn("nick")
        String alias;
        /**
         * Left out of the saved text and of getFields.
         */
        @JsonAn(skip = true)
        String secret;
        List<Item> items;
        int[] scores;
        Item best;
        /**
         * The final field and the $-named field are dropped by getFields, as the second test
         * asserts.
         */
        final int fixed = 1;
        int $synthetic;
    }

    @Test
    public void saveThenLoadGivesTheSameObject() {
        // The app is started before Storage is used.
        new Launch();
        Saved saved = new Saved();
        saved.level = 7;
        // 1L << 40 is 1099511627776, which is past the int range, so the long must survive the
        // trip whole.
        saved.time = 1L << 40;
        // 1.5 is exact in both float and double, so it is compared with no tolerance.
        saved.speed = 1.5f;
        saved.sound = true;
        // The quotes must be escaped in the text and come back as they were.
        saved.name = "a \"quoted\" name";
        saved.alias = "kid";
        saved.secret = "hidden";
        saved.items = new ArrayList<Item>();
        saved.items.add(new Item());
        saved.items.get(0).name = "bear";
        saved.items.get(0).weight = 2.25;
        saved.scores = new int[]{3, 1, 2};
        Storage.save(saved);

        // The text is stored under the class's simple name.
        String text = Storage.getString("Saved");
        assertTrue(text.contains("\"nick\""));
        assertFalse(text.contains("alias") || text.contains("secret") || text.contains("fixed"));
        Saved loaded = Storage.load(Saved.class);
        assertEquals(7, loaded.level);
        assertEquals(1L << 40, loaded.time);
        assertEquals(1.5f, loaded.speed, 0);
        assertTrue(loaded.sound);
        assertEquals(saved.name, loaded.name);
        assertEquals("kid", loaded.alias);
        assertNull(loaded.secret);
        assertEquals(1, loaded.items.size());
        assertEquals("bear", loaded.items.get(0).name);
        assertEquals(2.25, loaded.items.get(0).weight, 0);
        assertArrayEquals(saved.scores, loaded.scores);
        // best was never set, so it is written as JSON null and read back as null.
        assertNull(loaded.best);
    }

    @Test
    public void reflectToolsLeavesOutFinalAndDollarFieldsAndParsesByType() {
        List<String> names = new ArrayList<String>();
        for (Field field : ReflectTools.getFields(Saved.class)) names.add(field.getName());
        // Declaration order is kept, and secret, fixed and $synthetic are gone.
        assertEquals(Arrays.asList("level", "time", "speed", "sound", "name", "alias", "items", "scores", "best"), names);
        // Of the kept names only scores starts with "sc", and it is the single field returned.
        assertEquals(1, ReflectTools.getFields(new Saved(), "sc").size());
        assertEquals(12, ReflectTools.parser("12", int.class));
        assertEquals(Boolean.TRUE, ReflectTools.parser("TRUE", Boolean.class));
        // Only the text true counts as true, in any letter case; "yes" gives false.
        assertEquals(Boolean.FALSE, ReflectTools.parser("yes", boolean.class));
        assertEquals(2.5, ReflectTools.parser("2.5", double.class));
        // For an Object target the text comes back unchanged.
        assertEquals("12", ReflectTools.parser("12", Object.class));
    }

    @Test
    public void genericTypesAreNoArraysAndAPlainFieldHasNoTemplates() throws Exception {
        // List<Item> is a parameterized type, not an array type.
        assertFalse(ReflectTools.isArray((Object) Saved.class.getDeclaredField("items").getGenericType()));
        // A plain int field gives two empty template slots.
        assertArrayEquals(new Class<?>[2], ReflectTools.getTemplates(Saved.class.getDeclaredField("level")));
    }
}
