/*
 * Stores each level's progress as one character in a static buffer and writes the whole string to
 * Storage after every change. The four states are locked, unlocked, played and complete, each
 * checked by exact character match. load() must run before any query, because the buffer starts
 * empty and any charAt would throw until then.
 */
package gdx.game.util;

public class MissionManage {
	private static final String KEY = "MissionManage";
	private static final char LOCK = '0';
	private static final char UNLOCK = '1';
	private static final char PLAYED = '2';
	private static final char COMPLETE = '3';
	/**
	 * Indexed 0 to MAX_LEVEL-1 after load.
	 */
	private static StringBuffer BUFFER = new StringBuffer();
	public static final int MAX_LEVEL = 27;

	public static final boolean isComplete(String name) {
		return isComplete(toIndex(name));
	}

	public static final boolean isUnlock(String name) {
		return isUnlock(toIndex(name));
	}

	public static final boolean isLock(String name) {
		return isLock(toIndex(name));
	}

	public static final void setComplete(String name) {
		setComplete(toIndex(name));
	}

	public static final void setUnlock(String name) {
		setUnlock(toIndex(name));
	}

	public static final boolean isPlayed(int index) {
		return BUFFER.charAt(index)==PLAYED;
	}

	public static final boolean isComplete(int index) {
		return BUFFER.charAt(index)==COMPLETE;
	}

	public static class Result {
		public int completeCount;
		public int uncompleteCount;
		public int maxLevel;
	}

	/**
	 * Counts completed levels and those that are neither locked nor complete; maxLevel is the
	 * highest completed index, and it stays 0 when none are complete.
	 */
	public static final Result getComplete() {
		Result result = new Result();
		for (int i = 0; i < MAX_LEVEL; i++) {
			if (isComplete(i)) {
				result.completeCount++;
				result.maxLevel = Math.max(result.maxLevel, i);
			} else if (!isLock(i)) {
				result.uncompleteCount++;
			}
		}
		return result;
	}

	/**
	 * Checks levels 0 to count-1; a count of 0 returns true.
	 */
	public static final boolean isAllComplete(int count) {
		for (int i = 0; i < count; i++) {
			if (!isComplete(i)) {
				return false;
			}
		}
		return true;
	}

	public static final boolean isUnlock(int index) {
		return BUFFER.charAt(index)==UNLOCK;
	}

	public static final boolean isLock(int index) {
		return BUFFER.charAt(index)==LOCK;
	}

	/**
	 * Each setter overwrites whatever state was there, so unlocking a completed level lowers it,
	 * and every call saves.
	 */
	public static final void setComplete(int index) {
		BUFFER.setCharAt(index, COMPLETE);
		save();
	}

	public static final void setPlayed(int index) {
		BUFFER.setCharAt(index, PLAYED);
		save();
	}

	public static final void setUnlock(int index) {
		BUFFER.setCharAt(index, UNLOCK);
		save();
	}

	/**
	 * Sets a range of levels and saves once at the end; an end past the buffer throws.
	 */
	public static final void setUnlock(int index, int count) {
		for (int i = index; i < index + count; i++) {
			BUFFER.setCharAt(i, UNLOCK);
		}
		save();
	}

	/**
	 * Unlocks the first count locked levels in index order, saving once per level; e.g. count 2
	 * with levels 0 to 3 open unlocks 4 and 5.
	 */
	public static final void unlock(int count) {
		for (int i = 0; i < MAX_LEVEL; i++) {
			if (isLock(i) && count > 0) {
				setUnlock(i);
				count--;
			}
		}
	}

	/**
	 * Drops the first character and parses the rest, so "m12" gives 12.
	 */
	private static final int toIndex(String name) {
		return Integer.parseInt(name.substring(1, name.length()));
	}

	public static final void save() {
		Storage.save(KEY, BUFFER.toString());
	}

	/**
	 * A missing save gives all locked; a shorter saved string is padded with locked levels up to
	 * MAX_LEVEL.
	 */
	public static final void load() {
		String string = Storage.getString(KEY);
		if (string == null) {
			BUFFER = new StringBuffer();
			for (int i = 0; i < MAX_LEVEL; i++) {
				BUFFER.append(LOCK);
			}
		} else {
			BUFFER = new StringBuffer(string);
			int i = MAX_LEVEL - BUFFER.length();
			for (int j = 0; j < i; j++) {
				BUFFER.append(LOCK);
			}
		}
	}
}
