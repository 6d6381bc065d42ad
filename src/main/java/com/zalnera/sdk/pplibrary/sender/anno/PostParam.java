/*
 * Parameter marker, readable at runtime, that carries a fieldName string just as HttpProtcolParam
 * does.
 */
package com.zalnera.sdk.pplibrary.sender.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface PostParam {
    public String fieldName();
}
