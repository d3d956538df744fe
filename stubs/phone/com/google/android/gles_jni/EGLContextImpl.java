// Stand-in for the phone's EGL context (not part of the app): EGL10's constants make one, and
// android-all's own extends the EGLContext that the stand-in beside it replaces.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
