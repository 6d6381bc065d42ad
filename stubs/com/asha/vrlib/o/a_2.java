/* Stand-in for the MD360Player VR library's bitmap texture (obfuscated com.asha.vrlib.o.a_2, not served):
 * only its callback, through which a loaded bitmap is handed to the renderer. */
package com.asha.vrlib.o;

import android.graphics.Bitmap;

public class a_2 {
    public interface c_2 {
        void a(Bitmap bitmap);
    }
}
