/* Stand-in for the VR library's MD360DirectorFactory config (com.asha.vrlib.a_2): the camera, whose field of
 * view the stand-in renderer, drawing nothing, doesn't use. */
package com.asha.vrlib;

public class a_2 {

    public static a_3 d() {
        return new a_3();
    }

    public static class a_3 {
        private final a_2 director = new a_2();

        public a_3 d(float fov) {
            return this;
        }

        public a_2 b() {
            return director;
        }
    }
}
