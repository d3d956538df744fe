/*
 * Checks asset decoding: an encoded PNG read through DecryptFileHandleResolver comes back as plain
 * PNG bytes, and DecryptUtil.main prints one fixed text twice. The first test builds a Launch so
 * that Gdx.files is set up; the second only captures System.out.
 */
package gdx.game.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import com.renrizo.childrenpuzzlepro.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DecryptTest {
    /**
     * The eight-byte signature that every PNG file starts with.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    @Test
    public void encodedAssetReadsBackAsPlainPngAndOnlyTheCodeLengthChanges() {
        new Launch();
        byte[] stored = Gdx.files.internal("gd3.png").readBytes();
        byte[] read = DecryptFileHandleResolver.internal("gd3.png").readBytes();
        assertArrayEquals(PNG, Arrays.copyOf(read, 8));
        assertFalse(Arrays.equals(PNG, Arrays.copyOf(stored, 8)));
        // The code length is the length of "encipher code", 13: the stored and read files have
        // equal length, differ at each of the first 13 bytes and match from there on.
        int code = "encipher code".length();
        assertEquals(stored.length, read.length);
        for (int i = 0; i < code; i++) assertFalse("byte " + i, stored[i] == read[i]);
        assertArrayEquals(Arrays.copyOfRange(stored, code, stored.length), Arrays.copyOfRange(read, code, read.length));
    }

    @Test
    public void mainPrintsItsTextTwiceTheSame() {
        // System.out is swapped for a buffer and restored in finally, so later tests print
        // normally even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            DecryptUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // \R splits on any line break, so the count of two lines does not depend on the platform's
        // separator.
        String[] lines = printed.toString().split("\\R");
        assertEquals(2, lines.length);
        assertEquals("abcdefghizklmnopqrstuvwxyz", lines[0]);
        assertEquals(lines[0], lines[1]);
    }
}
