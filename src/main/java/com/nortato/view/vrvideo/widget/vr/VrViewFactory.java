/*
 * Builds k instances with one shared builder setup and keeps each in vrLibs in creation order.
 * attachLib first calls r(context) on a new instance when contextAttached is true, then stores it.
 */
package com.nortato.view.vrvideo.widget.vr;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.asha.vrlib.model.MDPinchConfig;

import java.util.LinkedList;
import java.util.List;

public class VrViewFactory {//VRLIB控件管理器

    private Context context;

    private List<com.asha.vrlib.k> vrLibs = new LinkedList<>();

    private boolean contextAttached;

    public VrViewFactory(Context context) {
        this.context = context;
    }

    private void attachLib(com.asha.vrlib.k lib) {
        if (contextAttached) {
            lib.r(context);
        }
        vrLibs.add(lib);
    }

    public com.asha.vrlib.k createVrLib(com.asha.vrlib.k.g graphicProviderResource, GLSurfaceView surfaceView) {

        com.asha.vrlib.k.e_2 builder = com.asha.vrlib.k.B(context);

        builder.D(101);
        builder.F(4);
        builder.x(graphicProviderResource);
        // Differs from VrVideoController's setup: F gets 4 rather than 3, the pinch max is 2.0f
        // rather than 3.0f, and the caller supplies the graphic resource.
        builder.G(new MDPinchConfig().setMin(0.5f).setMax(2.0f).setDefaultValue(0.3f));
        builder.H(true);
        builder.I(new ProjectionModeFactory());

        com.asha.vrlib.k vrLib = builder.A(surfaceView);

        attachLib(vrLib);

        return vrLib;
    }

}
