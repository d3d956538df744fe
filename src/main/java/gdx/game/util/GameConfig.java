/*
 * Holds shared integer constants read by game code as fixed settings.
 */
package gdx.game.util;

public class GameConfig {
	public static final int BRID_COUNT = 6;
	public static final int DROP_FOX_TIMER = 9;
	public static final int DROP_BUNNY_TIMER = 7;
}
