/*
 * Abstract base whose subclasses must implement three location callbacks.
 */
package gdx.game;

public abstract class GameMonitor {

	public abstract void locationA();
	public abstract void locationB();
	public abstract void locationC();

}
