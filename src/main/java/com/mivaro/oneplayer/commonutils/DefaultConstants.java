package com.mivaro.oneplayer.commonutils;

public class DefaultConstants {

    /**
     * empty String
     */
    public static String defaultString      = "";
}
