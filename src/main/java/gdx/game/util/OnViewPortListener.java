/*
 * Callback that takes a pair of float coordinates.
 */
package gdx.game.util;

public interface OnViewPortListener {
	void onViewPort(float x, float y);
}
