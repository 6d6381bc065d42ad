/*
 * Holds only the Seamless annotation, which is kept in source and dropped from class files.
 */
package com.mivaro.oneplayer.control.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPlayerBridge {

    @Retention(RetentionPolicy.SOURCE)
    @interface Seamless {
    }

}
