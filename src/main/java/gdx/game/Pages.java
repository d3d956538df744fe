/*
 * Names of three JSON page files, held as string constants.
 */
package gdx.game;

public class Pages {
	public static final String MENU = "page_menu.json";
	public static final String MAIN = "page_main.json";
	public static final String GAME = "page_game.json";
}
