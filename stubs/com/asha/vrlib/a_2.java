/* Stand-in for the VR library's MD360DirectorFactory config (com.asha.vrlib.a_2): the camera's field of view. */
package com.asha.vrlib;

public class a_2 {
    public float fov;

    public static a_3 d() {
        return new a_3();
    }

    public static class a_3 {
        private final a_2 director = new a_2();

        public a_3 d(float fov) {
            director.fov = fov;
            return this;
        }

        public a_2 b() {
            return director;
        }
    }
}
