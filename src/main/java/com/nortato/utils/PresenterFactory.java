/*
 * Creates a presenter for a view by reflection on generic type arguments. It walks up the view's
 * class chain to the first class that itself declares an interface assignable to Callback2, takes
 * the first type argument of that class's generic superclass that is a Marker2 as the presenter
 * class, then the first type argument of the presenter's generic superclass that is a Model as the
 * model class. Both are built with their no-arg constructors and joined through attachView.
 */
package com.nortato.utils;

import com.nortato.base.contract.Callback2;
import com.nortato.base.contract.Marker2;
import com.nortato.base.contract.Model;
import com.nortato.base.presenter.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class PresenterFactory {

    /**
     * Reads only the direct generic superclass and returns the first type argument, in declaration
     * order, assignable to inter; for class A extends Base<P, M> and Marker2 it returns P when P
     * implements Marker2. It returns null when the superclass is not parameterized or no argument
     * matches.
     */
    public static <T> Class<T> findTypeArgument(Class<?> startingClass, Class<?> inter) {
        Type type = startingClass.getGenericSuperclass();
        if (null == type || !(type instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType pt = (ParameterizedType) type;
        Type[] eventTypes = pt.getActualTypeArguments();
        int ArgSize = eventTypes.length;
        for (int i = 0; i < ArgSize; i++) {
            Class cls = (Class) eventTypes[i];
            if (inter.isAssignableFrom(cls)) {
                return cls;
            }
        }
        return null;
    }

    /**
     * Only interfaces declared on each class itself are checked, so the class returned is the one
     * whose own declaration names a matching interface.
     */
    private static Class<?> findImplementingClass(Class<?> startingClass, Class<?> inter) {
        Class<?>[] interfaces = startingClass.getInterfaces();
        for (Class<?> item : interfaces) {
            if (inter.isAssignableFrom(item))
                return startingClass;
        }
        return findImplementingClass(startingClass.getSuperclass(), inter);
    }


    @SuppressWarnings("unchecked")
    public static <T> T createPresenter(Object view) {
        // Views that do not implement Callback2 are rejected before any reflection happens.
        if (!Callback2.class.isInstance(view)) {
            throw new RuntimeException("no implement XContract.BaseView");
        }
        try {
            Class<?> implClass = findImplementingClass(view.getClass(), Callback2.class);
            Class<BasePresenter> presenterClass = findTypeArgument(implClass, Marker2.class);
            Class<?> modelClass = findTypeArgument(presenterClass, Model.class);
            BasePresenter basePresenter = presenterClass.newInstance();
            basePresenter.attachView(view, modelClass.newInstance());
            return (T) basePresenter;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("instance of presenter fail\n Remind presenter need to extends XBasePresenter", e);
        }
    }
}
