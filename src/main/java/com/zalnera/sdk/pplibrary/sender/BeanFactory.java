package com.zalnera.sdk.pplibrary.sender;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Makes a sender interface callable: its methods go to the handler.
 */
public class BeanFactory {

    @SuppressWarnings("unchecked")
    public static <T> T getInstance4Interface(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
