/*
 * Abstract base for per-app garbage kinds; it adds nothing to Garbage.
 */
package com.lanriza.clean.entity.garbage;

public abstract class AppGarbage<T, I> extends Garbage<T, I> {

    public AppGarbage(T data) {
        super(data);
    }

}
