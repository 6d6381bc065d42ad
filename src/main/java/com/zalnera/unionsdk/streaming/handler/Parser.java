package com.zalnera.unionsdk.streaming.handler;

/**
 * generic parser interface
 */
public interface Parser<T, P> {
    T parse(P p);
}
