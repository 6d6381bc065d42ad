/*
 * Stand-in for the MD360Player VR library's MDVRLibrary (obfuscated here as com.asha.vrlib.k), a GL renderer
 * no registry serves: it takes the calls and draws nothing; on the GL view it hands the player a Surface to
 * decode into, or asks the bitmap provider for its picture, which it drops.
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

    /** The bitmap provider: handed the texture's callback, through which it gives its picture. */
    public interface g {
        void a(com.asha.vrlib.o.a_2.c_2 callback);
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
        private g bitmapProvider;

        public e_2 D(int displayMode) {
            return this;
        }

        public e_2 F(int interactiveMode) {
            return this;
        }

        public e_2 x(g provider) {
            bitmapProvider = provider;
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
            if (bitmapProvider != null) {
                bitmapProvider.a(bitmap -> { });
            }
            return lib;
        }
    }

    public void x(i listener) {
    }

    public void n() {
    }

    public void o() {
    }

    public void p(Context context) {
    }

    public void q(Context context) {
    }

    public void r(Context context) {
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
    }

    public void z(Context context, int mode) {
    }

    public void A(Context context, int mode) {
    }
}
