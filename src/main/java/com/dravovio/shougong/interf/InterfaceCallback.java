/*
 * Generic listener with one method each for a value, an error message and completion.
 */
package com.dravovio.shougong.interf;

public interface InterfaceCallback <T> {
    void _onNext(T t);
    void _onError(String message);
    void _onComplete();
}
