/*
 * Describes, for reflection at runtime, how one sender method maps to a request and to the bean
 * its response is parsed into.
 */
package com.zalnera.sdk.pplibrary.sender.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述sender层 每一个方法对应把某个协议的返回结果 映射到某个 bean对象上 注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpSenderCommand {
    /*
     * 协议所请求的url
     */
    String url();

    /**
     * Path paired with url. In TvSportsSender every url ends with a slash and every url_br starts
     * without one, and some url_br values carry a query string or {name} segments.
     */
    String url_br();

    /*
     * 协议所映射到 某个bean对象上 的class
     */
    Class responseBean();

    /**
     * 将parse后的resonse中status非0的时候提示错误
     */
    public boolean parseDataField() default false;

    /**
     * isList 标示返回结果是否为一个数组
     */
    public boolean isList() default false;

    /**
     * 是否使用缓存
     */
    public boolean shouldCache() default false;

    /**
     * 请求的contentType
     */
    public String contentType() default "default";

    /**
     * 是否添加额外参数，添加包括appid等
     */
    public boolean addExtraParam() default true;

    /**
     * httpmethod: get post
     */
    public String method() default "GET";

}
