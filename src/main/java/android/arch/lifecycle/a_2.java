/*
 * Tells g whether an observer class declares @OnLifecycleEvent methods, under the name g calls;
 * the answer comes from the library's ClassesInfoCache, which also serves the reflective observer.
 */
package android.arch.lifecycle;

class a_2 {
    static final a_2 c = new a_2();

    boolean d(Class klass) {
        return ClassesInfoCache.sInstance.hasLifecycleMethods(klass);
    }
}
