/*
 * Marks a method parameter with the protocol field name its value is sent under, kept at runtime
 * for reflection.
 */
package com.zalnera.sdk.pplibrary.sender.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解 object里的具体属性名 需要传到协议里 
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpProtcolParam {
    public String fieldName();
}
