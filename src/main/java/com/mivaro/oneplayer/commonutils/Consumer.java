package com.mivaro.oneplayer.commonutils;

/**
 * 消费者接口
 */

public interface Consumer<T> {

    /**
     * 消费
     *
     * @param t t
     */
    void accept(T t);
}
