// Stand-in for the phone's GPU and render thread (not part of the app): Robolectric has no GL, so
// this gives libGDX's AndroidGraphics a GL that accepts every call, makes the surface (which
// creates the game), draws frames when asked, and turns taps and drags into MotionEvents on
// libGDX's view. It also lets Robolectric's MediaPlayer accept the music files.
package phone;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLSurface {
    /**
     * A landscape phone screen, in pixels.
     */
    public static final int WIDTH = 1280, HEIGHT = 720;
    private final AndroidGraphics graphics;
    private final GL10 gl10;
    private long downTime;

    public GLSurface(AndroidApplication app) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        InvocationHandler gl = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (args != null) {
                    for (Object arg : args) {
                        if (arg instanceof IntBuffer && ((IntBuffer) arg).remaining() > 0) {
                            ((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
                        }
                    }
                }
                Class<?> type = method.getReturnType();
                if (type == String.class) return "OpenGL ES 2.0";
                if (type == boolean.class) return true;
                if (type == int.class) return 1;
                if (type == float.class) return 1f;
                if (type == long.class) return 1L;
                return null;
            }
        };
        graphics = (AndroidGraphics) app.getGraphics();
        graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, gl));
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, gl);
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    public void frame() {
        graphics.onDrawFrame(gl10);
    }

    /**
     * Draws frames, about 60 a second, for the given real time.
     */
    public void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            frame();
            Thread.sleep(16);
        }
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Presses at (x1, y1), moves in ten steps to (x2, y2) and lets go there.
     */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /**
     * One touch event, then a frame, which hands it to the game.
     */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }
}
