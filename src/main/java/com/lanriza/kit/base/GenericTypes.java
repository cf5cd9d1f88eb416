package com.lanriza.kit.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the class a subclass gives as a type argument to one of the kit's generic bases, e.g. the
 * ViewModel of {@code Foo extends BaseActivity<FooViewModel>}.
 */
final class GenericTypes {

    private GenericTypes() {
    }

    /**
     * Walks from cls up its superclasses and returns the first type argument that is a subclass of
     * bound, or null when no superclass declares one (raw or type-variable arguments only).
     */
    @SuppressWarnings("unchecked")
    static <T> Class<? extends T> find(Class<?> cls, Class<T> bound) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                if (argument instanceof Class && bound.isAssignableFrom((Class<?>) argument)) {
                    return (Class<? extends T>) argument;
                }
            }
        }
        return null;
    }
}
