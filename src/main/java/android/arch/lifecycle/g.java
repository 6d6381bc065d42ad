/*
 * Turns any observer object into a GenericLifecycleObserver. d first checks the two observer
 * interfaces directly. Otherwise it asks e for the class's callback type: 1 means reflective
 * callbacks, and 2 means adapters were found. Type 2 has one or more generated adapter
 * constructors, located by a naming rule and stored in b. e caches each class's type in a and
 * computes it once through g. g walks the superclass and interfaces that are LifecycleObserver
 * types, so both static maps fill lazily as classes are first seen.
 */
package android.arch.lifecycle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g {
    /**
     * Memo of callback type per class, so g runs only once per class.
     */
    private static Map<Class, Integer> a = new HashMap();
    /**
     * Holds an entry for every class typed 2; d and g read it only after e returned 2, so the
     * lookup is never null there.
     */
    private static Map<Class, List<Constructor<? extends GeneratedAdapter>>> b = new HashMap();

    /**
     * Builds one adapter by passing the observer as the constructor's single argument; checked
     * reflection failures are rethrown as RuntimeException.
     */
    private static GeneratedAdapter a(Constructor<? extends GeneratedAdapter> generatedAdapterConstructor, Object observer) {
        try {
            return generatedAdapterConstructor.newInstance(new Object[]{observer});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Derives the adapter class name from the canonical name relative to the package and loads it
     * from the same package. Example: com.x.Outer.Inner gives Outer.Inner, then
     * Outer_Inner_LifecycleAdapter, loaded as com.x.Outer_Inner_LifecycleAdapter. Returns null if
     * no such class exists, but throws if it exists without a constructor taking klass.
     */
    private static Constructor<? extends GeneratedAdapter> b(Class<?> klass) {
        try {
            Package aPackage = klass.getPackage();
            String name = klass.getCanonicalName();
            // A class in the default package has no prefix to strip, and the adapter name is used
            // unqualified.
            String pkgPrefix = aPackage != null ? aPackage.getName() : "";
            if (!pkgPrefix.isEmpty()) {
                name = name.substring(pkgPrefix.length() + 1);
            }
            String adapterClassName = c(name);
            Class cls = Class.forName(!pkgPrefix.isEmpty() ? pkgPrefix + "." + adapterClassName : adapterClassName);
            Constructor<? extends GeneratedAdapter> constructor = cls.getDeclaredConstructor(new Class[]{klass});
            // Allows non-public adapter constructors to be invoked later by a.
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Dots become underscores, so nested names stay one identifier, e.g. Outer.Inner becomes
     * Outer_Inner_LifecycleAdapter.
     */
    public static String c(String className) {
        return className.replace(".", "_") + "_LifecycleAdapter";
    }

    /**
     * The order of checks matters: an object implementing FullLifecycleObserver is wrapped even if
     * it also implements GenericLifecycleObserver.
     */
    static GenericLifecycleObserver d(Object object) {
        if (object instanceof FullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object);
        }
        if (object instanceof GenericLifecycleObserver) {
            return (GenericLifecycleObserver) object;
        }
        Class klass = object.getClass();
        if (e(klass) != 2) {
            return new ReflectiveGenericLifecycleObserver(object);
        }
        List<Constructor<? extends GeneratedAdapter>> constructors = (List) b.get(klass);
        // One constructor gives a single-adapter observer; two or more are combined into a
        // composite.
        if (constructors.size() == 1) {
            GeneratedAdapter generatedAdapter = a((Constructor) constructors.get(0), object);
            return new SingleGeneratedAdapterObserver(generatedAdapter);
        }
        GeneratedAdapter[] adapters = new GeneratedAdapter[constructors.size()];
        for (int i = 0; i < constructors.size(); i++) {
            adapters[i] = a((Constructor) constructors.get(i), object);
        }
        return new CompositeGeneratedAdaptersObserver(adapters);
    }

    private static int e(Class<?> klass) {
        Integer previous = a.get(klass);
        if (previous != null) {
            return previous.intValue();
        }
        int callbackType = g(klass);
        a.put(klass, Integer.valueOf(callbackType));
        return callbackType;
    }

    /**
     * Null-safe because getSuperclass returns null for Object and for interfaces.
     */
    private static boolean f(Class<?> klass) {
        return klass != null && LifecycleObserver.class.isAssignableFrom(klass);
    }

    // 1: reflective callbacks, 2: generated adapter constructors cached in b
    private static int g(Class<?> klass) {
        // Local and anonymous classes have no canonical name, so no adapter name can be built for
        // them.
        if (klass.getCanonicalName() == null) {
            return 1;
        }
        // A class's own generated adapter wins and its supertypes are not examined.
        Constructor<? extends GeneratedAdapter> constructor = b(klass);
        if (constructor != null) {
            b.put(klass, Collections.singletonList(constructor));
            return 2;
        } else if (ClassesInfoCache.sInstance.hasLifecycleMethods(klass)) {
            return 1;
        } else {
            boolean hasLifecycleMethods = false;
            Class<?> superclass;
            List<Constructor<? extends GeneratedAdapter>> generatedCtrs = null;
            // If any observer supertype is reflective, the whole class falls back to reflection.
            if (f(klass.getSuperclass())) {
                superclass = klass.getSuperclass();
                if (e(superclass) == 1) {
                    return 1;
                }
                // Copied because the cached list may be an immutable singletonList shared with the
                // superclass, and interface constructors are appended below.
                generatedCtrs = new ArrayList(b.get(superclass));
                hasLifecycleMethods = true;
            }
            for (Class<?> intrface : klass.getInterfaces()) {
                if (f(intrface)) {
                    if (e(intrface) == 1) {
                        return 1;
                    }
                    if (!hasLifecycleMethods) {
                        generatedCtrs = new ArrayList();
                        hasLifecycleMethods = true;
                    }
                    generatedCtrs.addAll(b.get(intrface));
                }
            }
            if (!hasLifecycleMethods) {
                return 1;
            }
            // Example: a class whose only observer supertypes are two interfaces, each with one
            // adapter, gets a list of two, and d builds a composite of two adapters.
            b.put(klass, generatedCtrs);
            return 2;
        }
    }
}
