/*
 * Builds one k instance on a GLSurfaceView and forwards the player view's lifecycle, stereo and
 * display calls to it. The constructor runs ensureVrLib, whose builder hands each Surface it
 * delivers to the VideoPlayer and shows a toast for unsupported interactive modes. It also
 * attaches ProjectionModeFactory and a distortion config that is disabled by default. Every public
 * method except startRendering calls vrLib directly, so each depends on the instance the
 * constructor stored.
 */
package com.nortato.view.vrvideo.widget.vr;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.widget.Toast;

import com.asha.vrlib.a_2;
import com.asha.vrlib.b_2;
import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDHitEvent;
import com.asha.vrlib.model.MDPinchConfig;
import com.nortato.utils.VideoPlayer;

public class VrVideoController {

    private Context context;
    /**
     * Created once by ensureVrLib and used by every other method.
     */
    private com.asha.vrlib.k vrLib;

    public VrVideoController(Context context, GLSurfaceView surfaceView,
                             VideoPlayer player) {
        this.context = context;
        ensureVrLib(context, surfaceView, player);
    }

    // 确保VR库实例已初始化
    private com.asha.vrlib.k ensureVrLib(Context context, GLSurfaceView playerView,
                          final VideoPlayer player) {

        // Only the first call builds; a repeat call would reuse the stored instance and just set
        // the hit listener again.
        if (vrLib == null) {
            com.asha.vrlib.k.e_2 builder = com.asha.vrlib.k.B(context);

            builder.D(101);
            builder.F(3);
            builder.y(new com.asha.vrlib.k.m_2() {//初始化渲染
                @Override
                public void a(Surface surface) {
                    // Hands each Surface the builder delivers to the player; this is the only
                    // place in this class where the player gets a surface.
                    player.setSurface(surface);
                }
            });
            builder.E(new com.asha.vrlib.k.l() {//不支持的交互模式提示
                @Override
                public void a(int interactiveMode) {
                    // Mode 1 gets a fixed MOTION text; any other mode shows its number, e.g. 5
                    // gives onNotSupport:5.
                    if (interactiveMode == 1) {
                        Toast.makeText(context, "onNotSupport:MOTION", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(context,
                                "onNotSupport:" + String.valueOf(interactiveMode),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.G(new MDPinchConfig().setMin(0.5f).setMax(3.0f).setDefaultValue(0.3f));//多指配置
            builder.H(true);
            builder.C(new b_2() {
                @Override
                public a_2 a(int type) {
                    a_2.a_3 configBuilder = a_2.d();
                    configBuilder.d(90f);
                    return configBuilder.b();
                }
            });
            builder.I(new ProjectionModeFactory());
            builder.z(new BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f));
            vrLib = builder.A(playerView);
        }

        // Sits outside the null check, so it runs on every call.
        vrLib.x(new com.asha.vrlib.k.i() {
            @Override
            public void a(MDHitEvent hitEvent) {
            }
        });

        return vrLib;
    }

    public void resetDisplay() {
        vrLib.p(context);
    }


    public void release() {
        vrLib.o();
    }

    public void pause() {
            vrLib.q(context);
    }

    public void startRendering() {
        // The only method here that checks for a missing instance.
        if (vrLib != null) {
            vrLib.n();
        }
    }

    //onResume
    public void resume() {
            vrLib.r(context);
    }

    public void onScroll(int nW, int nH) {
        vrLib.s(nW, nH);
    }

    public void resetView() {
        vrLib.t();
        vrLib.u();
        vrLib.v();
    }

    public void setStereoMode(boolean isStereo) {
        // Passes 102 when stereo and 101 otherwise, then passes the same flag to w.
        vrLib.z(context, isStereo ? 102 : 101);
        vrLib.w(isStereo);
    }

    public void setDisplayMode(int mode) {
        vrLib.A(context, mode);
    }
}
