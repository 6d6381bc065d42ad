/*
 * Stand-in for the MD360Player VR library's MDVRLibrary (obfuscated here as com.asha.vrlib.k), a GL renderer
 * no registry serves: it takes the calls and keeps the state they set (display, interactive and projection
 * modes, antidistortion, pause); on the GL view it hands the player a Surface to decode into, and draws nothing.
 */
package com.asha.vrlib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDHitEvent;
import com.asha.vrlib.model.MDPinchConfig;
import com.asha.vrlib.n.e.d_2;

public class k {
    /** Display modes (101 normal, 102 glass), interactive mode (1 motion), set through the builder and z/A. */
    public int displayMode;
    public int interactiveMode;
    public int projectionMode;
    public boolean antiDistortion;
    public boolean paused;
    public boolean destroyed;
    private i hitListener;

    public interface g {
    }

    public interface m_2 {
        void a(Surface surface);
    }

    public interface l {
        void a(int interactiveMode);
    }

    public interface i {
        void a(MDHitEvent hitEvent);
    }

    public static e_2 B(Context context) {
        return new e_2();
    }

    public static class e_2 {
        private final k lib = new k();
        private m_2 surfaceReady;

        public e_2 D(int displayMode) {
            lib.displayMode = displayMode;
            return this;
        }

        public e_2 F(int interactiveMode) {
            lib.interactiveMode = interactiveMode;
            return this;
        }

        public e_2 x(g provider) {
            return this;
        }

        public e_2 y(m_2 callback) {
            surfaceReady = callback;
            return this;
        }

        public e_2 E(l notSupported) {
            return this;
        }

        public e_2 G(MDPinchConfig config) {
            return this;
        }

        public e_2 H(boolean pinchEnabled) {
            return this;
        }

        public e_2 C(b_2 directorFactory) {
            return this;
        }

        public e_2 I(d_2 projectionFactory) {
            return this;
        }

        public e_2 z(BarrelDistortionConfig config) {
            return this;
        }

        public k A(GLSurfaceView view) {
            if (surfaceReady != null) {
                surfaceReady.a(new Surface(new SurfaceTexture(0)));
            }
            return lib;
        }
    }

    public void x(i listener) {
        hitListener = listener;
    }

    public void n() {
        paused = false;
    }

    public void o() {
        destroyed = true;
    }

    public void p(Context context) {
    }

    public void q(Context context) {
        paused = true;
    }

    public void r(Context context) {
        paused = false;
    }

    public void s(int width, int height) {
    }

    public void t() {
    }

    public void u() {
    }

    public void v() {
    }

    public void w(boolean enabled) {
        antiDistortion = enabled;
    }

    public void z(Context context, int mode) {
        displayMode = mode;
    }

    public void A(Context context, int mode) {
        projectionMode = mode;
    }
}
