/*
 * Returns an f_2 built with 0.745f and MDDirection.VERTICAL for type 9611; every other type yields
 * null.
 */
package com.nortato.view.vrvideo.widget.vr;

import com.asha.vrlib.common.MDDirection;
import com.asha.vrlib.n.e.a_2;
import com.asha.vrlib.n.e.d_2;
import com.asha.vrlib.n.e.f_2;

public class ProjectionModeFactory implements d_2 {//投影

    @Override
    public a_2 a(int type) {

        switch (type) {
            case 9611:
                return new f_2(0.745f, MDDirection.VERTICAL);
        }

        return null;
    }
}
