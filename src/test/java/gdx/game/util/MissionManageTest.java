/*
 * Tests MissionManage's per-mission state, kept as one digit per mission under the Storage key
 * "MissionManage", covering loading, the unlock rules, completion counts and lookups by name. By
 * the asserted strings, 0 means locked, 1 unlocked, 2 played and 3 complete. Each test starts
 * after a fresh Launch.
 */
package gdx.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrizo.childrenpuzzlepro.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissionManageTest {
    @Before
    public void start() {
        new Launch();
    }

    @Test
    public void loadPadsAShortStoredStringAndKeepsALongOne() {
        // A two-digit string is padded: mission 0 reads unlocked, mission 1 complete, and mission
        // 2 and the last mission locked.
        Storage.save("MissionManage", "13");
        MissionManage.load();
        assertTrue(MissionManage.isUnlock(0));
        assertTrue(MissionManage.isComplete(1));
        assertTrue(MissionManage.isLock(2));
        assertTrue(MissionManage.isLock(MissionManage.MAX_LEVEL - 1));
        // A 30-digit string is kept whole, so its last digit makes mission 29 read played.
        Storage.save("MissionManage", "000000000000000000000000000002");
        MissionManage.load();
        assertTrue(MissionManage.isPlayed(29));
    }

    @Test
    public void unlockRulesTakeLockedMissionsInOrderAndAreSaved() {
        // A first run unlocks missions 0-2.
        MissionManage.setUnlock(4, 3);
        // setUnlock(4, 3) skips mission 3 and unlocks three locked missions from 4 on, which are
        // 4, 5 and 6, leaving 7 locked.
        assertTrue(MissionManage.isLock(3));
        assertTrue(MissionManage.isUnlock(6));
        assertTrue(MissionManage.isLock(7));
        MissionManage.setComplete(1);
        // unlock(2) takes the next two locked missions in order, 3 and then 7, and leaves
        // completed mission 1 as it is.
        MissionManage.unlock(2);
        assertTrue(MissionManage.isUnlock(3));
        assertTrue(MissionManage.isUnlock(7));
        assertTrue(MissionManage.isLock(8));
        assertTrue(MissionManage.isComplete(1));
        // The saved string has 27 digits: 1 and 3 for missions 0 and 1, six 1s for missions 2 to
        // 7, then 0s.
        assertEquals("131111110000000000000000000", Storage.getString("MissionManage"));
    }

    @Test
    public void completeCountsAndNames() {
        // A mission can be named "m" plus its index, as "m2" for mission 2.
        MissionManage.setComplete("m2");
        MissionManage.setComplete(5);
        MissionManage.setPlayed(0);
        MissionManage.Result result = MissionManage.getComplete();
        // Two missions are complete, 2 and 5, and maxLevel reads 5.
        assertEquals(2, result.completeCount);
        assertEquals(5, result.maxLevel);
        // 0 played and 1 unlocked; 5 was locked before it was completed
        assertEquals(2, result.uncompleteCount);
        assertTrue(MissionManage.isAllComplete(0));
        assertFalse(MissionManage.isAllComplete(3));
        assertTrue(MissionManage.isComplete("m5"));
        MissionManage.setUnlock("m8");
        assertTrue(MissionManage.isUnlock(8));
        assertFalse(MissionManage.isLock("m8"));
    }
}
