package com.mivaro.oneplayer.commonutils.function;

/**
 * 回调函数.
 * 
 * Function<T, R> defines a callback that accepts two arguments and returns nothing.
 * 
 */

public interface Function<T, R> {

	void apply(T param1, R param2);
}
